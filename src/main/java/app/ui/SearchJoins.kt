package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.catalog.UiChannel
import app.catalog.UiMovie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The search screen's missing names (SearchComposables.kt).

/** What a search runs over: its title, its scope ([SearchIn.kind]), a language ([subtitle]) and the filters, sort and region of the grid it was opened from. */
typealias SearchTarget = SearchIn

/** The one language a search target names, in place of the preferred ones. */
val SearchIn.subtitle: String? get() = lang

/**
 * The stream ids of the movies in the see-all grid that [search] was opened from (its kind one of movieGridKinds):
 * all of the grid's titles as the grid itself loads them (gridCount, loadGridItems: its filters, sort and region);
 * null for any other scope.
 */
suspend fun gridMovieIds(context: Context, search: SearchTarget): Set<Long>? {
    if (search.kind !in movieGridKinds) return null
    val grid = Grid(search.title, search.kind, search.lang, search.yearFrom, search.yearTo, search.genre, search.category, search.person, search.sort, search.region)
    val items = mutableStateOf<List<UiChannel>>(emptyList())
    val sort = mutableStateOf(search.sort ?: "default")
    loadGridItems(grid, context, gridCount(grid, context), mutableStateOf(false), mutableStateOf(false), items, sort)
    return items.value.map { it.streamId }.toSet()
}

/** The languages that searches prefer: the regions the user follows. */
fun preferredLanguages(context: Context): List<String> = LensRegions.loadRegions(context)

/** The names of the logos in the downloaded logo packs. */
suspend fun brandLogoNames(context: Context): Set<String> = withContext(Dispatchers.IO) {
    if (LogoVault.logoPacks.isEmpty()) LogoVault.init(context)
    LogoVault.logoPacks.values.flatten().toSet()
}

/**
 * The movies, series and channels that [query] finds within the scope of [search]: "all" looks everywhere, a
 * scope whose kind starts with "s" holds series, "live" channels, any other movies; the brand scopes
 * (searchScopes) show channels too; a see-all grid's search keeps the movies of that grid (gridMovieIds). Titles
 * come from the full-text index (prefix match on each word), channels by name.
 */
suspend fun searchCatalog(context: Context, search: SearchTarget, query: String): Triple<List<UiMovie>, List<UiMovie>, List<UiChannel>> = withContext(Dispatchers.IO) {
    val dao = DatabaseSnapshot.getDatabase(context).getDao()
    val kind = search.kind
    val text = query.trim()
    val match = normalizeTitle(text)?.split(' ')?.joinToString(" ") { "$it*" }
    val languages = search.subtitle?.let { listOf(it) } ?: preferredLanguages(context)
    val inGrid = gridMovieIds(context, search)
    val movies = if (match != null && (kind == "all" || !kind.startsWith("s") && kind != "live")) (dao.searchIndex(60, "movie", match, text, languages) as List<UiMovie>).filter { inGrid == null || it.streamId in inGrid } else emptyList()
    val series = if (match != null && (kind == "all" || kind.startsWith("s"))) dao.searchIndex(60, "tv", match, text, languages) as List<UiMovie> else emptyList()
    val channels = if (text.isNotEmpty() && (kind == "live" || kind in searchScopes)) dao.textQuery14(text) as List<UiChannel> else emptyList()
    AppLogger.log("search[$kind] \"$text\": ${movies.size} movies, ${series.size} series, ${channels.size} channels")
    Triple(movies, series, channels)
}

// AppTheme's members that the search screen calls.
@Composable
fun AppTheme.focusScale(modifier: Modifier, focused: Boolean, zoom: Float, durationMs: Int): Modifier =
    modifier.then(Modifier.focusZoomModifier(focused, zoom, durationMs))

@Composable
fun AppTheme.cardBorder() = cardFocusBorder()
