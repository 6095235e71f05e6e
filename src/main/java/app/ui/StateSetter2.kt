/*
 * Uses one callback class for many state writes. kind chooses how the argument is cast and where
 * it goes. A wrong argument type throws ClassCastException.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.media3.ui.PlayerView
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.FocusInteraction

/** Writes a callback's argument into the target state, depending on kind. */
class StateSetter2(
    private val kind: Int,
    private val target: MutableState<Any?>,
) : (Any?) -> Unit {
    /** The form that StartupAction builds, state first. */
    constructor(target: MutableState<*>, kind: Int) : this(kind, target as MutableState<Any?>)

    override fun invoke(v: Any?) {
        // Most FocusState kinds store isFocused. Kind 4 stores hasFocus. Kind 12 and the
        // Interaction fallback only ever set true and never reset the state.
        when (kind) {
            1 -> target.value = v as LicenseResult?
            6 -> target.value = (v as FocusState).isFocused
            11 -> target.value = (v as FocusState).isFocused
            15 -> target.value = v as String
            16 -> target.value = v as String?
            8 -> target.value = (v as FocusState).isFocused
            17 -> target.value = v as IntSize?
            13 -> target.value = (v as FocusState).isFocused
            // Kind 7 reads the state instead of writing it, applying the stored number as the
            // view's resizeMode.
            7 -> { (v as PlayerView).resizeMode = (target.value as Number).toInt() }
            14 -> target.value = v as Function1<*, *>
            10 -> target.value = (v as FocusState).isFocused
            0, 2, 5 -> target.value = v as Function1<*, *>
            3, 9 -> target.value = v as Boolean
            12 -> if ((v as FocusState).isFocused) target.value = true
            4 -> target.value = (v as FocusState).hasFocus
            else -> if ((v as Interaction) is FocusInteraction.Focus) target.value = true
        }
    }
}
