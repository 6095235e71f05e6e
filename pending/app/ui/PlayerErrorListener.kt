package app.ui

import android.content.Context
import android.view.View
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
) : app.selection.L_2 {
    override fun B(error: app.selection.H_2) {
        val detail = error.cause?.toString().orEmpty()
        // Code 458 anywhere in the cause text wins over the error code i; unmatched codes get the
        // generic message.
        statusState.value =
            if (detail.contains("458")) {
                "Account busy — retrying…"
            } else {
                when (error.i) {
                    3002 -> "Adjusting format — retrying…"
                    4003 -> "This quality exceeds this device — try the HD version"
                    else -> "Channel unavailable — try another"
                }
            }
        AppLog.log("live playError ${error.a()} $detail")
        // A failed open is recorded unless the cause reports code 458 (account busy).
        if (durations[0] > 0 && !detail.contains("458")) {
            // Read before launching, so the coroutine writes the channel that failed even if
            // durations[0] changes later.
            val channel = durations[0]
            // GlobalScope runs the write on IO, outside the lifetime of any screen scope.
            GlobalScope.launch(Dispatchers.IO) {
                saveResumePosition(
                    context,
                    channel = channel,
                    playbackClass = "live",
                )
            }
        }
    }

    override fun E(z: Boolean) {
        view.keepScreenOn = z
    }

    override fun r() {
        // Clears any error message set by B.
        statusState.value = null
        // durations[1] holds the open start time; the delay until this callback is recorded once.
        val channel = durations[0]
        if (channel > 0 && durations[1] > 0) {
            // Clamped at zero so a wall clock moved backwards never yields a negative latency.
            val latency = (System.currentTimeMillis() - durations[1]).toInt().coerceAtLeast(0)
            GlobalScope.launch(Dispatchers.IO) {
                saveStartLatency(
                    context,
                    channel = channel,
                    playbackClass = "live",
                    latency = latency,
                )
            }
            // Cleared so later r() calls for the same open skip the latency write.
            durations[1] = 0
        }
    }
}
