package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.ui.focus.FocusRequester

/** Retries the focus request for the picker return until [flagState] confirms it. */
internal class TicketVerifyLoop(
    private val doneState: MutableState<String?>,
    private val indexState: MutableState<Int>,
    private val flagState: MutableState<Boolean>,
    private val items: List<FocusRequester>,
) {
    // Each attempt requests focus, waits three frames, then stops once [flagState] is set.
    suspend fun run(scope: CoroutineScope) {
        // Nothing to retry once a result is recorded or no item is selected.
        if (doneState.value != null || indexState.value < 0) return
        delay(100)
        // At most 12 attempts, each about 100 ms apart plus three frames, before logging failure.
        for (acc in 0 until 12) {
            try {
                // A failing focus request is swallowed so the next attempt still runs.
                items[indexState.value].b()
            } catch (ignored: Throwable) {
            }
            for (h in 0 until 3) {
                withFrameNanos { }
            }
            if (flagState.value) return
            delay(100)
        }
        AppLog.log("picker return ticket NEVER verified")
    }
}
