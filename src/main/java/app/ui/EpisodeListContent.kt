/*
 * Renders an episode strip inside a Box, with two branches. While loadingState is true, it hands
 * the list state and a ConnectionTask content block to l0.d_2.a. Otherwise, if items exist, it
 * draws up to six rows from startIndex, each showing a formatted start time and the title. Only
 * the first row is highlighted. If loading is false and items is empty, nothing is drawn.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.ConnectionTask
import java.text.SimpleDateFormat
import java.util.Date
import androidx.compose.foundation.lazy.LazyListState

/**
 * selectedIndex is only used by the ConnectionTask in the loading branch. In the static list, the
 * highlighted row is always the one at startIndex.
 */
class EpisodeListContent(
    private val theme: LazyListState,
    private val items: List<EpisodeItem>,
    private val startIndex: Int,
    private val dateFormat: SimpleDateFormat,
    private val loadingState: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int>
) {
    @Composable
    fun BoxScope.Content() {
        val loading = loadingState.value
        if (loading) {
            // Loading takes priority: even when items is non-empty, only this branch renders.
            l0.d_2.a(Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 8.dp), theme) {
                ConnectionTask(items, startIndex, selectedIndex, dateFormat).invoke(this)
            }
        } else if (items.isNotEmpty()) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 8.dp)) {
                // Show at most six entries, starting with the current one
                val end = minOf(startIndex + 6, items.size)
                // If startIndex is at or past items.size, end is smaller than startIndex and no
                // rows are drawn. For example, with startIndex 3 and 5 items, end is 5 and rows 3
                // and 4 are shown.
                for (i in startIndex until end) {
                    val item = items[i]
                    // Only the first shown row counts as selected and gets the primary color,
                    // y0.l_2.n and the "▶ " marker.
                    val isSelected = i == startIndex
                    Row(modifier = Modifier.padding(vertical = 3.dp)) {
                        // startTime is treated as seconds and scaled to milliseconds for Date. The
                        // three-space prefix on unselected rows keeps the times roughly aligned in
                        // the fixed 58dp column.
                        G2.d0_2.b(
                            (if (isSelected) "▶ " else "   ") + dateFormat.format(Date(item.startTime * 1000)),
                            Modifier.width(58.dp),
                            if (isSelected) AppTheme.textPrimary else AppTheme.textSecondary,
                            12.sp,
                            null,
                            if (isSelected) y0.l_2.n else y0.l_2.k
                        )
                        G2.d0_2.b(
                            item.title,
                            Modifier,
                            if (isSelected) AppTheme.textPrimary else AppTheme.textSecondary,
                            12.sp,
                            null,
                            if (isSelected) y0.l_2.n else y0.l_2.k,
                            null,
                            TextUnit.Unspecified,
                            null,
                            null,
                            TextUnit.Unspecified,
                            TextOverflow.Clip,
                            true,
                            1
                        )
                    }
                }
            }
        }
    }
}
