// Joins the minified names of package l0 to the Kotlin library: d_2.h is coerceAtLeast, d_2.a is LazyColumn.
package l0

object d_2 {
    /** coerceAtLeast. */
    @JvmStatic fun h(value: Long, minimum: Long): Long = value.coerceAtLeast(minimum)

    /** LazyColumn with [modifier] and [state], its items given by [content]. */
    @androidx.compose.runtime.Composable
    fun a(modifier: androidx.compose.ui.Modifier, state: androidx.compose.foundation.lazy.LazyListState, content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit) =
        androidx.compose.foundation.lazy.LazyColumn(modifier, state, content = content)
}
