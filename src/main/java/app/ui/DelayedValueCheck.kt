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
