package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import app.catalog.StreamQueryDao
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.catalog.UiChannel
import app.catalog.UiMovie
import app.catalog.WorldShelfEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The Movies hub that the rail opens: MovieFeedRefresh fills the hero (movieList) and the rows, each row drawn by
 * CarouselRowContent (kind 0); a card opens its detail (StreamDetail), a row's "ALL … ►" tile its grid.
 */
@Composable
fun MoviesHub(open: (MenuEntry) -> Unit) {
    val context = LocalContext.current
    val hero = remember { mutableStateOf<List<UiMovie>>(emptyList()) }
    val rows = remember { mutableStateOf<List<Pair<String, List<UiMovie>>>>(emptyList()) }
    val count = remember { mutableStateOf(0) }
    val carouselState = remember { mutableStateOf(false) }
    val navState = remember { mutableStateOf(false) }
    val heroFocus = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) {
            MovieFeedRefresh(context, emptyMap(), hero, rows, mutableStateOf(Int.MIN_VALUE), mutableStateOf(false), count).refresh()
        }
    }
    val openMovie: (Any) -> Unit = { (it as? UiMovie)?.let { movie -> open(StreamDetail(movie.streamId)) } }
    @Suppress("UNCHECKED_CAST")
    val row = CarouselRowContent(context, { grid: Grid -> open(grid) }, { _, _ -> }, rows as MutableState<List<Pair<String, List<Any>>>>,
        carouselState, navState, openMovie, remember { mutableMapOf<String, String>() }, null)
    // The library rows under the hero: Favorites and Watch Later (loadLibraryLists, ten each, newest first), each with
    // its "ALL" tile to its list's grid; a long press marks a card in [marked].
    val recent = remember { mutableStateOf<List<CachedPosition>>(emptyList()) }
    val watchLater = remember { mutableStateOf<List<CachedPosition>>(emptyList()) }
    val favorites = remember { mutableStateOf<List<CachedPosition>>(emptyList()) }
    LaunchedEffect(Unit) { withContext(Dispatchers.IO) { loadLibraryLists(context, recent, watchLater, favorites) } }
    val favoriteCards = remember { derivedStateOf { favorites.value.map { it.card } } }
    val watchLaterCards = remember { derivedStateOf { watchLater.value.map { it.card } } }
    val marked = remember { mutableStateMapOf<MovieCard, Boolean>() }
    val noMode = remember { mutableStateOf(false) }
    LaunchedEffect(hero.value.isNotEmpty()) { if (hero.value.isNotEmpty()) runCatching { heroFocus.requestFocus() } }
    LazyColumn(Modifier.fillMaxSize().background(AppTheme.backgroundColor)) {
        item { movieList(hero.value, openMovie, heroFocus) }
        item { LibraryShortcutItem(1, { _, _ -> }, favoriteCards, openMovie, { open(Grid("Favorites", "favMovies")) }, marked, null, noMode, noMode) }
        item { LibraryShortcutItem(0, { _, _ -> }, watchLaterCards, openMovie, { open(Grid("Watch Later", "wlMovies")) }, marked, null, noMode, noMode) }
        items(rows.value.size) { index -> row.invoke(this, index) }
    }
}

/** A list entry as the hub's library rows show it: its movie's card. */
val CachedPosition.card: MovieCard get() = UiMovie(streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview)

/** The grids of movies and series that MovieGrid shows (the hubs' "ALL" tiles open them). */
val seriesGridKinds = setOf("sNew", "sLang", "sLangGenre", "sLangDecade")
val movieGridKinds = setOf("lang", "langNew", "fourk", "langGenre", "langDecade", "brand", "sBrand") + seriesGridKinds

/** The movie grid's brand-logo keywords: a card whose title names one shows its logo. */
val movieGridLogoKeys: Set<String> get() = logoByKeyword.keys

/**
 * A see-all grid of movies or series: its title and count, the sort chip (A-Z, Z-A, default) and the grid's search, then the
 * cells that MovieGridContent lays out (MovieRowItemContent: a card per title, the next page loaded near the end).
 * The grid is loaded by GridInitialLoadJob in the grid's sort; FilterMapper turns a card's click into its detail
 * (a series grid's into the series page) and a long press into its item menu.
 */
@Composable
fun MovieGrid(grid: Grid, open: (MenuEntry) -> Unit) {
    val context = LocalContext.current
    val sort = remember { mutableStateOf<Any?>(grid.sort ?: "default") }
    // A series grid's region chips (FilterChipsItem) scope it to one region; its "ALL … SERIES" chip to all.
    val region = remember { mutableStateOf(grid.region) }
    val section = grid.copy(sort = sort.value as String, region = region.value)
    val isSeries = grid.kind in seriesGridKinds
    val focusedChip = remember { mutableStateOf(0) }
    LaunchedEffect(Unit) { AppStates.loadRegions(context) }
    val items = remember { mutableStateOf<List<UiChannel>>(emptyList()) }
    val loading = remember { mutableStateOf(false) }
    val loadingMore = remember { mutableStateOf(false) }
    val count = remember { mutableStateOf(0) }
    val focusedIndex = remember { mutableStateOf(0) }
    val onScreen = remember { mutableSetOf<Int>() }
    val requesters = remember(section) { HashMap<Int, FocusRequester>() }
    val firstCell = remember { FocusRequester() }
    // The first cell hands its requester over once it is composed: the focus starts on the first card.
    val firstReady = remember { mutableStateOf<FocusRequester?>(null) }
    LaunchedEffect(firstReady.value) { firstReady.value?.let { runCatching { it.requestFocus() } } }
    LaunchedEffect(section) {
        withContext(Dispatchers.IO) {
            count.value = gridCount(section, context)
            @Suppress("UNCHECKED_CAST")
            GridInitialLoadJob(section, items, loading, loadingMore, sort as MutableState<String>, context).run()
        }
    }
    val content = MovieGridContent(items, onScreen, loading, loadingMore, context, section, { firstReady.value = it }, focusedIndex,
        { movie, _ -> FilterMapper(section, { open(it as MenuEntry) }, 0)(movie.streamId) },
        { movie -> FilterMapper(section, { open(it as MenuEntry) }, 1)(UiMovie(movie.streamId, movie.name, null, movie.logo, null, null, null, null)) },
        requesters, movieGridLogoKeys, firstCell)
    Column(Modifier.fillMaxSize().background(AppTheme.backgroundColor).padding(32.dp)) {
        Text("${grid.title}  ·  ${count.value}", color = RowTitleColor, fontSize = 24.sp)
        // A list's grid keeps its own order (newest first) and is not a search scope.
        if (grid.kind !in listGridKinds) Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Surface(onClick = ValueSetterAction(sort, 3).let { { it(); Unit } }) { Text("Sort: ${sort.value}", Modifier.padding(10.dp)) }
            // The grid's search (ActionHandler kind 5): a search scoped to the grid, "Search <title>".
            Surface(onClick = ActionHandler(open, 5, section).let { { it(); Unit } }) { HomeMenuContent.SEARCH_BUTTON(this, currentComposer, 0) }
        }
        if (isSeries) {
            val labels = region.value?.let { mapOf(it.uppercase() to "✓ ${it.uppercase()}") } ?: emptyMap()
            LazyColumn(Modifier.height(64.dp)) {
                item { FilterChipsItem(context, null, { picked -> region.value = picked?.first }, count, { _, _ -> }, labels, focusedChip) }
            }
        }
        LazyVerticalGrid(GridCells.Fixed(5), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            content(this)
        }
    }
}

/** The "Movies in …" rows' sections: the followed regions' other languages, and the browse keys (catalogues) of each. */
object MovieStreamingCatalog {
    fun sectionKeys(regions: List<String>): List<String> = CountryCodes.alternateCodes(regions)
    fun regionLabel(section: String): String = CountryCodes.toDisplayCode(section)
    fun catalogs(context: Context, kind: String): List<String> = CountryCodes.loadBrowseKeys(context, kind)
    fun catalogKeys(section: String, regions: List<String>, catalogs: List<String>): List<String> =
        CountryCodes.filterByLanguage(section, regions, catalogs)
    fun sectionKeyOf(catalogKey: String): String = CountryCodes.languageOf(catalogKey)
}

/** The regions the streaming rows are for: the followed regions. */
object StreamingSettings {
    fun region(context: Context): List<String> = LensRegions.loadRegions(context)
}

/** The "New Releases" (3), "4K Collection" (4) and series "New Releases" (9) rows' "ALL" tile: opens the row's grid. */
class BackAction(
    private val from: MutableState<Boolean>, private val kind: Int, private val open: (Grid) -> Unit, private val to: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        to.value = from.value
        open(when (kind) { 3 -> Grid("New Releases", "langNew"); 4 -> Grid("4K Collection", "fourk"); else -> Grid("New Releases", "sNew") })
    }
}

/** Reports focus anywhere in row [index] to [onRowFocused]. */
class RowFocusAction(private val onRowFocused: (Int, Boolean) -> Unit, private val index: Int, private val kind: Int) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) = onRowFocused(index, state.hasFocus)
}

/** Keeps the backdrop of the card focused in row [index] under "kind:index" in [artByName]. */
class ArtFocusAction(private val index: Int, private val kind: Int, private val artByName: Map<String, String>) : (Any) -> Unit {
    override fun invoke(item: Any) {
        (item as? UiMovie)?.backdropPath?.let { (artByName as? MutableMap<String, String>)?.put("$kind:$index", it) }
    }
}

/** Hands the card focused in row [index] to the preview, unless [navState] says the hub is leaving. */
class PreviewFocusAction(
    private val index: Int, private val preview: (Int, Any) -> Unit, private val navState: MutableState<Boolean>, private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(item: Any) { if (!navState.value) preview(index, item) }
}

/**
 * Row logos by row title: the brand rows' logos (streamingLogos; "<brand> Series" for the series hub) that the app's
 * assets hold in brandlogos/. A row without one shows its title.
 */
val movieImages: Map<String, String> get() = streamingLogos.filterValues(::logoShipped)
val seriesImages: Map<String, String> get() = streamingLogos.entries.associate { (brand, logo) -> "$brand Series" to logo }.filterValues(::logoShipped)

private fun logoShipped(asset: String): Boolean = LicenseManager.appContext?.assets?.list("brandlogos")?.contains(asset) == true

/** The series hub's brand rows ("<brand> Series" for each brand of providerLogos) and their brands' codes. */
val seriesLabels = providerLogos.keys.map { "$it Series" }
val seriesProviderCodes = providerLogos.entries.associate { (brand, code) -> "$brand Series" to code }

/** Bumped when the catalogue or the settings change: the hub reloads its rows. */
val catalogRevision = mutableStateOf(0)
val settingsRevision = mutableStateOf(0)

val RowTitleColor = Color(0xFFE6E6E6)
val HubBringIntoViewSpec: BringIntoViewSpec get() = DecayAnimationSpec.INSTANCE
val RowBringIntoViewSpec: BringIntoViewSpec get() = DecayAnimationSpec.INSTANCE

private val scrollPositions = HashMap<String, Pair<Int, Int>>()

/** Keeps [state]'s scroll position under [key] while the app runs and restores it when the list comes back. */
@Composable
fun PersistScrollPosition(key: String, state: LazyListState) {
    LaunchedEffect(key) { scrollPositions[key]?.let { state.scrollToItem(it.first, it.second) } }
    DisposableEffect(key) { onDispose { scrollPositions[key] = state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset } }
}

/** The hub's ready flags: rows published, a rescue reload running. */
object FeedFlags {
    val moviesReady = mutableStateOf(false)
    val rescueRunning = mutableStateOf(false)
}

typealias Retry = PriorityRetryGate

/** Runs the page loader kept for [page]; false when there is none. */
suspend fun reloadMoviePage(pages: Map<Int, Any?>, page: Int): Boolean {
    @Suppress("UNCHECKED_CAST")
    val load = pages[page] as? suspend () -> Unit ?: return false
    load()
    return true
}

fun Throwable.stackTraceOf(): String = stackTraceToString().take(400)

fun brandTitles(): Set<String> = providerLogos.keys

fun CountryCodes.spotlightFx(region: String, keys: Collection<String>): String = findMatchingKey(region, keys)

/** The shelf's names as the movie feed reads them: its row, its catalogue (language) and its rank. */
val WorldShelfEntity.feedRow: String get() = shelf
val WorldShelfEntity.cat: String? get() = lang
val WorldShelfEntity.position: Int get() = rank

/** The movie feed's disk cache: one TSV file per key in the app's cache folder. */
object CachedLazy {
    private fun file(context: Context, key: String) = File(context.cacheDir, "$key.tsv")

    fun loadCached(context: Context, key: String): List<UiMovie> = runCatching {
        file(context, key).readLines().map { line ->
            val f = line.split('\t').map { it.ifEmpty { null } }
            UiMovie(f[0]!!.toLong(), f[1]!!, f[2], f[3], f[4], f[5]?.toDouble(), f[6]?.toInt(), f[7])
        }
    }.getOrDefault(emptyList())

    fun store(context: Context, key: String, movies: List<UiMovie>) {
        file(context, key).writeText(movies.joinToString("") { m ->
            listOf(m.streamId, m.name, m.tmdbTitle, m.posterPath, m.backdropPath, m.rating, m.year, m.overview)
                .joinToString("\t") { it?.toString()?.replace('\t', ' ')?.replace('\n', ' ') ?: "" } + "\n"
        })
    }
}

/** A grid as the Java callers of MoviesHubKt build it: the mask of unset fields first (see [Grid]). */
@JvmName("Grid")
fun gridOf(mask: Int, yearFrom: Int?, yearTo: Int?, title: String, kind: String, lang: String?, genre: String?, category: String?, person: String?) =
    Grid(mask, yearFrom, yearTo, title, kind, lang, genre, category, person)

/** The language pickers' selection as LanguageSelectAction copies it into the applied state. */
object LanguagePicker {
    @JvmStatic fun readSelection(state: MutableState<Any?>): Any? = state.value
    @JvmStatic fun writeSelection(state: MutableState<Any?>, value: Any?) { state.value = value }
}
object SubtitleLanguagePicker {
    @JvmStatic fun readSelection(state: MutableState<Any?>): Any? = state.value
    @JvmStatic fun writeSelection(state: MutableState<Any?>, value: Any?) { state.value = value }
}
