/*
 * Handles a focus change in one of two modes. It cancels any job held in focusJobState, stores
 * focusState.a() in hasFocusState, and when that is true launches a new coroutine in scope with
 * the LazyListState and stores its Job. Mode 0 also logs a stage message and launches
 * FocusDetailCoroutine. Any other mode launches DelayedRefreshCoroutine.
 */
package app.ui

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.ui.focus.FocusState
import androidx.compose.foundation.lazy.LazyListState

internal class FocusChangeHandler(
    private val focusJobState: B.f0_2<Job?>,
    private val hasFocusState: B.f0_2<Boolean>,
    private val scope: CoroutineScope,
    private val onFocusCallback: LazyListState,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Unit {
        when (mode) {
            0 -> {
                val focusState: FocusState = p1 as FocusState
                // Joins b_2.a_3 with the uptime milliseconds since b_2.b; for example, b = 1000
                // and a current uptime of 1250 give "+250ms".
                val focusStageMsg = android.support.v4.media.session.b_2.a_3 + "+" +
                    (SystemClock.uptimeMillis() - android.support.v4.media.session.b_2.b) + "ms"
                AppLogger.log("focus detail stage=" + focusState.a() + " after " + focusStageMsg)
                val focusTask = focusJobState.value as Job?
                if (focusTask != null) {
                    // Cancelling before a replacement is stored means a job from an earlier focus
                    // change does not keep running alongside the new one.
                    focusTask.cancel(null)
                }
                hasFocusState.value = focusState.a()
                if (focusState.a()) {
                    focusJobState.value = scope.launch(block = FocusDetailCoroutine(onFocusCallback))
                }
            }
            else -> {
                val focusState: FocusState = p1 as FocusState
                val existingJob = focusJobState.value as Job?
                if (existingJob != null) {
                    existingJob.cancel(null)
                }
                hasFocusState.value = focusState.a()
                // When a() is false, nothing is launched and focusJobState keeps pointing at the
                // job that was just cancelled.
                if (focusState.a()) {
                    val refreshTask = DelayedRefreshCoroutine(onFocusCallback)
                    val launchedJob = scope.launch(block = refreshTask)
                    focusJobState.value = launchedJob
                }
            }
        }
    }
}
