/*
 * Loads one page of TV results through StreamQueryDao.discover, filtering by the sort's filter
 * when ratingState is 0 and by its rangeFrom and rangeTo otherwise.
 */
package app.ui

import app.catalog.StreamQueryDao
import androidx.compose.runtime.MutableState

class TvPageLoader(
    val context: StreamQueryDao,
    val collectedPills: List<String>,
    val requestedSort: GridCell,
    val selectedCategory: MutableState<String>,
    val ratingState: Int
) {
    suspend fun invoke(page: Int, pageSize: Int): Any? {
        // The category is read at call time, so each page request uses whichever category is
        // selected at that moment.
        val selectedPillKey = selectedCategory.value
        return if (ratingState == 0) {
            context.discover("tv", collectedPills, requestedSort.filter, null, null, 0, 0, selectedPillKey, page, pageSize)
        } else {
            context.discover(
                "tv", collectedPills, null, requestedSort.rangeFrom, requestedSort.rangeTo, 0, 0, selectedPillKey,
                page, pageSize
            )
        }
    }
}
