/*
 * Fills a lazy list with one row per item of the sparse source, with the mode choosing the
 * variant: mode 0 pairs prefetcher 1 with row 0, and any other mode pairs prefetcher 2 with row 1.
 */
package app.ui

import app.catalog.SparseItemList
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class LazyRowContent2(private val source: SparseItemList, private val ids: Set<*>, private val counts: HashMap<*, *>, private val slot: Int, private val selectedState: MutableState<Any?>, private val focusState: MutableState<Any?>, private val mode: Int) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val lazyListScope = p1
        // The count is read once per invocation, so the list size matches the source at that
        // moment.
        val size = this.source.itemCount()
        when (this.mode) {
            // Only the variant numbers differ between branches; every row gets the same ids,
            // counts, slot and shared states.
            0 -> lazyListScope.items(size, null, ListPrefetcher(this.source, 1), J.b_2(-1091073711, LazyChannelRow(this.source, this.ids, this.counts, this.slot, this.selectedState, this.focusState, 0), true))
            else -> lazyListScope.items(size, null, ListPrefetcher(this.source, 2), J.b_2(-1091073711, LazyChannelRow(this.source, this.ids, this.counts, this.slot, this.selectedState, this.focusState, 1), true))
        }
    }
}
