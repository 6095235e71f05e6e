/*
 * Shortly after fullscreen is entered, checks whether focus survived and, if not, flags it dead
 * and tries to claim it again.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import androidx.compose.ui.focus.FocusRequester

class FullscreenFocusRescue(
    private val fullscreenState: MutableState<Boolean>,
    private val focusAlive: MutableState<Boolean>,
    private val deadFocus: MutableState<Boolean>,
    private val focusManager: FocusRequester
) {

    suspend fun run() {
        delay(150)
        // Leaving fullscreen within the 150 ms wait skips everything.
        if (!fullscreenState.value) return
        if (focusAlive.value) {
            AppLogger.log("fullscreen entry: focus alive, untouched")
        } else {
            deadFocus.value = true
            // runCatching keeps a throwing b call inside run; ok only records whether b threw.
            val ok = runCatching { focusManager.b() }.isSuccess
            AppLogger.log("fullscreen DEAD-FOCUS rescue claim ok=$ok")
        }
    }
}
