/*
 * Builds the TV home hub from Compose pieces: a hero banner that cycles through one list with left
 * and right keys, followed by horizontal poster rows, each with an optional brand logo header and
 * a trailing See All tile. hubScreen keeps the hero list and each row's list in remembered state,
 * empties them when its refresh token or the catalog and settings revisions change, and passes
 * them to movieList and movieRow. Each row keeps its selected movie both as an id and as an index.
 * Whenever the list changes, resolveSelectedIndex turns these back into a position, so selection
 * and scroll follow the same movie across reloads. Row titles select the header logo and key the
 * saved scroll positions.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.catalog.UiMovie
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * Row titles in display order; hubScreen takes row i's title from here by position, so this order
 * must match its row lists, and a row past the end gets an empty title.
 */
val hubTitles = listOf("4K Movies", "Netflix", "Disney", "Amazon Prime", "Apple TV+")

/**
 * Row title to logo file under the brandlogos asset folder; a title with no entry, such as "4K
 * Movies", gets a text header instead of an image.
 */
internal val streamingLogos = mapOf(
    "Netflix" to "netflix.png",
    "Disney" to "disneyplus.png",
    "Amazon Prime" to "primevideo.png",
    "Apple TV+" to "appletv.png"
)

/**
 * Upper-case keyword to logo file name, with several spellings leading to one file, e.g. "DISNEY"
 * and "DISNEY+" both give disneyplus.png.
 */
internal val logoByKeyword = mapOf(
    "NETFLIX" to "netflix.png",
    "DISNEY" to "disneyplus.png",
    "DISNEY+" to "disneyplus.png",
    "AMAZON PRIME" to "primevideo.png",
    "PRIME VIDEO" to "primevideo.png",
    "APPLE TV+" to "appletv.png",
    "APPLE TV" to "appletv.png",
    "HBO" to "hbo.png",
    "HBO MAX" to "hbo.png",
    "HULU" to "hulu.png",
    "PARAMOUNT" to "paramount.png",
    "PARAMOUNT+" to "paramount.png",
    "PEACOCK" to "peacock.png",
    "SHOWTIME" to "showtime.png",
    "CRUNCHYROLL" to "crunchyroll.png",
    "MARVEL" to "marvel.png",
    "DISCOVERY" to "discoveryplus.png",
    "DISCOVERY+" to "discoveryplus.png"
)

/**
 * Label paired with an upper-case keyword, kept as a list so the pairs keep this order.
 */
private val providerFilters = listOf(
    "Netflix" to "NETFLIX",
    "Disney+" to "DISNEY",
    "Prime Video" to "AMAZON",
    "Apple TV+" to "APPLE",
    "Paramount+" to "PARAMOUNT",
    "Marvel" to "MARVEL",
    "Discovery+" to "DISCOVERY"
)

/**
 * Keys are the same strings as the last four entries of hubTitles, each mapped to an upper-case
 * keyword.
 */
val providerLogos = mapOf(
    "Netflix" to "NETFLIX",
    "Disney" to "DISNEY",
    "Amazon Prime" to "AMAZON",
    "Apple TV+" to "APPLE"
)

/**
 * Hero banner that shows one movie at a time as a cropped image 380 dp tall. The whole banner is
 * one focusable surface: left and right presses change which movie it shows instead of moving
 * focus, and a click opens the movie currently shown.
 */
@Composable
fun movieList(
    movies: List<UiMovie>,
    onOpenMovie: (UiMovie) -> Unit,
    focusRequester: FocusRequester?
) {
    // Returning early also means the key handler's modulo arithmetic never runs with a size of
    // zero.
    if (movies.isEmpty()) {
        // Keeps the hero slot's height while there is nothing to show
        Box(modifier = Modifier.fillMaxWidth().height(380.dp))
        return
    }
    // Index of the shown movie; it survives recomposition, but a new list may be shorter, which
    // the effect below checks.
    var selectedIndex by remember { mutableStateOf(0) }
    var lastInteraction by remember { mutableStateOf(0L) }
    // On each new list, an index past the new end goes back to the first movie rather than being
    // clamped, and the time of the change is recorded.
    LaunchedEffect(movies) {
        if (selectedIndex >= movies.size) {
            selectedIndex = 0
        }
        lastInteraction = System.currentTimeMillis()
    }
    // getOrElse covers the frame drawn before the effect above resets an index that a shorter new
    // list no longer has.
    val selectedMovie = movies.getOrElse(selectedIndex) { movies[0] }
    var selectedFocused by remember { mutableStateOf(false) }
    var modifier = Modifier.fillMaxWidth().height(380.dp)
    // Attached only when the caller passes one, so the caller can move focus onto the banner.
    if (focusRequester != null) {
        modifier = modifier.focusRequester(focusRequester)
    }
    Surface(
        onClick = { onOpenMovie(selectedMovie) },
        modifier = modifier
            .onFocusChanged { selectedFocused = it.isFocused }
            .onPreviewKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) {
                    return@onPreviewKeyEvent false
                }
                when (event.key) {
                    Key.DirectionLeft -> {
                        // Adding movies.size before the modulo wraps left from the first movie to
                        // the last: with 5 movies, index 0 becomes (0 - 1 + 5) % 5 = 4.
                        selectedIndex = (selectedIndex - 1 + movies.size) % movies.size
                        lastInteraction = System.currentTimeMillis()
                        // Returning true consumes the key, so focus stays on the banner instead of
                        // moving to a neighbour.
                        true
                    }
                    Key.DirectionRight -> {
                        // Wraps forward: with 5 movies, index 4 becomes (4 + 1) % 5 = 0.
                        selectedIndex = (selectedIndex + 1) % movies.size
                        lastInteraction = System.currentTimeMillis()
                        true
                    }
                    else -> false
                }
            },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(0)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = Color.Transparent
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            AsyncImage(
                model = selectedMovie,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The counter is one-based and shown only while the banner holds focus; index 2 of 10
            // movies reads 3/10.
            if (selectedFocused) {
                Text(
                    text = "${selectedIndex + 1}/${movies.size}",
                    modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp)
                )
            }
        }
    }
}

/**
 * Home screen: a lazy column whose first item is the hero banner and whose next four items are
 * poster rows titled from hubTitles by position. Row focus is tracked so that, when a movie is
 * opened, the focused row is stored and scrolled back to when the screen next starts its effects.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun hubScreen(
    onOpenMovie: (UiMovie) -> Unit,
    onOpenHub: (String) -> Unit,
    onOpenGrid: (String) -> Unit,
    onOpenFavorites: (String) -> Unit,
    onOpenSettings: (String) -> Unit,
    onOpenSearch: (String) -> Unit,
    refreshToken: Int,
    onBack: (String) -> Unit,
    onFocus: (UiMovie, Int) -> Unit
) {
    // protectedMovies feeds the hero; recentMovies, featuredMovies, popularMovies and newMovies
    // feed rows 0 to 3 in that order.
    var protectedMovies by remember { mutableStateOf<List<UiMovie>>(emptyList()) }
    var extraMovies by remember { mutableStateOf(0) }
    var recentMovies by remember { mutableStateOf<List<UiMovie>>(emptyList()) }
    var featuredMovies by remember { mutableStateOf<List<UiMovie>>(emptyList()) }
    var popularMovies by remember { mutableStateOf<List<UiMovie>>(emptyList()) }
    var newMovies by remember { mutableStateOf<List<UiMovie>>(emptyList()) }
    var reloadCount by remember { mutableStateOf(0) }
    // Counts changes to either revision; the first run, at first composition, already makes it 1.
    LaunchedEffect(catalogRevision.value, settingsRevision.value) {
        reloadCount += 1
    }
    // A plain map, not state, so writing or clearing it never triggers recomposition; it is
    // cleared on each revision change.
    val rowCache = remember { mutableMapOf<String, List<UiMovie>>() }
    // Int.MIN_VALUE means no row yet, since every real row index is 0 or more.
    var focusedRow by remember { mutableStateOf(Int.MIN_VALUE) }
    var lastFocusedRow by remember { mutableStateOf(Int.MIN_VALUE) }
    var pendingRow by remember { mutableStateOf(Int.MIN_VALUE) }
    val scope = rememberCoroutineScope()
    // The row goes into pendingRow at once but reaches focusedRow only from a coroutine that runs
    // later. If focus moves to another row first, the earlier coroutine sees a different
    // pendingRow and does nothing, so only the last row of a quick run is kept. The second
    // argument is ignored.
    val onRowFocused: (Int, Int) -> Unit = remember(scope) {
        { row: Int, _: Int ->
            pendingRow = row
            scope.launch {
                if (pendingRow == row) {
                    focusedRow = row
                }
            }
        }
    }
    // Copies the focused row just before leaving for a movie, so the LaunchedEffect(Unit) below
    // has a row to scroll back to.
    val openMovie: (UiMovie) -> Unit = remember(onOpenMovie) {
        { movie: UiMovie ->
            lastFocusedRow = focusedRow
            onOpenMovie(movie)
        }
    }
    // The 8 is the count of items in a nested list, here each LazyRow, to prefetch when the column
    // prefetches that row.
    val prefetchStrategy = remember { LazyListPrefetchStrategy(8) }
    val listState = rememberLazyListState(prefetchStrategy = prefetchStrategy)
    // Saved under "movies"; each row saves its own state under "row:" plus its title.
    PersistScrollPosition("movies", listState)
    val heroFocusRequester = remember { FocusRequester() }
    var focusRestored by remember { mutableStateOf(false) }
    // Runs once when the screen enters composition: a row stored by openMovie is scrolled to, and
    // focusRestored is set either way.
    LaunchedEffect(Unit) {
        if (lastFocusedRow != Int.MIN_VALUE) {
            listState.scrollToItem(lastFocusedRow.coerceAtLeast(0))
        }
        focusRestored = true
    }
    // A new refreshToken empties only the three middle lists; the hero list, the recent row and
    // the cache are left as they are.
    LaunchedEffect(refreshToken) {
        featuredMovies = emptyList()
        popularMovies = emptyList()
        newMovies = emptyList()
    }
    // A revision change empties the hero list, the recent row and the row cache and resets
    // extraMovies, leaving the lists emptied by refreshToken untouched.
    LaunchedEffect(settingsRevision.value, catalogRevision.value) {
        rowCache.clear()
        protectedMovies = emptyList()
        recentMovies = emptyList()
        extraMovies = 0
    }
    // HubBringIntoViewSpec governs how the column scrolls a newly focused item into view; each row
    // provides RowBringIntoViewSpec for its own items.
    CompositionLocalProvider(LocalBringIntoViewSpec provides HubBringIntoViewSpec) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            item {
                movieList(protectedMovies, openMovie, heroFocusRequester)
            }
            // Position in this list fixes each row's index, its title from hubTitles and the
            // number passed to onRowFocused.
            val rows = listOf(recentMovies, featuredMovies, popularMovies, newMovies)
            rows.forEachIndexed { rowIndex, rowMovies ->
                item {
                    val rowTitle = hubTitles.getOrElse(rowIndex) { "" }
                    // hasFocus is true while any poster in the row holds focus, so the row is
                    // reported whichever child receives focus.
                    Box(modifier = Modifier.onFocusChanged { if (it.hasFocus) onRowFocused(rowIndex, 0) }) {
                        movieRow(
                            title = rowTitle,
                            movies = rowMovies,
                            onOpenMovie = openMovie,
                            eyebrow = { onOpenGrid(rowTitle) },
                            logoAssetName = streamingLogos[rowTitle]
                        )
                    }
                }
            }
        }
    }
}

/**
 * One titled row of posters: the header shows a logo from the app's assets when logoAssetName is
 * set, and the title text otherwise. A lazy row of posters follows, then, if enabled, a See All
 * tile. Poster width is logoWidth, its height is 1.5 times that, and logoHeight is the gap between
 * posters, so the defaults give 156 by 234 dp posters with 22 dp gaps.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun movieRow(
    title: String,
    movies: List<UiMovie>,
    onOpenMovie: (UiMovie) -> Unit,
    focusRequester: FocusRequester? = null,
    eyebrow: (() -> Unit)? = null,
    eyebrowLabel: String = "See All \u25ba",
    onEyebrow: ((UiMovie) -> Unit)? = null,
    hubNavigation: (() -> Unit)? = null,
    showEyebrow: Boolean = true,
    onProvider: Map<Long, Float>? = null,
    onImdb: ((UiMovie) -> Unit)? = null,
    logoAssetName: String? = null,
    showLoading: Boolean = false,
    eyebrowFocusable: Boolean = true,
    logoWidth: Float = 156f,
    logoHeight: Float = 22f
) {
    val rowHeight = logoWidth * 1.5f
    // The row is a tenth taller than a poster: with the defaults, 234 + 23.4 = 257.4 dp.
    val panelHeight = rowHeight * 0.1f
    // One requester per poster, indexed like movies; rebuilt when the list or the outer requester
    // changes, so the indices stay aligned.
    val movieFocusRequesters = remember(movies, focusRequester) { movies.map { FocusRequester() } }
    // Stream ids already passed to onEyebrow; a new list starts an empty set, and add returns
    // false for a repeat, so each id is reported at most once per list.
    val requestedIds = remember(movies) { mutableSetOf<Long>() }
    val selectedIndex = remember { mutableStateOf(0) }
    val selectedMovieId = remember { mutableStateOf<Long?>(null) }
    // On a new list, finds the selected movie again and reports it to onEyebrow if one is given
    // and its id is new; with an empty list the index is clamped to at most 0 and the effect stops
    // there.
    LaunchedEffect(movies) {
        val index = resolveSelectedIndex(selectedMovieId, selectedIndex, movies)
        selectedIndex.value = index
        val movie = movies.getOrNull(index) ?: return@LaunchedEffect
        if (onEyebrow != null && requestedIds.add(movie.streamId)) {
            onEyebrow(movie)
        }
    }
    // When the title changes while the list is empty, the stored id is dropped, so the next list
    // falls back to the stored index.
    LaunchedEffect(title) {
        if (movies.isEmpty()) {
            selectedMovieId.value = null
        }
    }
    Column(modifier = Modifier.padding(top = 22.dp)) {
        Box(
            modifier = Modifier
                .height(if (logoAssetName != null) 68.dp else 40.dp)
                .padding(start = 40.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            if (logoAssetName != null) {
                AsyncImage(
                    model = "file:///android_asset/brandlogos/$logoAssetName",
                    contentDescription = title,
                    modifier = Modifier.size(width = 124.dp, height = 60.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Fit
                )
            } else {
                Text(
                    text = title,
                    color = RowTitleColor,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        // The row's own scroll state, saved under a key built from the title.
        val listState = rememberLazyListState()
        PersistScrollPosition("row:$title", listState)
        // Set by a poster click so the list change that may follow opening a movie does not scroll
        // the row; cleared after the next list change either way.
        val preserveFocusOnMovieSwap = remember { mutableStateOf(false) }
        // On each new list, scrolls the selected movie to the row's first visible position, unless
        // a click has just set the flag above.
        LaunchedEffect(movies) {
            val index = resolveSelectedIndex(selectedMovieId, selectedIndex, movies)
            if (!preserveFocusOnMovieSwap.value && index in movies.indices) {
                listState.scrollToItem(index)
            }
            preserveFocusOnMovieSwap.value = false
        }
        var queuedFocusIndex by remember { mutableStateOf<Int?>(null) }
        CompositionLocalProvider(LocalBringIntoViewSpec provides RowBringIntoViewSpec) {
            // While loading with no movies, an empty box of the full row height holds the space
            // the row will take.
            if (showLoading && movies.isEmpty()) {
                Box(modifier = Modifier.fillMaxWidth().height((rowHeight + panelHeight).dp))
            } else {
                LazyRow(
                    state = listState,
                    modifier = Modifier.fillMaxWidth().height((rowHeight + panelHeight).dp),
                    contentPadding = PaddingValues(horizontal = 40.dp),
                    horizontalArrangement = Arrangement.spacedBy(logoHeight.dp)
                ) {
                    // Clicking stores the movie's id before opening it, so a list reload
                    // afterwards resolves back to the clicked movie.
                    itemsIndexed(movies) { index, movie ->
                        Surface(
                            onClick = {
                                selectedMovieId.value = movie.streamId
                                preserveFocusOnMovieSwap.value = true
                                onOpenMovie(movie)
                            },
                            onLongClick = onImdb?.let { open -> { open(movie) } },
                            modifier = Modifier
                                .size(width = logoWidth.dp, height = rowHeight.dp)
                                .focusRequester(movieFocusRequesters[index])
                                .onFocusChanged { state ->
                                    if (state.isFocused) {
                                        // Focus is the selection: the focused poster's index and
                                        // id become the row's selection, and any queued focus
                                        // index is cleared.
                                        selectedIndex.value = index
                                        selectedMovieId.value = movie.streamId
                                        queuedFocusIndex = null
                                    }
                                }
                        ) {
                            AsyncImage(
                                model = movie,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // The See All tile appears only when showEyebrow is true and a handler exists;
                    // with eyebrowFocusable false it stays visible but cannot take focus.
                    if (showEyebrow && eyebrow != null) {
                        item {
                            Surface(
                                onClick = eyebrow,
                                modifier = Modifier
                                    .height(rowHeight.dp)
                                    .focusProperties { canFocus = eyebrowFocusable }
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(text = eyebrowLabel)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Index of the movie whose id is stored in [selectedMovieId]; if there is none,
 * the stored index clamped to the last position of [movies].
 */
fun resolveSelectedIndex(
    selectedMovieId: MutableState<Long?>,
    selectedIndex: MutableState<Int>,
    movies: List<UiMovie>
): Int {
    val movieId = selectedMovieId.value
    // A stored id that the new list no longer contains gives null here, so the stored index is
    // used instead.
    val indexById = if (movieId != null) {
        movies.indexOfFirst { it.streamId == movieId }.takeIf { it >= 0 }
    } else {
        null
    }
    // Clamped to the last position: a stored index of 7 with 5 movies gives 4; with an empty list
    // the bound is 0, so callers must still check the index against the list.
    return indexById ?: selectedIndex.value.coerceAtMost((movies.size - 1).coerceAtLeast(0))
}

/** The page and selection states, as the rows' Java callers name them (MovieRowsKt). */
@JvmName("selectedPage")
fun rowsSelectedPage(state: MutableState<*>): Int = selectedPage(state)

/**
 * Forwards both arguments unchanged, so the Java name and the Kotlin name behave the same.
 */
@JvmName("setSelectedIndex")
fun rowsSetSelectedIndex(state: MutableState<Int>, index: Int) = setSelectedIndex(state, index)
