// Joins the minified names of package F0 to androidx.compose.ui.unit.
package F0

typealias i_2 = androidx.compose.ui.unit.IntSize
