package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import app.catalog.MixedFunction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun retryLoop(scope: CoroutineScope, focusRequester: FocusRequester, lane: LazyListState, control: MutableState<Boolean>): Boolean {
    // Scroll failures are ignored
    runCatching { lane.scrollToItem(0, 0) }
    awaitReadyWithRetry(focusRequester, null)
    // Wait three frames
    repeat(3) {
        withFrameNanos(MixedFunction(12))
    }
    // This is read only after the three frames, so it reflects any state change made while they
    // ran.
    return control.value
}

/** [retryLoop] as a step a job stores and runs later: the claim over [lane] with [focusRequester], reporting [control]. */
class RetryLoop(
    private val scope: CoroutineScope,
    private val focusRequester: FocusRequester,
    private val lane: LazyListState,
    private val control: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = retryLoop(scope, focusRequester, lane, control)
}
