/*
 * Checking stores this label in both states; unchecking clears labelState only while it still
 * holds this label.
 */
package app.ui

import androidx.compose.runtime.MutableState

class WatchlistToggle(
    val label: String, val mode: Int, val index: Int,
    val selectedState: MutableState<String>, val labelState: MutableState<String>, val toggleState: MutableState<Boolean?>
) : (Boolean) -> Unit {
    override operator fun invoke(checked: Boolean) {
        if (checked == true) { selectedState.value = label; labelState.value = label }
        else if (labelState.value == label) { labelState.value = "" }
        // Only the toggle with mode 0 and index 0 writes toggleState.
        if (mode == 0 && index == 0) { toggleState.value = checked }
    }
}
