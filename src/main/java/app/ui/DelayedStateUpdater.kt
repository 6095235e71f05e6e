package app.ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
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

/**
 * The job that SeasonSelectCallback launches for a focused index (its variant 0): DelayedStateUpdater's block for
 * [target] watched in [watchedState] and copied into [resultState]. [completion] is the completion the compiled call
 * hands over; a launched coroutine takes none (null).
 */
@Suppress("UNCHECKED_CAST")
class DelayedStateUpdater(
    target: Int, watchedState: MutableState<*>, resultState: MutableState<*>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    private val block = DelayedStateUpdater(target, watchedState as MutableState<Int>, resultState as MutableState<Int>)
    override suspend fun invoke(scope: CoroutineScope) = block(scope)
}
