package app.ui

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

/** Every 300 ms publishes the player's position, and its duration once that is positive. */
internal class PlayerPositionPoller(
    private val player: ExoPlayer,
    private val positionState: MutableState<Long?>,
    private val durationState: MutableState<Long?>,
) {
    /**
     * Loops until the coroutine is cancelled; delay is where cancellation takes effect.
     */
    suspend fun run() {
        while (true) {
            positionState.value = player.currentPosition
            val duration = player.duration
            // ExoPlayer reports an unknown duration as a negative value, so the last positive
            // duration is kept.
            if (duration > 0L) {
                durationState.value = duration
            }
            delay(300L)
        }
    }
}
