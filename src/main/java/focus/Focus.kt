// Joins the names of package focus to androidx.compose.ui.focus.
package focus

typealias Query = androidx.compose.ui.focus.FocusRequester
typealias FocusProperties = androidx.compose.ui.focus.FocusProperties
