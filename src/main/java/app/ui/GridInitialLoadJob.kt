/*
 * Resets the grid's item list and both loading flags, logs the grid kind and sort order, then
 * hands 200 and the same state holders to `loadGridItems`.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.catalog.UiChannel

/** Initial load: reset the grid state and fetch the first 200 items. */
internal class GridInitialLoadJob(
    private val grid: Grid,
    private val items: MutableState<List<UiChannel>>,
    private val loading: MutableState<Boolean>,
    private val loadingMore: MutableState<Boolean>,
    private val sortOrder: MutableState<String>,
    private val context: android.content.Context,
) {
    suspend fun run() {
        // The reset runs before the fetch, so `loadGridItems` starts each time from an empty list
        // with both flags false.
        items.value = emptyList()
        loading.value = false
        loadingMore.value = false
        AppLogger.log("grid[${grid.kind}] initial load (sort=${sortOrder.value})")
        loadGridItems(grid, context, 200, loadingMore, loading, items, sortOrder)
    }
}
