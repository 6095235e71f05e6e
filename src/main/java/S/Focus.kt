// Joins the minified names of package S to androidx.compose.ui.focus.
package S

/** requestFocus. */
fun androidx.compose.ui.focus.FocusRequester.b() = requestFocus()

/** FocusRequester's requests for the Java classes, which can't see the library's no-argument form. */
object Focus {
    @JvmStatic fun requestFocus(requester: androidx.compose.ui.focus.FocusRequester): Boolean = requester.requestFocus()
}
