package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation

/**
 * One try of the live strip's focus reclaim, run by the retry gate: asks [requester] for focus on the
 * screen's [scope]; the try has landed when the request took, and [reclaimed] then records it.
 */
internal class LiveSubReclaimTask(
    private val scope: CoroutineScope,
    private val reclaimed: MutableState<Boolean>,
    private val requester: FocusRequester,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Long) -> Boolean {
    override suspend fun invoke(generation: Long): Boolean {
        val ok = scope.async { runCatching { requester.requestFocus() }.getOrDefault(false) }.await()
        if (ok) reclaimed.value = true
        return ok
    }
}
