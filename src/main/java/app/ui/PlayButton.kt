/*
 * Renders the play button label. With an episode it shows RESUME when resume is set, NEXT when any
 * history entry is finished, and PLAY otherwise, followed by the season and episode numbers.
 * Without an episode it shows a bare PLAY.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import app.catalog.UiEpisode
import app.catalog.WatchHistoryEntity

@Composable
fun RowScope.PlayButton(
    episode: UiEpisode?,
    resume: Boolean,
    playlist: MutableState<List<WatchHistoryEntity>>
) {
    val ep = episode
    if (ep != null) {
        val hist = playlist.value
        val verb = when {
            resume -> "RESUME"
            // Any finished entry in the whole list selects NEXT, not only one for this episode.
            hist.any { it.finished } -> "NEXT"
            else -> "PLAY"
        }
        Text(
            "▶  $verb  S${ep.season} E${ep.episode}",
            fontSize = 17.sp,
            fontWeight = y0.l_2.n,
            maxLines = 1
        )
    } else {
        Text("▶  PLAY", fontSize = 17.sp, fontWeight = y0.l_2.n, maxLines = 1)
    }
}
