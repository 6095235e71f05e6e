// Joins the minified names of package S to androidx.compose.ui.focus.
package S

typealias q = androidx.compose.ui.focus.FocusRequester
typealias t_2 = androidx.compose.ui.focus.FocusState
typealias l_2 = androidx.compose.ui.focus.FocusProperties
typealias i_2 = androidx.compose.ui.focus.FocusManager
typealias k_2 = androidx.compose.ui.focus.FocusManager
typealias b_2 = androidx.compose.ui.focus.FocusDirection

/** requestFocus. */
fun q.b() = requestFocus()

/** FocusRequester's requests for the Java classes, which can't see the library's no-argument form. */
object Focus {
    @JvmStatic fun requestFocus(requester: q): Boolean = requester.requestFocus()
}
