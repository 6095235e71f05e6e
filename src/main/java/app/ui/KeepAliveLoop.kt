package app.ui

import android.os.SystemClock
import androidx.media3.exoplayer.ExoPlayer

// Name: KeepAliveLoop
// Responsibility: While both flags are set, checks every 500 milliseconds and clears the first flag once
// more than 4 seconds passed since the last player activity and the player check passes.
suspend fun KeepAliveLoop(
    lastPlayerActivityTimestamp: LongArray,
    exoPlayer: ExoPlayer,
    wasPlayerPlayingBeforeSettingsOpened: B.f0_2<Boolean>,
    lastFocusChangeTimestamp: B.f0_2<Boolean>
) {
    // The loop ends once either flag is cleared here or elsewhere.
    while (wasPlayerPlayingBeforeSettingsOpened.value && lastFocusChangeTimestamp.value) {
        // The delay comes first, so the first check happens at least 500 ms after entry.
        F3.D_2.g(500L)

        // Uptime ignores wall-clock changes. E.g. activity at 10000 and now 14600 gives 4600 >
        // 4000; exactly 4000 is not idle.
        val playerActivityIdle = SystemClock.uptimeMillis() - lastPlayerActivityTimestamp[0] > 4000L

        if (playerActivityIdle) {
            val playerFlag = exoPlayer.isPlaying
            if (playerFlag) {
                wasPlayerPlayingBeforeSettingsOpened.value = false
            }
        }
    }
}
