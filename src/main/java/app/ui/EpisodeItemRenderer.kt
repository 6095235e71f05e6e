/*
 * Draws one row of a lazy program list from the episode at the given index: a fixed-width
 * start-time column and a title. The current index is read from shared state, so the row is
 * restyled on recomposition when that index moves. The selected index is fixed for each renderer.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date

/** One list row: start time and title, emphasised for the current and the selected entry. */
internal class EpisodeItemRenderer(
    private val episodes: List<ProgramEntry>,
    private val selectedIndex: Int,
    private val currentIndexState: MutableState<Int>,
    private val timeFormat: SimpleDateFormat,
) {
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
                // The index must lie within episodes, because the list access throws otherwise.
                val episode = episodes[index]
                val isCurrentItem = index == currentIndexState.value
                // When an index is both current and selected, the current styling wins for colour,
                // size and padding.
                val isSelectedItem = index == selectedIndex
                Row(
                    modifier = Modifier.padding(vertical = if (isCurrentItem) 5.dp else 3.dp),
                ) {
                    // startTime counts seconds and is scaled to milliseconds for Date. The
                    // two-character marker against three spaces keeps the times roughly aligned
                    // for the selected row.
                    val topLabel = (if (isSelectedItem) "\u25b6 " else "   ") + timeFormat.format(Date(episode.startTime * 1000))
                    Text(
                        text = topLabel,
                        modifier = Modifier.width(64.dp),
                        color = if (isCurrentItem) Color.White else AppTheme.primaryColor,
                        fontSize = if (isCurrentItem) 15.sp else 12.sp,
                        fontWeight = if (isCurrentItem) FontWeight.Bold else FontWeight.Normal,
                    )
                    // A selected title is bold and uses the card colour. A current title may wrap
                    // to two lines, and all others are cut to one.
                    Text(
                        text = episode.title,
                        color = if (isCurrentItem) Color.White else if (isSelectedItem) AppTheme.cardColor else AppTheme.primaryColor,
                        fontSize = if (isCurrentItem) 15.sp else 12.sp,
                        fontWeight = if (isCurrentItem || isSelectedItem) FontWeight.Bold else FontWeight.Normal,
                        maxLines = if (isCurrentItem) 2 else 1,
                    )
                }
    }
}
