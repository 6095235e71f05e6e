// Joins the minified names of package N to androidx.compose.ui.
package N

typealias l_2 = androidx.compose.ui.Modifier

object i_2 {
    val a: androidx.compose.ui.Modifier get() = androidx.compose.ui.Modifier
}
