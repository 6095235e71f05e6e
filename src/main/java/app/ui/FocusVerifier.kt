/*
 * Confirms that a search screen's focus claim takes effect, starting after a 250 ms pause. It
 * first tries to re-top the pending candidate by running a RetopResultTask through TaskRunner, and
 * it stops if that task sets the kept flag. Otherwise it polls up to 24 times, calling forceScale
 * and awaitReadyWithRetry and then reading verifiedFlag, and logs the outcome.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import app.catalog.MixedFunction
import app.focus.CacheWarmer
import app.focus.FocusTarget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class FocusVerifier(
    private val timeoutMs: Int,
    private val target: SearchInParams,
    private val candidateId: MutableState<String?>,
    private val knownIds: Set<String>,
    private val resultsById: HashMap<String, OnCollectTask>,
    private val animationScale: CacheWarmer,
    private val lock: FocusTarget,
    private val verifiedFlag: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A negative timeoutMs skips verification entirely, while zero or positive values proceed.
        if (timeoutMs < 0) return
        delay(250L)
        // A candidate id that is not in knownIds counts as absent, so the re-top step is skipped.
        val candidate = candidateId.value?.takeIf { it in knownIds }
        if (candidate != null) {
            val kept = Ref.BooleanRef()
            TaskRunner.run(
                "search retop result",
                2,
                8,
                RetopResultTask(scope, kept, resultsById, candidate, null)
            )
            AppLogger.log("search[${target.kind}] re-top result=$candidate ok=${kept.element}")
            // Only a successful re-top ends here, and a failure falls through to the polling loop.
            if (kept.element) return
        }
        // Each attempt re-requests focus, waits three frames, then checks the flag.
        repeat(24) { attempt ->
            animationScale.forceScale()
            lock.awaitReadyWithRetry(null)
            repeat(3) {
                withFrameNanos(MixedFunction(12))
            }
            if (verifiedFlag.value) {
                AppLogger.log("search[${target.kind}] focus VERIFIED attempt=$attempt")
                return
            }
            // In the worst case the loop spends 24 × 120 ms = 2880 ms in these pauses, on top of
            // the frame and readiness waits.
            delay(120L)
        }
        AppLogger.log("search[${target.kind}] claim NEVER verified")
    }
}
