/*
 * Serves as many UI callbacks in one class, with kind choosing how the incoming value updates the
 * shared MutableState. Most kinds copy a Boolean or a focus flag into it, a few also log focus
 * changes, one returns a dot marker without writing, and one stores a channel paired with "grid".
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import app.catalog.ChannelInfo
import androidx.compose.ui.focus.FocusState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.FocusInteraction

class StateUpdateCallback(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            19 -> {
                val state = state
                val t = p1 as FocusState
                // The old value is read before the write so the leave message is logged only on a
                // true-to-false change, not when focus was never held.
                val wasFocused = state.value as Boolean
                state.value = t.b()
                if (t.b()) Logger2.log("focus -> preview window")
                else if (wasFocused) Logger2.log("focus LEFT preview window")
                Unit
            }
            16 -> {
                val p1 = p1 as Int
                // Returns a filled dot for the index equal to the one read from state and a hollow
                // dot otherwise; with a read index of 2, input 2 gives ● and 3 gives ○.
                if (p1 == LiveTvUi.readIndex(state)) "●" else "○"
            }
            0, 1, 2 -> {
                // A non-Boolean argument throws ClassCastException here and in the next group.
                val bool = p1 as Boolean
                state.value = bool
                Unit
            }
            18, 17, 21, 20, 25 -> {
                val bool = p1 as Boolean
                state.value = bool
                Unit
            }
            3 -> {
                val t = p1 as FocusState
                state.value = t.b()
                Unit
            }
            11, 8, 14, 13 -> {
                val t = p1 as FocusState
                state.value = t.b()
                Unit
            }
            23 -> {
                val t = p1 as FocusState
                val bool = t.b()
                state.value = bool
                if (t.b()) Logger2.log("focus -> epg window")
                Unit
            }
            4 -> {
                val t = p1 as FocusState
                // Only gaining focus writes true; losing focus leaves the state as it was.
                if (t.b()) {
                    state.value = true
                }
                Unit
            }
            5 -> {
                val t = p1 as FocusState
                state.value = t.b()
                if (t.b()) {
                    B.n_2.w(
                        "focus hero after ",
                        "${android.support.v4.media.session.b_2.a_3}+${SystemClock.uptimeMillis() - android.support.v4.media.session.b_2.b}ms"
                    )
                }
                Unit
            }
            10 -> {
                // Stores the argument as it is, with no cast.
                state.value = p1
                Unit
            }
            9, 12, 7 -> {
                val t = p1 as FocusState
                val bool = t.a()
                state.value = bool
                Unit
            }
            6 -> {
                val h = p1 as Interaction
                if (h is FocusInteraction.Focus) {
                    // Only an FocusInteraction.Focus event sets true, and nothing here resets it to false.
                    if (!(state.value as Boolean)) {
                        state.value = true
                    }
                }
                Unit
            }
            22 -> {
                // A value that is not a ChannelInfo throws ClassCastException.
                state.value = Pair(p1 as ChannelInfo, "grid")
                Unit
            }
            15 -> {
                // Ignores its argument and always sets true.
                state.value = true
                Unit
            }
            else -> {
                // Any kind not listed, such as 24, stores the argument unchanged, as kind 10 does.
                state.value = p1
                Unit
            }
        }
    }
}

/** The same callback under the name that PlayerPanel builds it by. */
typealias StateLambda = StateUpdateCallback
