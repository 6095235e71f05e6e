/*
 * Does nothing unless hadFocus is positive. Otherwise it scrolls the grid to its first item and
 * makes up to 12 attempts to move focus onto the chip. It logs the attempt number once onChipFocus
 * turns true, or a failure after the last attempt.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GridChipClaimJob(
    private val kind: Grid,
    private val hadFocus: MutableState<Int>,
    private val gridState: LazyGridState,
    private val prober: FocusManager,
    private val chip: FocusRequester,
    private val onChipFocus: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(owner: CoroutineScope) {
        if (hadFocus.value <= 0) return
        try {
            // A failed scroll is ignored so that the focus attempts still run.
            gridState.scrollToItem(0)
        } catch (_: Throwable) {
        }
        // Each attempt clears focus, requests the chip, waits three frames and then checks. A miss
        // waits 100 ms, so twelve misses add at least 1.2 s of delay.
        repeat(12) { attempt ->
            prober.clearFocus()
            AppTheme.awaitReadyWithRetry(chip, null)
            // let a few frames pass so the focus change can settle
            repeat(3) { withFrameNanos { } }
            if (onChipFocus.value) {
                AppLogger.log("grid[${kind.kind}] chip claim VERIFIED attempt=$attempt")
                return
            }
            delay(100)
        }
        AppLogger.log("grid[${kind.kind}] chip claim NEVER verified")
    }
}
