/*
 * Builds a TV search screen where a left-hand keypad composes a query, and every query change runs
 * a catalog search that fills a three-column grid of channel chips, movie cards and series cards.
 * Focus is coordinated through remembered FocusRequester maps keyed by keypad label or by a
 * "movie:"/"series:" result key. focusedResultKey records the opened result so that a count change
 * or the registered restore callback can put focus back on it. BACK inside the results bumps a
 * counter that sends focus to the last keypad key. The smaller composables draw the keys, cards
 * and chips, and normalizeTitle reduces a title to lowercase words.
 */
@file:JvmName("SearchComposables")

package app.ui

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.catalog.UiChannel
import app.catalog.UiMovie
import java.util.Calendar

/**
 * Keypad rows, one string per row, drawn left to right; the left-edge guard in the keypad column
 * treats the first character of each string as a row start.
 */
val keypadGroups = listOf("ABCDEF", "GHIJKL", "MNOPQR", "STUVWX", "YZ1234", "567890")

/**
 * Search kinds for which brand logo names are loaded, so that channel chips can show a matched
 * logo name.
 */
val searchScopes = setOf("all", "brand", "sBrand")

/**
 * Search screen. A negative count disables every key, card and chip and skips focus restoration.
 * Each new non-negative count re-runs the refocus logic. registerFocusRestore receives a callback
 * that returns true only when it found a requester for the opened result and requested focus on
 * it.
 */
@Composable
fun searchScreen(
    search: SearchTarget,
    count: Int,
    visible: Boolean,
    backLabel: String,
    onOpenMovie: (UiMovie) -> Unit,
    onOpenSeries: (UiMovie) -> Unit,
    onOpenGrid: (String) -> Unit,
    onBack: () -> Unit,
    onOpenChannel: ((UiChannel) -> Unit)? = null,
    registerFocusRestore: (() -> Boolean) -> Unit = {},
) {
    val context = LocalContext.current
    var query by remember { mutableStateOf("") }
    var movies by remember { mutableStateOf(emptyList<UiMovie>()) }
    var series by remember { mutableStateOf(emptyList<UiMovie>()) }
    var channels by remember { mutableStateOf(emptyList<UiChannel>()) }
    var brandLogos by remember { mutableStateOf(emptySet<String>()) }

    // Runs once while the screen is composed; for other kinds brandLogos stays empty and chips
    // fall back to channel names.
    LaunchedEffect(Unit) {
        if (search.kind in searchScopes) {
            brandLogos = brandLogoNames(context)
        }
    }

    // Requester for the first keypad key ("A"). That key never gets an entry in
    // keyFocusRequesters, so every lookup by "A" falls back to this one.
    val firstKeyFocus = remember { FocusRequester() }
    // Set only by the letter and digit keys; the wide space, backspace and CLR keys leave it
    // unchanged.
    var keypadEntered by remember { mutableStateOf(false) }
    // Requesters are created once per label via getOrPut and reused across recompositions, so
    // requests made from effects reach the live key.
    val keyFocusRequesters = remember { HashMap<String, FocusRequester>() }
    // Key that focus returns to when leaving the results
    var lastKey by remember { mutableStateOf("A") }
    // Key currently focused on the keypad, empty when focus is elsewhere
    var currentKey by remember { mutableStateOf("") }
    val gridState = rememberLazyGridState()
    // Key of the result last clicked; null means there is nothing to restore.
    var focusedResultKey by remember { mutableStateOf<String?>(null) }
    val resultFocusRequesters = remember { HashMap<String, FocusRequester>() }
    // Keys are only added, as result items compose; a key is checked here before its requester is
    // used.
    val resultKeys = remember { LinkedHashSet<String>() }

    LaunchedEffect(Unit) {
        // Registered once; the callback reads the current state each time it is invoked, not the
        // values seen at registration.
        registerFocusRestore {
            val key = focusedResultKey
            val requester = if (key != null && key in resultKeys) resultFocusRequesters[key] else null
            requester?.requestFocus()
            requester != null
        }
    }

    // Counter, not a flag, so that each BACK press changes the effect key and restarts the effect
    // below even when focus went to the same key before.
    var returnToKeypad by remember { mutableStateOf(0) }
    // One-element array, so writing the last key-event time from the key handler does not trigger
    // recomposition.
    val lastKeyTime = remember { longArrayOf(0L) }
    // For example, count = -1 makes every keyButton, mediaCard and brandChip unfocusable.
    val keysEnabled = count >= 0

    // Restarting on each query change cancels a search still running for the previous text. The
    // opened result is forgotten because its card may not exist in the new results.
    LaunchedEffect(query) {
        focusedResultKey = null
        // A query of only spaces, for example "  ", clears the lists without searching.
        if (query.isBlank()) {
            movies = emptyList()
            series = emptyList()
            channels = emptyList()
        } else {
            // The three results arrive in the order movies, series, channels.
            val (foundMovies, foundSeries, foundChannels) = searchCatalog(context, search, query)
            movies = foundMovies
            series = foundSeries
            channels = foundChannels
            // Resets the grid to the top so that new results are not shown from an old scroll
            // offset.
            gridState.scrollToItem(0)
        }
    }

    val focusManager = LocalFocusManager.current

    LaunchedEffect(returnToKeypad) {
        // Skips the first run, when the counter is still 0, so entering the screen does not pull
        // focus to the keypad.
        if (returnToKeypad > 0) {
            (keyFocusRequesters[lastKey] ?: firstKeyFocus).requestFocus()
        }
    }

    // Also runs on first composition. It prefers the opened result, then the first key if the
    // keypad has never had focus, and otherwise moves focus left from wherever it is.
    LaunchedEffect(count) {
        if (count < 0) return@LaunchedEffect
        val key = focusedResultKey
        val requester = if (key != null && key in resultKeys) resultFocusRequesters[key] else null
        when {
            requester != null -> requester.requestFocus()
            !keypadEntered -> firstKeyFocus.requestFocus()
            else -> focusManager.moveFocus(FocusDirection.Left)
        }
    }

    val rootModifier = Modifier
        .fillMaxSize()
        .background(AppTheme.backgroundColor)
        .onPreviewKeyEvent {
            // Returns false so the event still reaches the keypad, the results and the buttons.
            lastKeyTime[0] = SystemClock.uptimeMillis()
            false
        }
        .let {
            // A hidden screen gets no BACK handler and is marked with canFocus = false on a focus
            // group instead.
            if (visible) {
                it.onBackKey(onBack)
            } else {
                it.focusProperties { canFocus = false }.focusGroup()
            }
        }

    Box(modifier = rootModifier) {
        Row(modifier = Modifier.fillMaxSize()) {
            // Fixed 320dp keypad column beside the results column, which takes the remaining
            // width.
            Column(
                modifier = Modifier
                    .width(320.dp)
                    .fillMaxHeight()
                    .padding(start = 40.dp, top = 32.dp, end = 20.dp)
                    .onPreviewKeyEvent { event ->
                        // Keeps focus from leaving the keypad through its left edge
                        event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft &&
                            currentKey.isNotEmpty() && keypadGroups.any { it.startsWith(currentKey) }
                    }
            ) {
                Text(search.title, color = AppTheme.secondaryTextColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.height(8.dp))
                // Shows a placeholder when empty; otherwise it shows the query with a bar glyph
                // appended as a cursor.
                Text(
                    if (query.isEmpty()) "Type to search\u2026" else query + "\u258e",
                    color = if (query.isEmpty()) AppTheme.secondaryTextColor else AppTheme.primaryTextColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(18.dp))
                keypadGroups.forEachIndexed { rowIndex, group ->
                    Row {
                        group.forEachIndexed { colIndex, ch ->
                            val key = ch.toString()
                            // Only row 0, column 0 uses firstKeyFocus; every other key gets its
                            // own requester from the map.
                            val requester = if (rowIndex == 0 && colIndex == 0) {
                                firstKeyFocus
                            } else {
                                keyFocusRequesters.getOrPut(key) { FocusRequester() }
                            }
                            keyButton(
                                key,
                                keysEnabled,
                                focusRequester = requester,
                                onFocus = { focused ->
                                    if (focused) {
                                        // lastKey persists after focus leaves the keypad, while
                                        // currentKey is cleared below.
                                        lastKey = key
                                        currentKey = key
                                        keypadEntered = true
                                    } else if (currentKey == key) {
                                        currentKey = ""
                                    }
                                },
                                onClick = { query += ch },
                            )
                        }
                    }
                }
                // Wide action row. Space appends " ", backspace drops the last character (an empty
                // query stays empty), and CLR empties the query, which shows the prompt again.
                Row {
                    keyButton(
                        "\u2423",
                        keysEnabled,
                        true,
                        keyFocusRequesters.getOrPut("\u2423") { FocusRequester() },
                        onFocus = { focused ->
                            if (focused) {
                                lastKey = "\u2423"
                                currentKey = "\u2423"
                            } else if (currentKey == "\u2423") {
                                currentKey = ""
                            }
                        },
                        onClick = { query += " " },
                    )
                    keyButton(
                        "\u232b",
                        keysEnabled,
                        true,
                        keyFocusRequesters.getOrPut("\u232b") { FocusRequester() },
                        onFocus = { focused ->
                            if (focused) {
                                lastKey = "\u232b"
                                currentKey = "\u232b"
                            } else if (currentKey == "\u232b") {
                                currentKey = ""
                            }
                        },
                        onClick = { query = query.dropLast(1) },
                    )
                    keyButton(
                        "CLR",
                        keysEnabled,
                        true,
                        keyFocusRequesters.getOrPut("CLR") { FocusRequester() },
                        onFocus = { focused ->
                            if (focused) {
                                lastKey = "CLR"
                                currentKey = "CLR"
                            } else if (currentKey == "CLR") {
                                currentKey = ""
                            }
                        },
                        onClick = { query = "" },
                    )
                }
                Spacer(modifier = Modifier.height(14.dp))
                Text("BACK returns to $backLabel", color = AppTheme.secondaryTextColor, fontSize = 11.sp)
                Spacer(modifier = Modifier.height(6.dp))
                // For example, "Search Movies" gives "Movies"; if removing the prefix leaves only
                // blanks, the full title is used.
                val scopeLabel = if (search.kind == "all") {
                    "everything"
                } else {
                    search.title.removePrefix("Search ").ifBlank { search.title }
                }
                // A subtitle is shown as the single language; otherwise the preferred languages
                // are listed, each uppercased.
                val languages = search.subtitle?.let { listOf(it) } ?: preferredLanguages(context)
                Text(
                    "Searching $scopeLabel \u00b7 Languages: " + languages.joinToString(", ") { it.uppercase() },
                    color = AppTheme.secondaryTextColor,
                    fontSize = 11.sp,
                )
            }
            // Results column. D-pad Left is pointed at the last focused key rather than the
            // nearest one on screen, and BACK is consumed on key down.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(top = 32.dp, end = 40.dp)
                    .onPreviewKeyEvent { event ->
                        if (event.type == KeyEventType.KeyDown && event.key == Key.Back) {
                            // Clearing the opened result stops a later count change from pulling
                            // focus back into the grid.
                            focusedResultKey = null
                            returnToKeypad++
                            true
                        } else {
                            false
                        }
                    }
                    .focusProperties { left = keyFocusRequesters[lastKey] ?: firstKeyFocus }
                    .focusGroup()
            ) {
                if (query.isBlank()) {
                    // Both prefixes are removed in turn, for example "Search all Movies" gives
                    // "Movies".
                    val scopeName = search.title.removePrefix("Search ").removePrefix("all ")
                    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    // Hours 5 to 11 give "this morning" and 12 to 16 give "today"; every other
                    // hour, for example 17 or 3, gives "tonight".
                    val timeOfDay = if (hour in 5 until 12) "this morning" else if (hour in 12 until 17) "today" else "tonight"
                    // Kind "all" gets the general wording. Other kinds starting with "s" (for
                    // example "sBrand") get the show wording, while a kind like "brand" gets the
                    // title wording.
                    val (headline, hint) = if (search.kind == "all") {
                        "What are we watching $timeOfDay?" to
                            "Search movies, shows, actors, directors, live channels \u2014 or a year like 1994."
                    } else if (!search.kind.startsWith("s") && search.kind != "series") {
                        "Looking for something in $scopeName?" to
                            "Type a title, an actor, or a year like 1985 \u2014 results appear as you type."
                    } else {
                        "Looking for a show in $scopeName?" to
                            "Type a title, an actor, or a year like 2019 \u2014 results appear as you type."
                    }
                    Column(modifier = Modifier.padding(top = 52.dp)) {
                        Text(headline, color = AppTheme.primaryTextColor, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(hint, color = AppTheme.secondaryTextColor, fontSize = 16.sp)
                    }
                } else {
                    // The message is drawn above the grid, which is still composed, empty.
                    val noResults = movies.isEmpty() && series.isEmpty() && channels.isEmpty()
                    if (noResults) {
                        Text(
                            "Nothing for \"$query\" yet \u2014 keep typing.",
                            modifier = Modifier.padding(top = 60.dp),
                            color = AppTheme.secondaryTextColor,
                            fontSize = 16.sp,
                        )
                    }
                    // Channels come first, then movies, then series, filling three columns in that
                    // order.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        state = gridState,
                        contentPadding = PaddingValues(top = 18.dp, bottom = 40.dp),
                    ) {
                        // Chips get no requester or result key, so focus cannot be restored to a
                        // channel.
                        items(channels) { channel ->
                            brandChip(channel, brandLogos, keysEnabled) { onOpenChannel?.invoke(channel) }
                        }
                        items(movies) { movie ->
                            val key = "movie:${movie.name}"
                            resultKeys.add(key)
                            val requester = resultFocusRequesters.getOrPut(key) { FocusRequester() }
                            mediaCard(movie, keysEnabled, requester) {
                                // Recorded before opening, so that returning to this screen can
                                // focus this card again.
                                focusedResultKey = key
                                onOpenMovie(movie)
                            }
                        }
                        items(series) { show ->
                            val key = "series:${show.name}"
                            resultKeys.add(key)
                            val requester = resultFocusRequesters.getOrPut(key) { FocusRequester() }
                            mediaCard(show, keysEnabled, requester) {
                                focusedResultKey = key
                                onOpenSeries(show)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Poster card with a 2:3 aspect ratio. Its focus state is tracked locally to drive
 * AppTheme.focusScale, and the Card's own focused scale is held at 1.0 so scaling is not applied
 * twice.
 */
@Composable
fun mediaCard(item: UiMovie, enabled: Boolean, focusRequester: FocusRequester?, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    var modifier = Modifier.padding(end = 14.dp, bottom = 16.dp).fillMaxWidth().aspectRatio(0.6666667f)
    // The requester is attached before focusProperties, so it targets this card even when enabled
    // is false.
    if (focusRequester != null) {
        modifier = modifier.focusRequester(focusRequester)
    }
    modifier = modifier
        .focusProperties { canFocus = enabled }
        .onFocusChanged { focused = it.isFocused }
    Card(
        onClick = onClick,
        modifier = AppTheme.focusScale(modifier, focused, 1.06f, 120),
        scale = CardDefaults.scale(focusedScale = 1.0f),
        border = AppTheme.cardBorder(),
    ) {
        Text(item.name)
    }
}

/**
 * Channel chip. The channel name is lowercased and kept to ASCII letters and digits, for example
 * "Sky Sport 1" becomes "skysport1". An exact match with a logo name wins. Otherwise it takes the
 * first logo name contained in that string, or one that contains it when it has at least 3
 * characters.
 */
@Composable
fun brandChip(channel: UiChannel, selected: Set<String>, enabled: Boolean, onClick: () -> Unit) {
    val brand = channel.name.lowercase().filter { it.isLetterOrDigit() && it.code < 128 }
    // For example, brand "bbc" matches logo name "bbcone" through the second rule, but a
    // 2-character brand like "hd" cannot match by being part of a longer name.
    val logoPath = selected.firstOrNull { it == brand }
        ?: selected.firstOrNull { value -> brand.contains(value) || (value.contains(brand) && brand.length >= 3) }
    val shape = RoundedCornerShape(10.dp)
    Surface(
        onClick = onClick,
        modifier = Modifier
            .padding(end = 12.dp, bottom = 6.dp)
            .size(168.dp, 118.dp)
            .focusProperties { canFocus = enabled },
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppTheme.surfaceColor,
            contentColor = AppTheme.contentColor,
            focusedContainerColor = AppTheme.focusedColor,
            focusedContentColor = Color.Black,
        ),
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Shows the matched logo name if there is one, otherwise the channel's own name.
            Text(logoPath ?: channel.name)
        }
    }
}

/**
 * Keypad key: 36dp square, or 78dp wide for the action keys. The requester and focus callback are
 * optional, and enabled controls whether it can take focus.
 */
@Composable
fun keyButton(
    text: String,
    enabled: Boolean,
    wide: Boolean = false,
    focusRequester: FocusRequester?,
    onFocus: ((Boolean) -> Unit)?,
    onClick: () -> Unit,
) {
    var modifier = Modifier.padding(end = 6.dp, bottom = 6.dp).size(if (wide) 78.dp else 36.dp, 36.dp)
    if (focusRequester != null) {
        modifier = modifier.focusRequester(focusRequester)
    }
    if (onFocus != null) {
        modifier = modifier.onFocusChanged { onFocus(it.isFocused) }
    }
    val shape = RoundedCornerShape(6.dp)
    Surface(
        onClick = onClick,
        modifier = modifier.focusProperties { canFocus = enabled },
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppTheme.surfaceColor,
            contentColor = AppTheme.contentColor,
            focusedContainerColor = AppTheme.focusedColor,
            focusedContentColor = Color.Black,
        ),
    ) {
        Text(text, fontSize = 18.sp, color = AppTheme.primaryTextColor)
    }
}

/**
 * Button with a fixed "Search" label. It can take focus only when enabled is true and is attached
 * to the given requester if one is passed.
 */
@Composable
fun actionButton(enabled: Boolean, focusRequester: FocusRequester? = null, onClick: () -> Unit) {
    var modifier: Modifier = Modifier
    if (focusRequester != null) {
        modifier = modifier.focusRequester(focusRequester)
    }
    val shape = RoundedCornerShape(18.dp)
    Surface(
        onClick = onClick,
        modifier = modifier.focusProperties { canFocus = enabled },
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppTheme.surfaceColor,
            contentColor = AppTheme.contentColor,
            focusedContainerColor = AppTheme.focusedColor,
            focusedContentColor = Color.Black,
        ),
    ) {
        Text("Search")
    }
}

/**
 * Splits on space, period, hyphen, apostrophe, colon and comma, keeps only letters and digits in
 * each piece, drops empty pieces, and joins them lowercased with single spaces. For example,
 * "Spider-Man: No Way Home" gives "spider man no way home" and "Don't" gives "don t". It returns
 * null when no piece survives, as with "...".
 */
fun normalizeTitle(name: String): String? =
    name.split(' ', '.', '-', '\'', ':', ',')
        .map { it.filter(Char::isLetterOrDigit) }
        .filter { it.isNotEmpty() }
        .ifEmpty { null }
        ?.joinToString(" ") { it.lowercase() }
