/*
 * Serves as one function object for several key and focus callbacks, picking its behaviour by
 * kind. Key kinds cast the argument to KeyEvent and return true when the event is consumed. Focus
 * kinds store b() of a FocusState and return Unit. The shared MutableState holds a Boolean for
 * kinds 0, 1, 2 and 4 and a nullable String for kind 5, so a mismatched pairing fails at the cast.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.focus.FocusState

class KeyHandler(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {
    // Key codes: 19 = DPAD up, 21 = DPAD left, 22 = DPAD right, 23 = DPAD center, 66 = enter
    override fun invoke(o: Any?): Any? {
        return when (this.kind) {
            // Reports select keys as consumed only while the flag is false, and never changes the
            // flag.
            1 -> {
                val event = (o as KeyEvent).nativeKeyEvent
                (event.keyCode == 23 || event.keyCode == 66) && !(state.value as Boolean)
            }

            // Works like kind 0, except that left and right are consumed on every event type.
            4 -> {
                val key = o as KeyEvent
                val event = key.nativeKeyEvent
                val keyCode = event.keyCode
                var handled = false
                val isSelect = keyCode == 23 || keyCode == 66
                // Left and right are always consumed
                if (keyCode != 21 && keyCode != 22) {
                    // Pressing enter once goes like this: the first KeyDown (repeat 0) sets the
                    // flag but is not consumed, so the KeyUp then sees true and also passes
                    // through.
                    if (!(state.value as Boolean) && isSelect) {
                        if (key.type == KeyEventType.KeyUp) {
                            state.value = true
                            handled = true
                        } else if (event.repeatCount <= 0) {
                            state.value = true
                        } else {
                            handled = true
                        }
                    }
                } else {
                    handled = true
                }
                handled
            }

            // Consumes a left key-down only when the state string is one of the listed characters.
            5 -> {
                val key = o as KeyEvent
                val event = key.nativeKeyEvent
                key.type == KeyEventType.KeyDown && event.keyCode == 21 &&
                    listOf("A", "G", "M", "S", "Y", "5", "\u2423").contains(state.value as String?)
            }

            // Once the flag is true, select keys are no longer consumed here.
            0 -> {
                val key = o as KeyEvent
                val event = key.nativeKeyEvent
                var handled = false
                val isSelect = event.keyCode == 23 || event.keyCode == 66
                if (!(state.value as Boolean) && isSelect) {
                    if (key.type == KeyEventType.KeyUp) {
                        state.value = true
                        handled = true
                    } else if (event.repeatCount <= 0) {
                        state.value = true
                    } else {
                        handled = true
                    }
                }
                handled
            }

            3 -> {
                state.value = (o as FocusState).b()
                Unit
            }

            // On key-down, up is always consumed, and left is consumed only while the flag is
            // true.
            2 -> {
                val key = o as KeyEvent
                val event = key.nativeKeyEvent
                if (key.type == KeyEventType.KeyDown) {
                    when (event.keyCode) {
                        19 -> true
                        21 -> state.value as Boolean
                        else -> false
                    }
                } else {
                    false
                }
            }

            else -> {
                state.value = (o as FocusState).b()
                Unit
            }
        }
    }
}
