package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import app.catalog.UiChannel

/**
 * Focus properties for a row: when focus enters the row it goes to the remembered lane item
 * if that item is composed, otherwise to the first item.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class FocusOrderLambda(
    private val isVisible: Boolean,
    private val items: List<UiChannel>,
    private val leftState: MutableState<Int>,
    private val rightState: MutableState<Int>,
    private val composedIndices: Set<Int>,
    private val requesters: List<FocusRequester>,
) : (FocusProperties) -> Unit {

    /**
     * Called to fill in focus properties; it only installs the enter handler and sets nothing
     * else.
     */
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.enter = { direction ->
            if (direction == FocusDirection.Enter) {
                // On Enter, try the remembered lane index first, then index 0; each step is taken
                // only when requesterFor returns null.
                requesterFor(composedIndices, requesters, laneIndex(leftState, rightState, items))
                    ?: requesterFor(composedIndices, requesters, 0)
                    ?: FocusRequester.b
            } else if (isVisible) {
                // Other directions use index 0 only while the row is visible; a hidden row always
                // yields FocusRequester.b.
                requesterFor(composedIndices, requesters, 0) ?: FocusRequester.b
            } else {
                FocusRequester.b
            }
        }
    }
}
