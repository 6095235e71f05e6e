/*
 * Renders the channel at `index` as a brand chip. Its box writes that channel into `focusedItem`
 * whenever it gains focus, so the shared state always names the most recently focused chip.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.focus.onFocusChanged
import app.catalog.UiChannel

@Composable
fun CarouselItemContent(
    index: Int,
    items: List<UiChannel>,
    focusedItem: MutableState<UiChannel?>,
    editable: Boolean,
    onSelect: (UiChannel) -> Unit,
    selectedIds: MutableState<Set<String>>,
) {
    // `index` must lie within `items`; an out-of-range index throws before anything is drawn.
    val ch = items[index]
    Box(
        modifier =
            Modifier.onFocusChanged {
                if (it.isFocused) focusedItem.value = ch
            },
    ) {
        brandChip(ch, selectedIds.value, editable) { onSelect(ch) }
    }
}
