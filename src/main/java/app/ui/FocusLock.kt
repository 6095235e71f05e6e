package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusState

/**
 * Focus callbacks for the item at [value]. Kinds 0 and 2 let it take focus only
 * when the index is valid and [selection] holds no text; kind 1 stores the index
 * in [selection] on focus and resets it to -1 when this item loses focus.
 */
internal class FocusLock(
    private val value: Int,
    private val kind: Int,
    private val selection: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as FocusProperties).canFocus = value >= 0 && selection.value as String? == null
            }
            1 -> {
                // Only the item whose index is stored clears it, so a late focus loss does not
                // erase the index another item has set since.
                if ((p1 as FocusState).isFocused) selection.value = value
                else if ((selection.value as Number).toInt() == value) selection.value = (-1)
            }
            else -> {
                (p1 as FocusProperties).canFocus = value >= 0 && selection.value as String? == null
            }
        }
    }
}
