package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Clears [isPopupActive], then requests focus up to 20 times, waiting three frames after each try,
 * and stops as soon as the flag turns true.
 */
class PeriodicClaimChecker(
    private val isPopupActive: MutableState<Boolean>,
    private val openedAt: FocusRequester
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // Clearing first means only a true set after this start ends the loop early.
        isPopupActive.value = false
        delay(120L)
        repeat(
            times = 20
        ) {
            // A failing request is swallowed so the remaining tries still run.
            runCatching { openedAt.requestFocus() }
            repeat(
                times = 3
            ) {
                withFrameNanos { }
            }
            if (isPopupActive.value) return
            delay(100L)
        }
        // Reached only after all 20 tries, about 2.1 s of delays plus 60 frames.
        AppLogger.log("spicker popup claim NEVER verified")
    }
}
