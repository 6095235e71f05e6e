package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.math.max

/**
 * Scrolls [state] so the item two positions before the index held in [scroller] comes first
 * (clamped to ≥ 0).
 */
class ScrollToFocusJob(
    private val state: LazyListState,
    private val scroller: MutableState<Int>,
) {
    suspend fun run() {
        // Keeps two items visible above the focused one, e.g. 5 scrolls to 3, 1 to 0.
        state.scrollToItem(max(0, scroller.value - 2))
    }
}
