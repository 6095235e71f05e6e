// The see-all grids' loading: a grid's titles from the browse index, page by page, in the grid's filters (or brand) and sort.
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.catalog.UiChannel
import app.catalog.UiMovie

/** The browse filters that [grid] names: its media kind, language keys, newest-first and HD-only flags. */
private class GridFilter(grid: Grid, context: Context) {
    /** Series grids (the "s"-prefixed kinds: sNew, sLang, ...) list the index's "tv" titles; the others its movies. */
    val kind = if (grid.kind.length > 1 && grid.kind[0] == 's' && grid.kind[1].isUpperCase()) "tv" else "movie"
    /** The grid's language, else its region, else the followed regions. */
    val keys = grid.lang?.let { listOf(it) } ?: grid.region?.let { listOf(it) } ?: LensRegions.loadRegions(context)
    val newFirst = if (grid.kind == "langNew" || grid.kind == "sNew") 1 else 0
    val hd = if (grid.kind == "fourk") 1 else 0
    /** A brand grid's brand code (its category: "NETFLIX", ...), which it lists instead of the browse filters. */
    val brand = if (grid.kind == "brand" || grid.kind == "sBrand") grid.category else null
}

/**
 * How many titles [grid] lists: FilterCountLoader's count for its kind, over its language, else its region, else the
 * followed regions (a Continue Watching grid: its list's length); 0 where it gives none.
 */
suspend fun gridCount(grid: Grid, context: Context): Int {
    if (grid.kind == "cwMovies" || grid.kind == "cwSeries") return listGridItems(DatabaseSnapshot.getDatabase(context).getDao(), grid).size
    val count = mutableStateOf<Int?>(null)
    FilterCountLoader(context, grid.copy(lang = grid.lang ?: grid.region), count).load()
    return count.value ?: 0
}

/**
 * Appends the next [limit] titles of [grid] in [sortOrder] to [items] (a title as UiChannel: its id, its TMDB title
 * or name, its poster). [loading] is set while the first page loads, [loadingMore] while a further one does; a
 * load already running makes this return at once.
 */
suspend fun loadGridItems(
    grid: Grid, context: Context, limit: Int, loadingMore: MutableState<Boolean>, loading: MutableState<Boolean>,
    items: MutableState<List<UiChannel>>, sortOrder: MutableState<String>,
) {
    if (loading.value || loadingMore.value) return
    val offset = items.value.size
    val flag = if (offset == 0) loading else loadingMore
    flag.value = true
    try {
        val f = GridFilter(grid, context)
        // A list's grid (Continue Watching, Watch Later, Favorites) comes whole with its first page.
        val page = if (grid.kind in listGridKinds) {
            if (offset > 0) emptyList() else listGridItems(DatabaseSnapshot.getDatabase(context).getDao(), grid).map { UiChannel(it.streamId, it.name, it.posterPath) }
        } else {
            val dao = DatabaseSnapshot.getDatabase(context).getDao()
            // A brand grid prefers each title's copy in its first key's language.
            @Suppress("UNCHECKED_CAST")
            val titles = if (f.brand != null) dao.browseByBrand(f.kind, f.brand, f.keys.first(), f.keys, sortOrder.value, limit, offset) as List<UiMovie>
                else dao.filterBrowseResults(f.kind, f.keys, grid.genre, grid.yearFrom, grid.yearTo, f.newFirst, f.hd, sortOrder.value, limit, offset)
            titles.map { UiChannel(it.streamId, it.tmdbTitle ?: it.name, it.posterPath) }
        }
        if (page.isNotEmpty()) items.value = items.value + page
        AppLogger.log("grid[${grid.kind}] loaded ${page.size} at $offset (sort=${sortOrder.value})")
    } finally {
        flag.value = false
    }
}

/** The movie genres a genre grid is picked from: TMDB's movie genre names, as the browse index stores them. */
@JvmField val movieGenres: List<String> = listOf(
    "Action", "Adventure", "Animation", "Comedy", "Crime", "Documentary", "Drama", "Family", "Fantasy", "History",
    "Horror", "Music", "Mystery", "Romance", "Science Fiction", "TV Movie", "Thriller", "War", "Western",
)

/** The series genres a genre grid is picked from: TMDB's TV genre names, as the browse index stores them. */
@JvmField val tvGenres: List<String> = listOf(
    "Action & Adventure", "Animation", "Comedy", "Crime", "Documentary", "Drama", "Family", "Kids", "Mystery", "News",
    "Reality", "Sci-Fi & Fantasy", "Soap", "Talk", "War & Politics", "Western",
)
