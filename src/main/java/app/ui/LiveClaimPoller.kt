/*
 * Retries moving focus onto a claim control up to 20 times, 100 ms apart, and only while it is
 * enabled. It stops at the first success, skips everything when the status is NotSubscribed, and
 * logs when no try succeeds.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class LiveClaimPoller(private val claimStatus: MutableState<Any?>, private val enabled: MutableState<Any?>, private val claimAction: FocusRequester) {
    private val maxAttempts: Int = 20

    suspend fun run() {
        if (this.claimStatus.value is NotSubscribed) return
        val enabled = this.enabled
        val claimer = this.claimAction
        for (attempt in 0 until this.maxAttempts) {
            // The enabled state must hold a Boolean, or the cast throws.
            if (enabled.value as Boolean) {
                val result = runCatching { claimer.requestFocus() }
                // A throwing requestFocus is caught and retried after the delay.
                if (result.isFailure == false) return
            }
            delay(100L)
        }
        // Reached only after all 20 tries, about two seconds of waiting, have failed or were
        // skipped as disabled.
        AppLogger.log("live sub claim NEVER attached (${this.claimStatus.value})")
    }
}
