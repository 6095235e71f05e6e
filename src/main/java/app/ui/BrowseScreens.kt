// The see-all grids' loading: a grid's titles from the browse index, page by page, in the grid's filters and sort.
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.UiChannel

/** The browse filters that [grid] names: its media kind, language keys, newest-first and HD-only flags. */
private class GridFilter(grid: Grid, context: Context) {
    /** Series grids (the "s"-prefixed kinds: sNew, sLang, ...) list the index's "tv" titles; the others its movies. */
    val kind = if (grid.kind.length > 1 && grid.kind[0] == 's' && grid.kind[1].isUpperCase()) "tv" else "movie"
    /** The grid's language, else its region, else the followed regions. */
    val keys = grid.lang?.let { listOf(it) } ?: grid.region?.let { listOf(it) } ?: LensRegions.loadRegions(context)
    val newFirst = if (grid.kind == "langNew" || grid.kind == "sNew") 1 else 0
    val hd = if (grid.kind == "fourk") 1 else 0
}

/** How many titles [grid] lists. */
suspend fun gridCount(grid: Grid, context: Context): Int {
    val f = GridFilter(grid, context)
    return DatabaseSnapshot.getDatabase(context).getDao().countTitles(f.kind, f.keys, grid.genre, grid.yearFrom, grid.yearTo, f.newFirst, f.hd)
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
        val page = DatabaseSnapshot.getDatabase(context).getDao()
            .filterBrowseResults(f.kind, f.keys, grid.genre, grid.yearFrom, grid.yearTo, f.newFirst, f.hd, sortOrder.value, limit, offset)
        if (page.isNotEmpty()) items.value = items.value + page.map { UiChannel(it.streamId, it.tmdbTitle ?: it.name, it.posterPath) }
        AppLogger.log("grid[${grid.kind}] loaded ${page.size} at $offset (sort=${sortOrder.value})")
    } finally {
        flag.value = false
    }
}
