package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After 250ms, copies [target] into [resultState] if [watchedState] still equals it.
 */
private fun DelayedStateUpdater(
    target: Int,
    watchedState: MutableState<Int>,
    resultState: MutableState<Int>,
): suspend CoroutineScope.() -> Unit {
    // If watchedState changes during the delay, or the coroutine is cancelled, resultState stays
    // unchanged.
    return {
        delay(250); if (watchedState.value == target) resultState.value = target
    }
}
