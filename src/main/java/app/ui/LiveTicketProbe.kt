package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * One try of a pending live ticket, run by the retry gate: once the ticket's card is shown ([shown]
 * holds it), asks [requester] for focus on [scope]; the ticket has landed when the request took.
 */
internal class LiveTicketProbe(
    private val scope: CoroutineScope,
    private val shown: MutableState<Any?>,
    private val requester: FocusRequester,
) : suspend (Long) -> Boolean {
    override suspend fun invoke(generation: Long): Boolean {
        if (shown.value == null) return false
        return scope.async { runCatching { requester.requestFocus() }.getOrDefault(false) }.await()
    }
}
