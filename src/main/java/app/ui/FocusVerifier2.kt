/*
 * Repeatedly requests focus and polls a shared flag until it shows the focus landed, then logs the
 * outcome. run returns at once when no focused value is set or attemptLimit is negative. Otherwise
 * it waits 250 ms and makes up to 40 attempts. Each attempt calls a on requester, awaits readiness
 * on manager, lets three frames pass and checks verified.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext
import app.catalog.MixedFunction
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusManager

class FocusVerifier2(
    private val focusedState: MutableState<String?>,
    private val attemptLimit: Int,
    private val manager: FocusRequester,
    private val verified: MutableState<Boolean>,
    private val requester: FocusManager,
    private val claimId: Long
) {

    suspend fun run(scope: CoroutineScope) {
        if (focusedState.value == null || attemptLimit < 0) return
        delay(250)
        var attempt = 0
        // attemptLimit only gates entry above; the number of attempts is fixed at 40 here.
        while (attempt < 40) {
            requester.a()
            awaitReadyWithRetry(manager, null)
            // Let three frames pass before checking whether focus landed.
            repeat(3) { B.d_2.H(coroutineContext).W(MixedFunction(12)) }
            if (verified.value) {
                AppLogger.log("detail[$claimId] focus VERIFIED attempt=$attempt")
                return
            }
            // Short settle delay for the first attempts, longer afterwards.
            delay(if (attempt < 12) 120L else 300L)
            attempt++
        }
        // Reached only after all 40 attempts. The settle delays alone add 12 × 120 ms + 28 × 300
        // ms ≈ 9.8 s on top of the initial 250 ms and the frame waits.
        AppLogger.log("detail[$claimId] claim NEVER verified")
    }
}
