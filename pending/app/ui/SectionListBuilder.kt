/*
 * Adds one ContinueWatchingItem row per UiMovie to a lazy list. Every row gets the same focus
 * sets, spacing values, shared expanded state and onSelect callback. invoke must run inside a
 * LazyListScope builder, and the rows keep the order of items.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.catalog.UiMovie

class SectionListBuilder(
    val items: List<UiMovie>,
    val focusIndex: Set<String>,
    val hasFocus: Map<String, Any>,
    val spacingA: Float,
    val spacingB: Float,
    val spacingC: Float,
    val keys: HashMap<String, Any>,
    val actionsEnabled: Boolean,
    val expandedKey: MutableState<Boolean>,
    val onSelect: (Any) -> Unit,
    val subtitle: String,
    val title: String,
) {
    operator fun invoke(lrs: LazyListScope) {
        val entries = items
        // Keys use streamId, so a row's state follows its movie when the list reorders.
        lrs.items(entries.size, key = { row ->
            entries[row].streamId
        }) { idx ->
            ContinueWatchingItem(
                entries[idx],
                focusIndex,
                hasFocus,
                spacingA,
                spacingB,
                spacingC,
                keys,
                actionsEnabled,
                expandedKey,
                onSelect,
                subtitle,
                title,
            )
        }
    }
}
