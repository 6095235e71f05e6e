// Joins the minified names of package x to androidx.compose.foundation.shape.
package x

object f_2 {
    fun a(percent: Int) = androidx.compose.foundation.shape.RoundedCornerShape(percent)
    fun a(size: Float) = androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(size))
}
