package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Gives focus back to the rail (ProtectionAction's mode 2 launches it): [requester], the rail's entry, is asked for
 * focus until it is ready.
 */
@Suppress("UNUSED_PARAMETER")
class RailRestoreCoroutine(
    state: MutableState<Any?>, second: MutableState<Any?>, third: MutableState<Any?>,
    private val requester: FocusRequester, completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        awaitReadyWithRetry(requester, "rail")
    }
}
