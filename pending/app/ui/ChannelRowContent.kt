/*
 * Two LazyListScope extensions that emit one ChannelChip per entry of filteredRows. Each chip gets
 * the same favorite set, category-name map and shared focus and picked state. The two differ only
 * in whether items are keyed.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.catalog.VersionDetail

// Row items keyed by entry id.
internal fun LazyListScope.ChannelRowContent(
    filteredRows: List<VersionDetail>,
    favoriteIds: Set<String>,
    categoryNameMap: HashMap<String, String>,
    lastFocusedId: MutableState<String?>,
    pickedId: MutableState<String?>
) {
    // Keyed by id, a chip's item state follows its entry when rows are filtered or reordered, and
    // ids must be unique or LazyRow throws.
    items(filteredRows, key = { it.id }) { row ->
        ChannelChip(row, favoriteIds, categoryNameMap, lastFocusedId, pickedId)
    }
}

// Row items without explicit keys.
internal fun LazyListScope.PlainChannelRowContent(
    filteredRows: List<VersionDetail>,
    favoriteIds: Set<String>,
    categoryNameMap: HashMap<String, String>,
    lastFocusedId: MutableState<String?>,
    pickedId: MutableState<String?>
) {
    // Without keys, items are identified by index, so item state stays with the position.
    items(filteredRows) { row ->
        ChannelChip(row, favoriteIds, categoryNameMap, lastFocusedId, pickedId)
    }
}
