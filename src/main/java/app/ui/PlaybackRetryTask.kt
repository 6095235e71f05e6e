/*
 * Only when errorState is null and attemptState is not negative, it calls b() up to 12 times on
 * the FocusRequester at index attemptState. Three frames pass after each call, and it stops as
 * soon as retryFlag is true.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.catalog.MixedFunction
import kotlinx.coroutines.delay
import S.b
import kotlin.coroutines.coroutineContext
import androidx.compose.ui.focus.FocusRequester

class PlaybackRetryTask(
    val errorState: MutableState<String?>,
    val attemptState: MutableState<Int>,
    val retryFlag: MutableState<Boolean>,
    val taskList: List<FocusRequester>
) {
    suspend fun run() {
        if (!(errorState.value == null && attemptState.value >= 0)) return
        delay(100)
        for (outerRepeat in 0 until 12) {
            runCatching {
                // attemptState is read again on each pass. An index past the end of taskList
                // throws, the throw is discarded, and the loop simply goes on.
                taskList[attemptState.value].b()
            }
            // Let three frames pass before checking the result
            for (delayStep in 0 until 3) {
                B.d_2.H(coroutineContext).W(MixedFunction(12))
            }
            if (retryFlag.value) return
            delay(100)
        }
        // This is reached only after all 12 passes end without retryFlag turning true.
        AppLogger.log("spicker return ticket NEVER verified")
    }
}
