package app.media.ui

import android.content.Context
import android.os.SystemClock
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import androidx.media3.exoplayer.ExoPlayer
import app.ui.AppTheme
import app.ui.PositionSaver
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MediaUtils {
    /** Licensed features (license server calls) are on unless switched off. */
    @Volatile
    var enabled: Boolean = true

    /** The address of a movie's ("movie") or an episode's ("series") stream on the saved provider account. */
    fun vodUrl(path: String, id: Long, ext: String?): String =
        "${ServerConfig.baseUrl}/$path/${ServerConfig.username}/${ServerConfig.password}/$id.${ext?.takeIf { it.isNotBlank() } ?: "mkv"}"

    /** A guide programme as a row: its time span ([startMillis] to [endMillis]) and its title; picking it runs [onClick]. */
    @JvmStatic
    @Composable
    fun EpisodeItem(startMillis: Long, endMillis: Long, title: String, onClick: () -> Unit) {
        val timeFormat = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
        Surface(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
            Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
                Text(timeFormat.format(Date(startMillis)) + " - " + timeFormat.format(Date(endMillis)), Modifier.width(110.dp), color = AppTheme.primaryColor, fontSize = 12.sp)
                Text(title, color = Color.White, fontSize = 14.sp, maxLines = 1)
            }
        }
    }

    /** [value] as an Int, held to Int's range (saturated cast). */
    @JvmStatic
    fun clampToInt(value: Long): Int = value.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()

    /** Stamps the time of the last interaction with the player's controls (index 0). */
    @JvmStatic
    fun stampUptime(stamps: LongArray) {
        stamps[0] = SystemClock.uptimeMillis()
    }

    /** Seeks by [deltaMs] (back 30 s when negative), not before the start. */
    @JvmStatic
    @JvmOverloads
    fun seekRelative(player: ExoPlayer, stamps: LongArray, deltaMs: Long = 30_000L) {
        stampUptime(stamps)
        player.seekTo((player.currentPosition + deltaMs).coerceAtLeast(0L))
    }

    @JvmStatic
    fun togglePlayPause(player: ExoPlayer, stamps: LongArray) {
        stampUptime(stamps)
        player.playWhenReady = !player.playWhenReady
    }

    /**
     * Saves where the player stands in the watch history (PositionSaver, off the main thread): the item [key] holds,
     * of [kind] ("movie"/"episode"), its series for an episode; finished as [finished] says, or (null) when the player
     * has reached the end.
     */
    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun trackPlayback(player: ExoPlayer, context: Context, kind: String, seriesId: Long?, key: MutableState<*>, finished: Boolean?) {
        val position = player.currentPosition
        val done = finished ?: (player.playbackState == androidx.media3.common.Player.STATE_ENDED)
        val duration = player.duration.coerceAtLeast(0L)
        GlobalScope.launch(Dispatchers.IO) {
            PositionSaver(context, kind, seriesId, done, position, duration, key as MutableState<String?>)()
        }
    }
}
