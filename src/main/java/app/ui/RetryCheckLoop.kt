/*
 * Runs an optional stored check, requests focus on the item only when that check is not true, then
 * returns the current value of resultState.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.catalog.MixedFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import androidx.compose.ui.focus.FocusRequester

internal suspend fun retryCheckLoop(
    scope: CoroutineScope, item: FocusRequester,
    checkState: MutableState<Any?>, resultState: MutableState<Boolean>
): Boolean {
    // A missing check or one that throws counts as false.
    val checkResult = runCatching {
        // A stored value that is not a lambda, or a result that is not a Boolean, fails its cast
        // inside runCatching and so yields false.
        val check = checkState.value as (suspend () -> Any?)?
        if (check == null) false else check() as Boolean
    }
    val shouldRetry = checkResult.getOrDefault(false)
    if (!shouldRetry) AppTheme.awaitReadyWithRetry(item, null)
    repeat(3) { B.d_2.H(currentCoroutineContext()).W(MixedFunction(12)) }
    return resultState.value
}
