/*
 * Scrolls one list to its second item, waits for layout to settle, then logs where both lists
 * ended up, tagged with the episode's season and episode numbers.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.catalog.UiEpisode

class LaneLogger(
    private val lane: LazyListState,
    private val density: Density,
    private val route: LazyListState
) {
    suspend fun run(episode: UiEpisode) {
        // With a 1000 px viewport and density 2, the offset is 300 px plus 15 dp (30 px), which
        // gives -330.
        val offset = -(lane.layoutInfo.viewportSize.height * 0.3f + with(density) { (4 + 110 * 0.1f).dp.toPx() }).toInt()
        // A failed scroll is swallowed, so the positions are still read and logged.
        runCatching {
            lane.scrollToItem(1, offset)
        }
        // Let two frames pass before reading the scroll positions
        repeat(2) {
            withFrameNanos { }
        }
        val c1 = lane.firstVisibleItemIndex
        val c2 = lane.firstVisibleItemScrollOffset
        val r1 = route.firstVisibleItemIndex
        val r2 = route.firstVisibleItemScrollOffset
        AppLogger.log(
            StringBuilder("sdetail land S").append(episode.season).append("E")
                .append(episode.episode).append(" col=").append(c1).append("/").append(c2)
                .append(" lane=").append(r1).append("/").append(r2).toString()
        )
    }
}
