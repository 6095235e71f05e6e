// Joins the minified names of package t to androidx.compose.foundation.lazy.
package t

typealias z_2 = androidx.compose.foundation.lazy.LazyListState

/** LazyListState.scrollToItem(index, scrollOffset). */
suspend fun z_2.j(index: Int, scrollOffset: Int) = scrollToItem(index, scrollOffset)
