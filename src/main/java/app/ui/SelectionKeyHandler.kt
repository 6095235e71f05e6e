/*
 * One Function1 serves several Compose callbacks, chosen by kind. Kind 1 takes a KeyEvent and
 * steps the index, and every other kind takes a FocusState and may set the index to size.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.focus.FocusState

// Focus and key handlers that move the selected index held in [state].
internal class SelectionKeyHandler(
    private val size: Int,
    private val kind: Int,
    private val state: MutableState<Int>,
) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                if ((argument as FocusState).b()) state.value = size
                Unit
            }
            1 -> {
                val event = argument as KeyEvent
                // False leaves key-ups and unhandled keys to other handlers; true consumes only
                // handled key-downs.
                if (event.type != KeyEventType.KeyDown) {
                    false
                } else {
                    // 21 / 22: DPAD left / right, wrapping around [size].
                    when (event.nativeKeyEvent.keyCode) {
                        // mod keeps the index in 0 until size, so size must be positive; with size
                        // 5, left from 0 gives 4 and right from 4 gives 0.
                        21 -> state.value = (state.value - 1).mod(size)
                        22 -> state.value = (state.value + 1).mod(size)
                        else -> return false
                    }
                    true
                }
            }
            2 -> {
                if ((argument as FocusState).a()) state.value = size
                Unit
            }
            else -> {
                if ((argument as FocusState).b()) state.value = size
                Unit
            }
        }
    }
}
