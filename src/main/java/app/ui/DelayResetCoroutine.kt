/*
 * Waits 250 ms and then clears pendingState, but only when both enabled and adult are true.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * In any other case the function returns at once and leaves the state untouched.
 */
suspend fun DelayResetCoroutine(enabled: Boolean, adult: Boolean, pendingState: MutableState<Boolean>) {
    if (enabled && adult) {
        delay(250L)
        pendingState.value = false
    }
}
