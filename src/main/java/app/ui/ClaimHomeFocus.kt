/*
 * Waits until the hero row has items, or until the time limit runs out. Unless the user acted
 * during the wait, it calls j(0, 0) on the list state, asks CountryNameTables to claim focus for
 * claimTask, and lets three frames pass. It then logs the outcome and returns focusedState.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.catalog.MixedFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.LazyListState

class ClaimHomeFocus(
    val claimScope: CoroutineScope,
    val claimTask: FocusRequester,
    val heroClaimFlow: MutableState<List<Any?>>,
    val claimer: LazyListState,
    val focusedState: MutableState<Boolean>
) {
    suspend fun run(): Boolean {
        // The generation is saved before the wait, so any change during the wait voids the claim.
        val savedGeneration = PriorityRetryGate.generation.get()
        var loopIndex = 0
        // Wait up to 30 * 100 ms for the hero row to be filled
        while (true) {
            if (heroClaimFlow.value.isNotEmpty()) break
            // When the wait times out, loopIndex ends at 30 and is logged as waited=30.
            if (loopIndex >= 30) break
            delay(100)
            loopIndex++
        }
        // A changed generation means the user acted in the meantime
        if (PriorityRetryGate.generation.get() != savedGeneration) {
            val logMessage = "home claim voided by user (waited=$loopIndex)"
            AppLogger.log(logMessage)
            return false
        }
        // A failure from j is discarded, so the focus request below still runs.
        runCatching {
            claimer.j(0, 0)
        }
        val claimRequester = claimTask
        CountryNameTables.claimFocus(claimRequester, null)
        for (spicker in 0 until 3) {
            B.d_2.H(coroutineContext).W(MixedFunction(12))
        }
        val heroSize = heroClaimFlow.value.size
        val focusedValue = focusedState.value
        val logStr = "home claim hero=$heroSize waited=$loopIndex focused=$focusedValue"
        AppLogger.log(logStr)
        return focusedState.value
    }
}
