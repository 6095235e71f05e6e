package app.ui

import androidx.compose.ui.focus.FocusRequester

/**
 * Waits 150 ms, then requests focus on [entry]; a failed request is ignored.
 */
class DelayedReleaseJob(
    private val entry: FocusRequester,
) {
    suspend fun run() {
        kotlinx.coroutines.delay(150)
        // Exceptions from requestFocus are swallowed, so a failed request never fails the job.
        runCatching { entry.requestFocus() }
    }
}
