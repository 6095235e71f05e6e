// Joins the minified names of package S to androidx.compose.ui.focus.
package S

typealias q = androidx.compose.ui.focus.FocusRequester
typealias t_2 = androidx.compose.ui.focus.FocusState
typealias i_2 = androidx.compose.ui.focus.FocusManager
typealias k_2 = androidx.compose.ui.focus.FocusManager
