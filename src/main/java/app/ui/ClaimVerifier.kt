/*
 * Clears focus and runs the optional dispatch callback. When the callback is missing, returns
 * false or throws, it requests focus through AppTheme instead. After three frames it reports
 * whether hadFocus became true.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class ClaimVerifier(
    private val probe: FocusManager,
    private val scope: CoroutineScope,
    private val focusRequester: FocusRequester,
    private val onDispatch: MutableState<(suspend () -> Boolean)?>,
    private val hadFocus: MutableState<Boolean>
) : suspend (Long) -> Boolean {
    override suspend fun invoke(attempt: Long): Boolean {
        probe.clearFocus()
        val dispatchOk = try {
            // A null callback counts as a failed dispatch, the same as a thrown error.
            onDispatch.value?.invoke() ?: false
        } catch (_: Throwable) {
            false
        }
        if (!dispatchOk) AppTheme.awaitReadyWithRetry(focusRequester, null)
        // let a few frames pass so the focus change can settle
        repeat(3) { withFrameNanos { } }
        return hadFocus.value
    }
}
