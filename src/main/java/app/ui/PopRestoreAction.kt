/*
 * Runs one pop of the browse stack as a sequence paced by frames: it sets busy, resets the source,
 * removes the top frame, and then branches. If the stack is now empty, it counts a restore and
 * hands a ConnectionRetryJob to the shared retry gate; otherwise it increases depth. Busy and
 * running are cleared together, only after a final frame.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Pops the top browse frame, waiting a frame between steps; an emptied stack schedules a "pop restore" run, otherwise the depth is bumped. */
internal class PopRestoreAction(
    private val source: CacheWarmer,
    private val stack: SnapshotStateList<BrowseFrame>,
    private val busy: MutableState<Boolean>,
    private val restoreCount: MutableState<Int>,
    private val snapshot: FocusRequester,
    private val pending: MutableState<(suspend () -> Boolean)?>,
    private val cache: MutableState<Boolean>,
    private val depth: MutableState<Int>,
    private val running: MutableState<Boolean>,
) {
    suspend fun run(scope: CoroutineScope) {
        busy.value = true
        withFrameNanos { }
        (source as CacheReset).reset()
        withFrameNanos { }
        // Treats the last element as the top. The stack must be non-empty here, because
        // removeAt(-1) on an empty list throws.
        stack.removeAt(stack.size - 1)
        withFrameNanos { }
        withFrameNanos { }
        if (stack.isEmpty()) {
            restoreCount.value++
            PriorityRetryGate.instance.run(
                label = "pop restore", max = 2, initialDelayMs = 0,
                onSuccess = ConnectionRetryJob(scope, snapshot, pending, cache, null),
            )
        } else depth.value = depth.value + 1
        withFrameNanos { }
        busy.value = false
        running.value = false
    }
}
