/*
 * Focuses item repeatedly once trackList is non-empty. After 250 ms it runs up to 12 rounds, each
 * a requestFocusWhenReady call, three FrameCallback calls and a 120 ms pause. It stops early once
 * doneFlag is true, after at most 1690 ms of delays.
 */
package app.ui

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import model.FrameCallback
import androidx.compose.ui.focus.FocusRequester

class PollingRoutine(
    val trackList: B.f0_2<List<Any?>>,
    val doneFlag: B.f0_2<Boolean>,
    val item: FocusRequester
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (trackList.value.isEmpty()) return

        delay(250L)

        // Up to 12 focus requests, each followed by three frames
        repeat(12) {
            requestFocusWhenReady(item, null)

            repeat(3) {
                B.d_2.H(coroutineContext).W(FrameCallback(12))
            }

            if (doneFlag.value) return
            delay(120L)
        }
    }
}
