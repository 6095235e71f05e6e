/*
 * Renders the filter chip at index i of a lazy row, passing it the selected set and a remembered
 * click action. Only when onExitRequested is empty does the first chip also get leftEdgeFocus and
 * register a disposable effect built from onOpenRail.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

internal class TileRowContent(
    private val filters: List<LiveEventItem>,
    private val onExitRequested: ArrayList<LiveEventItem>,
    private val onRequestOpenCategoryManager: Set<Int>,
    private val focusRequester: (LiveEventItem) -> Unit,
    private val onOpenRail: (Boolean) -> Unit,
    private val leftEdgeFocus: FocusRequester,
) {

    @Composable
    operator fun invoke(it: LazyItemScope, i: Int) {
        val t5 = filters[i]
        if (onExitRequested.isEmpty() && i == 0) {
            // Keyed on onOpenRail, so the callback object is rebuilt only when that lambda
            // instance changes.
            val TOTAL = remember(onOpenRail) { DisposableEffectCallback(4, onOpenRail) }
            // The Unit key runs the effect once when this first chip enters composition and
            // disposes it when the chip leaves; a callback rebuilt later is not re-run.
            DisposableEffect(Unit, TOTAL)
        }
        // Only the first tile of an unfiltered row takes the left-edge focus requester.
        val FAST = if (onExitRequested.isEmpty() && i == 0) leftEdgeFocus else null
        // Keyed on the callback and the item, so the chip keeps a stable onClick across
        // recompositions until either changes.
        val SLOW = remember(focusRequester, t5) { CallbackAction(focusRequester, t5, 1) }
        FilterChip(
            item = t5,
            selected = onRequestOpenCategoryManager,
            modifier = FAST,
            onClick = SLOW,
        )
    }
}
