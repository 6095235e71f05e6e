package app.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chips.TitleChip

/**
 * Chip cell for one entry of [titles]. A chip is selected when its title
 * is in [selectedTitles] and marked when it is the last selected title.
 */
class TitleChipsContent(
    private val titles: List<String>,
    private val selectedTitles: List<String>,
    private val context: Context,
    private val toggleTitle: MutableState<String?>,
) {
    @Composable
    fun Content(index: Int) {
        // The index must be within titles, or this throws.
        val title = titles[index]
        val isSelected = title in selectedTitles
        // With no selection lastOrNull is null and matches nothing, so no chip is marked.
        val isLastSelected = selectedTitles.lastOrNull() == title
        // The first callback stores this title in toggleTitle and the second resets it to null.
        TitleChip(
            title,
            isSelected,
            isLastSelected,
            null,
            { toggleTitle.value = title },
            { toggleTitle.value = null },
            Modifier.padding(end = 10.dp, bottom = 10.dp).size(262.dp, 112.dp),
        )
    }
}
