/*
 * Handles D-pad up and down on a grid by moving focus five items from focusedVisualIndex. A loaded
 * target gets focus directly; otherwise ReleaseHandles runs on scope with the grid state.
 */
package app.ui

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.grid.LazyGridState

class KeyNavigationHandler3 internal constructor(
    private val loadedVec: Set<Int>,
    private val scope: CoroutineScope,
    private val focusedVisualIndex: MutableState<Int>,
    private val itemCount: MutableState<List<Any>>,
    private val focusRequesters: HashMap<Int, FocusRequester>,
    private val scrollState: LazyGridState,
) {
    operator fun invoke(event: androidx.compose.ui.input.key.KeyEvent): Boolean {
        val rawEvent: KeyEvent = event.nativeKeyEvent
        // Only key-down is handled, so key-up and other event types are not consumed.
        if (event.type != KeyEventType.KeyDown) {
            return false
        }
        // D-pad up/down moves the focus by five items
        val delta: Int = when (rawEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> -5
            KeyEvent.KEYCODE_DPAD_DOWN -> 5
            else -> return false
        }
        val currentFocusIndex: Int = focusedVisualIndex.value
        // A negative index means no item is tracked, so the event passes on.
        if (currentFocusIndex < 0) {
            return false
        }
        val newVisualIndex: Int = currentFocusIndex + delta
        // Moving above the first rows returns false, leaving the event to other handlers.
        if (newVisualIndex < 0) {
            return false
        }
        // Past the end the event is consumed, so focus stays put. For example, index 7 with 10
        // items pressing down gives 12, which is at least 10, so it returns true.
        if (newVisualIndex >= itemCount.value.size) {
            return true
        }
        if (loadedVec.contains(newVisualIndex)) {
            try {
                // A missing requester is skipped, and an exception from the request is swallowed.
                focusRequesters[newVisualIndex]?.requestFocus()
            } catch (t: Throwable) {
                // a failed focus request is ignored
            }
        } else {
            // This launches and returns immediately, so the event counts as handled before the
            // target item has focus.
            scope.launch(block = ReleaseHandles(scrollState, newVisualIndex, focusRequesters))
        }
        return true
    }
}
