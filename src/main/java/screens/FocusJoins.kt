// Joins the focus setters that the screens' lambdas call to androidx.compose.ui.focus.
package screens

import androidx.compose.ui.focus.FocusProperties

/** Whether the target may take focus (FocusProperties.canFocus). */
fun FocusProperties.setCanFocus(canFocus: Boolean) {
    this.canFocus = canFocus
}
