// The chip row that FilterChipsItem draws: its chips (Tile2), the row's scroll spec (ChipRowDefaults) and the row.
package app.ui

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

/** A chip: its [label], the count or note [trailing] after it, what clicking it does. */
fun Tile2(label: String, trailing: String?, onClick: () -> Unit) = Tile(label, trailing, onClick)

/** The chip row's defaults: [localValue] is how the row scrolls a focused chip into view (the rows' spec). */
object ChipRowDefaults {
    val localValue: BringIntoViewSpec get() = RowBringIntoViewSpec
}

/**
 * A row of [chips], each showing its label as [labels] names it (else the label itself) and its trailing text; a chip
 * taking or losing the focus is reported to [onChipFocused] with its index, and the focused one kept in [focusedChip].
 */
@Composable
fun FilterChipRow(onChipFocused: (Int, Boolean) -> Unit, labels: Map<String, String>, chips: List<Tile>, focusedChip: MutableState<Int>) {
    LazyRow(contentPadding = PaddingValues(horizontal = 4.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        itemsIndexed(chips) { index, chip ->
            Surface(onClick = chip.onClick, modifier = Modifier.onFocusChanged { state ->
                if (state.isFocused) focusedChip.value = index
                onChipFocused(index, state.isFocused)
            }) {
                Row(Modifier.padding(10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(labels[chip.label] ?: chip.label, fontSize = 15.sp)
                    chip.sub?.let { Text(it, fontSize = 15.sp, color = RowTitleColor) }
                }
            }
        }
    }
}
