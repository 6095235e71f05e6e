package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * Claims initial focus for the grid once its items are present and [index] is valid:
 *
 * 1. Waits 250 ms, then aborts if [focusedFlag] and [headerFocusedFlag] are both set.
 * 2. Takes [pendingTarget] as the target (0 when unset) and resets [pendingTarget] and [lastTarget] to -1.
 * 3. If the target is above 0 and not in [ignoredIndices], scrolls [verifier] to it and waits two frames.
 * 4. Up to 24 attempts: clears focus, lets the requester of the target (or of the nearest index in
 *    [ignoredIndices]) claim focus, waits three frames and stops as soon as [lastTarget] reports a
 *    focused cell; otherwise waits 120 ms.
 * 5. Sets [focusedFlag] to true whether or not focus was verified.
 */
class FocusClaimJob(
    private val index: Int,
    private val gridCell: GridCell,
    private val ignoredIndices: Set<Int>,
    private val pendingFlag: MutableState<List<*>>,
    private val focusedFlag: MutableState<Boolean>,
    private val headerFocusedFlag: MutableState<Boolean>,
    private val pendingTarget: MutableState<Int>,
    private val lastTarget: MutableState<Int>,
    private val verifier: LazyGridState,
    private val focusController: FocusManager,
    private val entryMap: HashMap<Int, FocusRequester>,
) {
    /**
     * The 250 ms wait and the header check run only when items exist and the index is not
     * negative.
     */
    suspend fun run() {
        // Nothing to claim without items or a valid index
        if (pendingFlag.value.isEmpty() || index < 0) return
        delay(250)
        // The claim is skipped only when both flags are set; a header flag alone does not stop it.
        if (focusedFlag.value && headerFocusedFlag.value) {
            AppLogger.log("grid[${gridCell.label}] claim SKIPPED (header focused)")
            return
        }
        val target = if (pendingTarget.value >= 0) pendingTarget.value else 0
        pendingTarget.value = -1
        // Resetting to -1 keeps a value left over from an earlier claim from passing the check
        // below.
        lastTarget.value = -1

        if (target > 0 && !ignoredIndices.contains(target)) {
            // A failed scroll is ignored and the focus attempts still run.
            runCatching { verifier.scrollToItem(target) }
            withFrameNanos { }
            withFrameNanos { }
        }
        // At most 24 attempts with 120 ms between them, about 2.9 s of delay plus frames.
        for (retry in 0 until 24) {
            focusController.clearFocus()
            var entry = entryMap[target]?.takeIf { ignoredIndices.contains(target) }
            if (entry == null) {
                // Fall back to the nearest index that is present
                val nearest = ignoredIndices.minByOrNull { abs(it - target) }
                entry = nearest?.let { entryMap[it] }
            }
            entry?.awaitReadyWithRetry(null)
            repeat(3) { withFrameNanos { } }
            // Any value of 0 or more counts as verified, even a cell other than the target.
            if (lastTarget.value >= 0) {
                AppLogger.log(
                    "grid[${gridCell.label}] focus VERIFIED cell=${lastTarget.value} target=$target attempt=$retry"
                )
                focusedFlag.value = true
                return
            }
            delay(120)
        }
        AppLogger.log("grid[${gridCell.label}] claim NEVER verified target=$target")
        // Set to true even when no attempt was verified.
        focusedFlag.value = true
    }
}
