/*
 * Runs until its coroutine is cancelled, and every 15 seconds reports progress through
 * MediaUtils.trackPlayback, but only while the player is playing.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.media.ui.MediaUtils
import kotlinx.coroutines.delay

suspend fun keepPlayerAlive(
    player: ExoPlayer,
    context: Context,
    mediaTitle: String,
    tmdbId: Long?,
    resultState: MutableState<String?>
) {
    while (true) {
        delay(15000L)
        if (player.isPlaying) {
            MediaUtils.trackPlayback(player, context, mediaTitle, tmdbId, resultState, null)
        }
    }
}
