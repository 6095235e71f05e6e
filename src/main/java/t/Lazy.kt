// Joins the minified names of package t to androidx.compose.foundation.lazy.
package t

/** The list's scroll position (LazyListScrollPosition): [b] the first visible item's index, [c] its scroll offset. */
val androidx.compose.foundation.lazy.LazyListState.d: ScrollPosition get() = ScrollPosition({ firstVisibleItemIndex }, { firstVisibleItemScrollOffset })
class ScrollPosition(val b: IntValue, val c: IntValue)
/** An int state read as the list reads it (`j` = intValue). */
fun interface IntValue { fun j(): Int }

/** scrollToItem: moves the list to [index] at once. */
suspend fun androidx.compose.foundation.lazy.LazyListState.Companion.f(state: androidx.compose.foundation.lazy.LazyListState, index: Int) = state.scrollToItem(index)

/** scrollToItem: moves the list to [index] at [offset] past the list's start. */
suspend fun androidx.compose.foundation.lazy.LazyListState.j(index: Int, offset: Int) = scrollToItem(index, offset)

/** The list's layout info: [a] its viewport size (IntSize's packed value), [k] its viewport start offset. */
fun androidx.compose.foundation.lazy.LazyListState.h(): ListLayout = ListLayout(layoutInfo)
class ListLayout(info: androidx.compose.foundation.lazy.LazyListLayoutInfo) {
    private val size = info.viewportSize
    val k: Int = info.viewportStartOffset
    fun a(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
}
