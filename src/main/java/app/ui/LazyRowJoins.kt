// Joins the names that the lazy rows hand their items to: the prefetcher over a row's items, and the channel row as
// a row's item content.
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.catalog.SparseItemList
import java.util.HashMap

/** The prefetcher that reads [source]'s item at each index the row asks for. */
fun ListPrefetcher(source: SparseItemList, variant: Int): ListPrefetcher = ListPrefetcher(variant, source)

/** LazyChannelRow as a row's item content: the tile at the row's index over the given inputs, drawn in [mode]. */
@Suppress("UNCHECKED_CAST")
fun LazyChannelRow(
    source: SparseItemList, visibleIndices: Set<*>, focusRequesters: HashMap<*, *>, row: Int,
    position: MutableState<Any?>, isFocused: MutableState<Any?>, mode: Int,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    LazyChannelRow(
        mode, source, visibleIndices as MutableSet<Int>, focusRequesters as HashMap<Int, FocusRequester>, row,
        position as MutableState<Int>, isFocused as MutableState<Int>,
    )(index)
}
