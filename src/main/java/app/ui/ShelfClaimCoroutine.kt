/*
 * Claims focus in two phases and reports results through shared states. If a ticket is pending, it
 * retries contractVerify until libraryPick turns true, returning on success. Otherwise, or after
 * 12 failures, it consumes disciplineRequest as the target tile and retries focus up to 24 times
 * until restoreTile turns non-negative.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * Waits for a pending shelf ticket to be verified, then scrolls to the requested
 * tile and keeps requesting focus until a tile reports that it holds it.
 */
internal class ShelfClaimCoroutine(
    private val sshPort: Int,
    private val contractHint: String,
    private val rawStages: Set<Int>,
    private val punchPending: MutableState<Boolean>,
    private val libraryPick: MutableState<Boolean>,
    private val netScanner: CacheWarmer,
    private val contractVerify: MutableState<(suspend () -> Boolean)?>,
    private val disciplineRequest: MutableState<Int>,
    private val restoreTile: MutableState<Int>,
    private val rosterScratch: LaneState,
    private val plainList: HashMap<Int, FocusRequester>,
) {

    suspend fun run() {
        // A negative sshPort skips the whole claim.
        if (sshPort < 0) return
        // Short settle before the first attempt.
        delay(250)
        if (punchPending.value) {
            punchPending.value = false
            // Cleared first, so only a verification reported during this run ends the loop.
            libraryPick.value = false
            var VERF = 0
            while (VERF < 12) {
                netScanner.warm()
                contractVerify.value?.invoke()
                // Let three frames pass before checking the result.
                repeat(3) { withFrameNanos { } }
                if (libraryPick.value) {
                    AppLogger.log("hub[$contractHint] shelf ticket VERIFIED attempt=$VERF")
                    return
                }
                delay(120)
                VERF++
            }
            AppLogger.log("hub[$contractHint] shelf ticket NEVER verified; falling back to tile0")
        }
        val masked = disciplineRequest.value
        val landed = if (masked >= 0) masked else 0
        // Both are reset to -1: the request is consumed once, and restoreTile can only become
        // non-negative when a tile reports focus after this point.
        disciplineRequest.value = -1
        restoreTile.value = -1
        if (landed > 0) {
            // Scrolls only when the target has no stage entry, then waits two frames for layout;
            // runCatching ignores a failed scroll.
            if (landed !in rawStages) {
                runCatching { rosterScratch.scrollToItem(landed, 0) }
                withFrameNanos { }
                withFrameNanos { }
            }
        }
        var focused = 0
        while (focused < 24) {
            netScanner.warm()
            // Prefer the requested tile; otherwise the nearest known stage.
            val anchor = plainList[landed]?.takeIf { landed in rawStages }
                ?: rawStages.minByOrNull { abs(it - landed) }?.let { plainList[it] }
            if (anchor != null) {
                CountryNameTables.tryRequestFocus(anchor, null)
            }
            repeat(3) { withFrameNanos { } }
            if (restoreTile.value >= 0) {
                AppLogger.log("hub[$contractHint] focus VERIFIED tile=${restoreTile.value} target=$landed attempt=$focused")
                return
            }
            delay(120)
            focused++
        }
        AppLogger.log("hub[$contractHint] claim NEVER verified target=$landed")
    }
}
