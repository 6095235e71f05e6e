/*
 * Acts as a Media3 player listener that turns errors into a status line, records channel opens in
 * the background and ties keep-screen-on to playback. The shared durations array is read as
 * channel id in slot 0 and start time in slot 1; only slot 1 is ever written here.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Reports player errors and manages the keep-screen-on flag on the host view. */
internal class PlayerErrorListener(
    private val durations: LongArray,
    private val context: Context,
    private val statusState: MutableState<String?>,
    private val view: View,
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        // A null cause gives an empty detail, so only the error code picks the message.
        val detail = error.cause?.toString().orEmpty()
        statusState.value =
            if (detail.contains("458")) {
                "Account busy — retrying…"
            } else {
                // The 458 check on the cause takes priority over these codes, and any other code
                // gets the generic message.
                when (error.errorCode) {
                    3002 -> "Adjusting format — retrying…"
                    4003 -> "This quality exceeds this device — try the HD version"
                    else -> "Channel unavailable — try another"
                }
            }
        AppLogger.log("live playError ${error.errorCodeName} $detail")
        // A failed open is recorded unless the cause reports code 458 (account busy).
        if (durations[0] > 0 && !detail.contains("458")) {
            val channel = durations[0]
            GlobalScope.launch(Dispatchers.IO) {
                SaveResumePositionAction(
                    context,
                    itemId = channel,
                    category = "live",
                )
            }
        }
    }

    override fun onIsPlayingChanged(z: Boolean) {
        view.keepScreenOn = z
    }

    override fun onRenderedFirstFrame() {
        statusState.value = null
        // durations[1] holds the open start time; the delay until this callback is recorded once.
        val channel = durations[0]
        if (channel > 0 && durations[1] > 0) {
            // Example: start 1000 and first frame at 1350 give 350; a clock that moved backwards
            // gives 0.
            val latency = (System.currentTimeMillis() - durations[1]).toInt().coerceAtLeast(0)
            GlobalScope.launch(Dispatchers.IO) {
                SaveRecentEntry(
                    context,
                    recordId = channel,
                    recordName = "live",
                    recordType = latency,
                ).run()
            }
            // Zeroing slot 1 stops later first frames from recording again until slot 1 is set
            // anew.
            durations[1] = 0
        }
    }
}
