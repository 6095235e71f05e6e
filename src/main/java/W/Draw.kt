// Joins the minified names of package W to androidx.compose.ui.graphics.drawscope.
package W

typealias d_2 = androidx.compose.ui.graphics.drawscope.DrawScope

object f_2 {
    val b = androidx.compose.ui.graphics.drawscope.Fill
}
