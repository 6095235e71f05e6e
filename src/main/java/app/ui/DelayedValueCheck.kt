package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits briefly, then sets [follower] to [target] if [floorVote] still holds it.
 */
suspend fun delayedValueCheck(target: Int, floorVote: MutableState<Int>, follower: MutableState<Int>) {
    delay(250L)
    val now = floorVote.value
    // If floorVote changed during the 250 ms wait, follower keeps its old value.
    if (now == target) follower.value = target
}

/**
 * The job that SeasonSelectCallback launches for a focused index (its other variant): delayedValueCheck of [target]
 * in [floorVote], copied into [follower]. [completion] is the completion the compiled call hands over; a launched
 * coroutine takes none (null).
 */
@Suppress("UNCHECKED_CAST")
class DelayedValueCheck(
    private val target: Int, private val floorVote: MutableState<*>, private val follower: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        delayedValueCheck(target, floorVote as MutableState<Int>, follower as MutableState<Int>)
}
