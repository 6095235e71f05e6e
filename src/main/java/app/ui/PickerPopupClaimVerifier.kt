/*
 * Keeps re-requesting focus on a picker popup until cancelledRef turns true, and logs if it never
 * does.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import app.catalog.MixedFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class PickerPopupClaimVerifier(
    private val cancelledRef: MutableState<Boolean>,
    private val task: FocusRequester
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Reset first so a true left from an earlier run cannot end this one.
        cancelledRef.value = false
        delay(120)
        // At most 20 tries of three frames plus 100 ms each, so at least 2120 ms including the
        // first delay.
        repeat(20) {
            runCatching { task.requestFocus() }
            repeat(3) { withFrameNanos(MixedFunction(12)) }
            if (cancelledRef.value) return
            delay(100)
        }
        AppLogger.log("picker popup claim NEVER verified")
    }
}
