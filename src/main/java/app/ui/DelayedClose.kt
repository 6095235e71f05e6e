/*
 * Waits 200 ms, then calls b on the given focus requester, discarding any exception it throws.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class DelayedClose(
        private val closer: FocusRequester,
    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        runCatching { closer.b() }
    }
}
