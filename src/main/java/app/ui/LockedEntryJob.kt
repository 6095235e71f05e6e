/*
 * After a 150 ms pause, raises the waiting flag, runs one ClaimVerifier pass through ProbeTiming
 * under a label built from the attempt value, and then lowers the flag.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import app.state.CachedLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LockedEntryJob(
    private val attempt: Any?,
    private val waiting: MutableState<Boolean>,
    private val probe: FocusManager,
    private val focusRequester: FocusRequester,
    private val onDispatch: MutableState<(suspend () -> Boolean)?>,
    private val hadFocus: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(owner: CoroutineScope) {
        // If the job is cancelled during this delay, the flag is never raised.
        delay(150)
        CachedLazy.setFlag(waiting, true)
        try {
            val method = ClaimVerifier(
                probe = probe,
                scope = owner,
                focusRequester = focusRequester,
                onDispatch = onDispatch,
                hadFocus = hadFocus
            )
            ProbeTiming.run(
                label = "entry $attempt",
                attempts = 1,
                block = method
            )
        } finally {
            // Runs in finally, so the flag is lowered even if the verifier throws or the job is
            // cancelled.
            CachedLazy.setFlag(waiting, false)
        }
    }
}
