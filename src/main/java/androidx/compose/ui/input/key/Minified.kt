// Joins the minified names of package androidx.compose.ui.input.key to the key input modifiers.
package androidx.compose.ui.input.key

object a_2 {
    /** onKeyEvent: [modifier] with [onKeyEvent] run on each hardware key event that reaches the focused element. */
    @JvmStatic
    fun b(modifier: androidx.compose.ui.Modifier, onKeyEvent: (KeyEvent) -> Boolean): androidx.compose.ui.Modifier =
        modifier.onKeyEvent(onKeyEvent)
}
