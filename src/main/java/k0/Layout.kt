// Joins the minified names of package k0 to androidx.compose.ui.layout.
package k0

object h_2 {
    val a = androidx.compose.ui.layout.ContentScale.Crop
    val b = androidx.compose.ui.layout.ContentScale.Fit
}

