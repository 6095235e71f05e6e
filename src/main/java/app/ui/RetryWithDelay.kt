package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Tries up to 10 times, 80 ms apart, until the call no longer throws.
internal suspend fun CoroutineScope.retryWithDelay(target: S.q) {
    // The delay also follows the last failure, so giving up takes about 800 ms.
    repeat(10) {
        if (runCatching { target.b() }.isSuccess) return
        delay(80)
    }
}
