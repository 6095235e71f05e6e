package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetryLoop3(
    val pending: List<FocusRequester>,
    val visible: MutableState<Int>,
) {
    suspend operator fun invoke(playNext: CoroutineScope) {
        visible.value = 0
        val maxRetries = 10
        // The target may not be attached yet, so focus is retried a few times
        for (attempt in 0..<maxRetries) {
            try {
                // The call throws until the target is attached, and an empty list throws every
                // time. Ten tries 80 ms apart wait about 720 ms, then give up silently.
                pending[0].requestFocus()
                break
            } catch (e: Throwable) {
                delay(80L)
            }
        }
    }
}
