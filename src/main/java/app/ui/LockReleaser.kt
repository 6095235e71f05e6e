/*
 * Requests focus for the requester stored under key and records in resultFlag whether that
 * succeeded.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

private class LockReleaser(
    private val scope: CoroutineScope,
    private val resultFlag: kotlin.jvm.internal.Ref.BooleanRef,
    private val locks: HashMap<Any, FocusRequester>,
    private val key: Any
) {
    suspend operator fun invoke(ms: Long): Boolean {
        // An absent key still yields true, since the safe call skips requestFocus; only a throw
        // gives false.
        resultFlag.element = runCatching { locks[key]?.requestFocus(); true }.getOrDefault(false)
        return resultFlag.element
    }
}
