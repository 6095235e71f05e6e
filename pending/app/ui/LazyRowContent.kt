/*
 * Adds rows to a lazy list: one ChannelListItem per entry in items, each given the same callbacks,
 * focus requesters and lookup maps. After those rows, and only when both header and title are set,
 * it adds a single CategoryTileContent tile. invoke must run inside a LazyListScope builder.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester

class LazyRowContent(
    val items: List<Any>,
    val header: (() -> Unit)?,
    val title: String?,
    val listState: FocusRequester,
    val onItemClick: (Any) -> Unit,
    val subtitle: String?,
    val sectionKey: String?,
    val showHeaderFlag: (Any) -> Unit,
    val focusState: FocusRequester,
    val labels: Map<String, Any>,
    val pinned: Set<String>,
    val subtitles: Map<String, Any>,
    val onRemove: (Any, Any) -> Unit,
    val actions: (Any) -> Unit,
    val enabled: Boolean,
    val emptyText: String,
) {
    operator fun invoke(rl: LazyListScope) {
        val entries = items
        // Each row's key is its entry's hashCode, so Compose tracks a row by its content rather
        // than by its position.
        rl.items(entries.size, key = { idx -> entries[idx].hashCode() }) { idx ->
            ChannelListItem(
                entries[idx],
                entries,
                listState,
                onItemClick,
                subtitle,
                sectionKey,
                showHeaderFlag,
                focusState,
                labels,
                pinned,
                subtitles,
                onRemove,
                actions,
                enabled,
            )
        }

        // Without a header lambda, the title tile is skipped even when title is set.
        if (header == null) {
            return
        }

        if (title != null) {
            val titleEntries = listOf(title)
            rl.items(titleEntries.size) { entry ->
                val t = titleEntries[entry]
                CategoryTileContent(t, emptyText, listState, onItemClick, enabled, header)
            }
        }
    }
}
