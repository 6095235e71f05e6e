/*
 * Polls once a minute, forever, and pauses the player once fifteen minutes pass with no recorded
 * activity, unless the preview is focused or an idle pause is already set.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import K1.g
import n1.P
import androidx.media3.common.BasePlayer

class IdlePauseWatcher(
    private val player: ExoPlayer,
    private val isPreviewFocused: MutableState<Boolean>,
    private val isIdlePaused: MutableState<Boolean>,
    private val lastActivityTime: MutableState<Long>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(60_000)
            if (!isPreviewFocused.value && !isIdlePaused.value && (player as BasePlayer).g()) {
                // 15 * 60 * 1000 = 900,000 ms since lastActivityTime was last written.
                if (System.currentTimeMillis() - lastActivityTime.value > 15 * 60 * 1000L) {
                    player.P(false)
                    // Setting the flag makes later ticks skip the check, so the pause happens once
                    // until something clears it.
                    isIdlePaused.value = true
                    Logger2.log("live idle pause")
                }
            }
        }
    }
}
