// Joins the minified names of package N to androidx.compose.ui.
package N

object a_2 {
    val j = androidx.compose.ui.Alignment.TopCenter
    val p = androidx.compose.ui.Alignment.BottomCenter
    val m = androidx.compose.ui.Alignment.Center
    val t = androidx.compose.ui.Alignment.Start
    val u = androidx.compose.ui.Alignment.CenterHorizontally
}

object i_2 {
    @JvmField val a: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
