// Joins the minified names of package W to androidx.compose.ui.graphics.drawscope.
package W

object f_2 {
    val b = androidx.compose.ui.graphics.drawscope.Fill
}
