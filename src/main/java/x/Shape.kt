// Joins the minified names of package x to androidx.compose.foundation.shape.
package x

/**
 * Rounded shapes with one size on all four corners: the Int overload takes a percent of the
 * shape's size, the Float overload a size in Dp.
 */
object f_2 {
    fun a(percent: Int) = androidx.compose.foundation.shape.RoundedCornerShape(percent)
    fun a(size: Float) = androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(size))
}

fun d_2(percent: Int) = androidx.compose.foundation.shape.CornerSize(percent)

/**
 * A rounded shape with its own size on each corner, given in start/end order rather than
 * left/right.
 */
fun e_2(
    topStart: androidx.compose.foundation.shape.CornerSize, topEnd: androidx.compose.foundation.shape.CornerSize,
    bottomEnd: androidx.compose.foundation.shape.CornerSize, bottomStart: androidx.compose.foundation.shape.CornerSize,
) = androidx.compose.foundation.shape.RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
