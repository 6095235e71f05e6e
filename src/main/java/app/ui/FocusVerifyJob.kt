package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.HashMap
import kotlin.math.abs

// Moves focus onto the chooser's pending target tile and retries until some tile
// reports focus; after maxAttempts the focus claim is released anyway.
internal suspend fun CoroutineScope.focusVerifyJob(
    dialog: LanguageChooser,
    parking: MutableState<Int>,
    requesterHolder: FocusManager,
    requesterByTile: HashMap<Int, FocusRequester>,
    target: Int,
    orphanWaiter: LazyGridState,
    tileIds: Set<Int>,
    tiles: State<List<*>>,
    focusClaimed: MutableState<Boolean>,
    focusedTile: MutableState<Int>,
) {
    // With no tiles or a negative target nothing can take focus, so the job returns and leaves
    // focusClaimed as it was.
    if (tiles.value.isEmpty() || target < 0) return
    // Focus counts as unclaimed until this job ends. Every later exit sets the flag back to true.
    focusClaimed.value = false
    try {
        delay(250)
        val maxAttempts = 24
        // A parked index below zero falls back to tile 0. The parked value is used up, so a second run
        // starts from tile 0.
        val initialTile = parking.value.takeIf { it >= 0 } ?: 0
        parking.value = -1
        // Reset so that only focus gained after this point counts as verified.
        focusedTile.value = -1
        if (initialTile > 0 && initialTile !in tileIds) {
            // Scroll the unmounted target into view and give it two frames to compose.
            runCatching { orphanWaiter.scrollToItem(initialTile) }
            withFrameNanos { }
            withFrameNanos { }
        }
        repeat(maxAttempts) { attempt ->
            requesterHolder.clearFocus()
            // The target tile's own requester while it is mounted, otherwise the
            // requester of the nearest mounted tile.
            val candidateTile = requesterByTile[initialTile]?.takeIf { initialTile in tileIds }
                ?: tileIds.minByOrNull { abs(it - initialTile) }?.let { requesterByTile[it] }
            if (candidateTile != null) {
                requestFocusSettled(candidateTile, null)
            }
            // Let the focus change land before checking which tile holds it.
            repeat(3) { withFrameNanos { } }
            // Any focused tile counts here, not only the target.
            if (focusedTile.value >= 0) {
                AppLogger.log(
                    "chooser[${dialog.tag}] focus VERIFIED tile=${focusedTile.value} target=$initialTile attempt=$attempt"
                )
                focusClaimed.value = true
                return
            }
            delay(120)
        }
        AppLogger.log("chooser[${dialog.tag}] claim NEVER verified target=$initialTile")
        // Claimed even when never verified, so waiters are not blocked forever. The worst case is 250
        // ms, then 24 rounds of three frames plus 120 ms.
        focusClaimed.value = true
    } finally {
        focusClaimed.value = true
    }
}
