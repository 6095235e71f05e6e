/*
 * A focus-change callback that copies a fixed string into a state when the FocusState it receives
 * is focused. Both mode branches do the same thing.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class SelectItemAction(
    private val mode: Int,
    private val value: String,
    private val target: MutableState<String>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // The cast throws if the argument is not a FocusState.
                if ((p1 as FocusState).isFocused) target.value =
                    value
                return Unit
            }
            else -> {
                if ((p1 as FocusState).isFocused) target.value =
                    value
                return Unit
            }
        }
    }
}
