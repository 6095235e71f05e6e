/*
 * Updates two shared states from a card's focus change; the mode decides which state gets the
 * Boolean from b() and which gets cardIndex.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus-change callback whose behaviour depends on mode; every mode casts its argument to FocusState
 * and throws ClassCastException on any other type.
 */
internal class StateValueSetter(
    private val cardIndex: Int,
    private val selectedState: MutableState<Any?>,
    private val indexState: MutableState<Any?>,
    private val mode: Int = 0
) : (Any?) -> Any? {

    override operator fun invoke(p0: Any?): Any? {
        when (mode) {
            // Mode 2 swaps the roles: selectedState receives cardIndex only when b() is true, and
            // only card 0 writes b() into indexState.
            2 -> {
                val focusState = p0 as FocusState
                if (focusState.b()) selectedState.value = cardIndex
                if (cardIndex == 0) indexState.value = focusState.b()
                return Unit
            }
            // selectedState follows b() on every call, while indexState keeps the last card for
            // which b() was true.
            0, 1 -> {
                val focusState = p0 as FocusState
                selectedState.value = focusState.b()
                if (focusState.b()) indexState.value = cardIndex
                return Unit
            }
            else -> {
                val focusState = p0 as FocusState
                selectedState.value = focusState.b()
                if (focusState.b()) {
                    indexState.value = cardIndex
                    // For card 4 this logs "focus row='Episodes' card=4 after ", then b_2.a_3, a
                    // plus sign, and the milliseconds of uptime elapsed since b_2.b.
                    FocusLogger.log(
                        "focus row='Episodes' card=" + cardIndex + " after " +
                            android.support.v4.media.session.b_2.a_3 + "+" +
                            (SystemClock.uptimeMillis() - android.support.v4.media.session.b_2.b) + "ms"
                    )
                }
                return Unit
            }
        }
    }
}
