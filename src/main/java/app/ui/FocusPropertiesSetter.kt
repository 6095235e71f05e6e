/*
 * Acts as a focusProperties block: a function that receives FocusProperties and writes canFocus
 * from the stored flag.
 */
package app.ui

import androidx.compose.ui.focus.FocusProperties

// Sets whether the target can take focus.
private class FocusPropertiesSetter(
    private val kind: Int,
    private val focusable: Boolean,
) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        // Every kind, listed or not, assigns the same value, so only focusable decides the
        // outcome.
        when (kind) {
            0 -> properties.canFocus = focusable
            1 -> properties.canFocus = focusable
            2 -> properties.canFocus = focusable
            3 -> properties.canFocus = focusable
            4 -> properties.canFocus = focusable
            5 -> properties.canFocus = focusable
            else -> properties.canFocus = focusable
        }
    }
}
