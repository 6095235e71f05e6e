/*
 * Checks a shelf in two polling phases, each waiting three frames and then 120 ms between
 * attempts. If enabled, it keeps invoking the stored ticket callback until runningState turns
 * true, and returns at once on success. Otherwise it resets the pending and focused indices,
 * scrolls toward the pending tile and keeps requesting focus until focusedTileIndexState becomes
 * non-negative. Success in either phase is seen only if these states change while the frames pass.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlin.math.abs
import kotlinx.coroutines.delay
import androidx.compose.ui.focus.FocusManager

internal class TicketVerifier(private val _retry: Int, private val enabledState: MutableState<Boolean>, private val runningState: MutableState<Boolean>, private val ticketState: MutableState<(suspend () -> Boolean)?>, private val pendingTileIndexState: MutableState<Int>, private val focusedTileIndexState: MutableState<Int>, private val tileIndexCache: FocusManager, private val shelfKey: String, private val firstTileFocusRequesterByIndex: HashMap<Int, FocusRequester>, private val clearedSearchTileTargets: Set<Int>, private val shelfClient: LazyListState) {
    public suspend fun verify() {
        // A negative _retry makes verify do nothing at all.
        if (_retry < 0) {
            return;
        }
        delay(250L);
        if (enabledState.value) {
            // Clearing both flags means a true runningState later reflects the ticket just
            // invoked, and a later call skips this phase.
            enabledState.value = false;
            runningState.value = false;
            for (attempt in 0 until 12) {
                tileIndexCache.a();
                val it = ticketState.value;
                if (it != null) {
                    it.invoke();
                }
                // let a few frames pass before checking the result
                repeat(3) {
                    withFrameNanos { }
                }
                if (runningState.value) {
                    AppLogger.log("shub[" + shelfKey + "] shelf ticket VERIFIED attempt=" + attempt);
                    return;
                }
                delay(120L);
            }
        }
        // A negative pending index falls back to tile 0, so -1 becomes 0.
        var target = pendingTileIndexState.value;
        if (target < 0) {
            target = 0;
        }
        // Resetting here makes a non-negative focused index below count only focus gained
        // afterwards.
        pendingTileIndexState.value = -1;
        focusedTileIndexState.value = -1;
        // Only a positive target outside clearedSearchTileTargets is scrolled to, and runCatching
        // swallows any failure from scrollToItem.
        if (target > 0 && !clearedSearchTileTargets.contains(target)) {
            runCatching {
                shelfClient.scrollToItem(target, 0);
            }
            // Two frames let the list lay out after scrolling before focus is requested.
            withFrameNanos { }
            withFrameNanos { }
        }
        for (attempt in 0 until 24) {
            tileIndexCache.a();
            // prefer the target's own requester, else the one of the nearest cleared target
            val requester = firstTileFocusRequesterByIndex[target]?.takeIf { clearedSearchTileTargets.contains(target) }
                ?: clearedSearchTileTargets.minByOrNull { abs(it - target) }?.let { firstTileFocusRequesterByIndex[it] };
            // For target 5, not cleared, with cleared set {2, 7}, 7 is chosen (distance 2 against
            // 3); if it has no requester, the attempt only waits.
            if (requester != null) {
                requestFocusSafely(requester, null);
            }
            repeat(3) {
                withFrameNanos { }
            }
            if (focusedTileIndexState.value >= 0) {
                AppLogger.log("shub[" + shelfKey + "] focus VERIFIED tile=" + focusedTileIndexState.value + " target=" + target + " attempt=" + attempt);
                return;
            }
            delay(120L);
        }
        // Reached after 24 failed focus attempts.
        AppLogger.log("shub[$shelfKey] claim NEVER verified target=$target");
    }

}
