package app.ui

import android.content.Context
import B.f0_2
import app.catalog.UiChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun StallWatchdog(
    tuneState: LongArray,
    context: Context,
    currentChannel: f0_2<UiChannel?>,
    notice: f0_2<String>,
    error: f0_2<Long>
) {
    /*  While the same channel is still waiting for its first frame, show a
        notice after 8 s; after 16 s start SaveResumePositionAction for the
        stream on the IO dispatcher, set the error state to -1 and announce
        a switch to another feed.
    */

    val channel = currentChannel.value ?: return
    // The id is captured before waiting, so a channel switch during either delay stops the
    // watchdog.
    val streamId = channel.streamId
    delay(8000L)
    val current = currentChannel.value
    // tuneState[1] > 0 must still hold; once it drops to zero, no notice is shown.
    if (current != null && current.streamId == streamId && tuneState[1] > 0) {
        DebugLog.log("live slow $streamId: no first frame in 8s")
        notice.value = "Still connecting…"
        delay(8000L)
        val latest = currentChannel.value
        if (latest != null && latest.streamId == streamId && tuneState[1] > 0) {
            DebugLog.log("live stall $streamId: no first frame in 16s")
            // Runs in GlobalScope, so the save continues even if this watchdog is cancelled.
            GlobalScope.launch(Dispatchers.IO) { SaveResumePositionAction(context, streamId, "live") }
            error.value = -1L
            notice.value = "No signal — trying another feed"
        }
    }
}
