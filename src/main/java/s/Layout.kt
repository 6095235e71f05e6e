// Joins the minified names of package s to androidx.compose.foundation.layout.
package s

typealias s_2 = androidx.compose.foundation.layout.BoxWithConstraintsScope
