/*
 * Waits 120 ms, requests focus on the restart card, then logs the current lens values joined with
 * commas.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class LensChangeRestarter(
    private val lensState: MutableState<List<String>>,
    private val focusRestarter: FocusRequester,
) {
    suspend fun restart() {
        delay(120)
        // Any throwable from the request is swallowed, so the log line still runs.
        try {
            focusRestarter.requestFocus()
        } catch (_: Throwable) {
            // focus request failures are ignored
        }
        Logger2.log("lens changed -> restart card focused: " + lensState.value.joinToString(","))
    }
}
