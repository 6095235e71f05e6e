// Joins the minified names of package k0 to androidx.compose.ui.layout.
package k0

typealias N_2 = androidx.compose.ui.layout.Placeable.PlacementScope
typealias O_2 = androidx.compose.ui.layout.Placeable
