// Joins the minified names of package U to androidx.compose.ui.graphics.
package U

import androidx.compose.ui.graphics.Color

object o_2 {
    fun d(value: Long) = Color(value)
    val a = androidx.compose.ui.graphics.RectangleShape
}

object t_2 {
    val f = Color.Transparent
    val c = Color.White
    fun b(alpha: Float, color: Color) = color.copy(alpha = alpha)
}
