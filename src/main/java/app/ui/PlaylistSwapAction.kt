/*
 * Resets the shared playback states and reads the playlist's saved watch history. It then loads
 * the item key as a media URI on the player and starts it, seeking only past one minute.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.util.performSuspending
import app.catalog.DbStatement
import app.catalog.WatchHistoryEntity

/** Switches playback to another playlist entry and resumes it from the saved position, if any. */
class PlaylistSwapAction(
    private val lastKeyHolder: Array<String?>,
    private val itemKey: String,
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val playlistKey: String,
    private val playlistName: String,
    private val player: ExoPlayer,
    private val readyState: MutableState<Boolean>,
    private val positionState: MutableState<Long>,
    private val bufferedState: MutableState<Long>,
) {
    @Suppress("UNUSED_VARIABLE", "UNUSED_VALUE", "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
    suspend fun run() {
            // The holder's first slot remembers the last item started, and a call with the same
            // key returns at once. The slot is set before the lookup, so a lookup that throws
            // still blocks a later call with that key.
            if (lastKeyHolder[0] == itemKey) {
                return
            }
            lastKeyHolder[0] = itemKey
            loadingState.value = false
            readyState.value = true
            positionState.value = 0L
            bufferedState.value = 0L
            val dao = DatabaseSnapshot.getDatabase(context).dao()
            // A missing record, or one marked finished, restarts the item from 0.
            val resumePoint =
                when (val watchHistoryEntity = performSuspending(dao.db, true, false, DbStatement(playlistKey, 4, playlistName)) as WatchHistoryEntity?) {
                    null -> 0L
                    else -> if (watchHistoryEntity.finished) 0L else watchHistoryEntity.positionMs
                }
            player.setMediaItem(MediaItem.fromUri(itemKey))
            player.prepare()
            // A saved 45_000 starts from 0, while 90_000 seeks there. The log divides by 1000, so
            // 90_500 shows as 90s.
            if (resumePoint > 60_000L) {
                player.seekTo(resumePoint)
            }
            player.play()
            AppLogger.log("playlist swap -> " + playlistName + " key=" + playlistKey + " resume=" + (resumePoint / 1000L) + "s")
    }
}
