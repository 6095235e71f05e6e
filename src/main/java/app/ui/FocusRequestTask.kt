/*
 * Waits 200 ms, then calls b() on the stored requester, discarding any exception that call throws.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.ui.focus.FocusRequester

class FocusRequestTask(
    val requester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(200)
        runCatching {
            requester.b()
        }
    }
}
