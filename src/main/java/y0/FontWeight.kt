// Joins the minified names of package y0 to androidx.compose.ui.text.font.
package y0

object l_2 {
    val n = androidx.compose.ui.text.font.FontWeight.Bold
    val m = androidx.compose.ui.text.font.FontWeight.Medium
    val k = androidx.compose.ui.text.font.FontWeight.Normal
}
