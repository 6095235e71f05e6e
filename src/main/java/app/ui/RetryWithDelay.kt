package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.ui.focus.FocusRequester

// Tries up to 10 times, 80 ms apart, until the call no longer throws.
internal suspend fun CoroutineScope.retryWithDelay(target: FocusRequester) {
    // The delay also follows the last failure, so giving up takes about 800 ms.
    repeat(10) {
        if (runCatching { target.b() }.isSuccess) return
        delay(80)
    }
}
