/*
 * Scrolls and refocuses a row so it follows a remembered card after the row's order changes.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import app.catalog.UiMovie

internal suspend fun repivotRow(
    cards: List<UiMovie>,
    listState: LazyListState,
    refocusIndices: Set<Int>,
    rowTitle: String,
    rememberedIdState: MutableState<Long?>,
    activeState: MutableState<Boolean>,
    pivotState: MutableState<Int>,
    focusRequesters: List<FocusRequester>,
) {
    // Keeps the remembered card in view when its row re-orders; nothing happens
    // unless its index actually changed.
    val focusedId = rememberedIdState.value ?: return

    if (!activeState.value) return

    // Returns with no change if the card is missing from the row or already sits at the pivot
    // index.
    val newIndex = cards.indexOfFirst { it.id == focusedId }
    if (newIndex < 0) return
    if (newIndex == pivotState.value) return
    val oldIndex = pivotState.value
    pivotState.value = newIndex
    // The offset is negative 30% of the viewport width, for example -300 for 1000 px, which places
    // the card that far in from the row's start. A failed scroll is ignored.
    val offset = -(listState.layoutInfo.viewportSize.width * 0.3f).toInt()
    runCatching { listState.animateScrollToItem(newIndex, offset) }
    // Wait two frames before refocusing.
    withFrameNanos { }
    withFrameNanos { }
    var refocused = false
    // Focus is requested only for indices in refocusIndices; otherwise, or if requestFocus throws,
    // refocused stays false.
    if (refocusIndices.contains(newIndex)) {
        refocused = runCatching { focusRequesters[newIndex].requestFocus() }.isSuccess
    }
    AppLogger.log("row '" + rowTitle + "' re-pivot: remembered card moved " + oldIndex + "->" + newIndex + " refocus=" + refocused)
}
