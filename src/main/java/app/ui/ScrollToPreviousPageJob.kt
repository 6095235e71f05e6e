/*
 * Moves the pager two positions back from the index read from `scrollState`.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState

private class ScrollToPreviousPageJob(
    private val pager: LazyListState,
    private val scrollState: MutableState<Any?>,
) {
    suspend fun run() {
        val prevIndex = readIntValue(scrollState) - 2
        // Clamps at the first item, for example 1 becomes -1, then 0, while 5 becomes 3.
        val target = if (prevIndex < 0) 0 else prevIndex
        LazyListState.f(pager, target)
    }
}
