package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Waits for the pending live ticket to land; a channel ticket that fails falls back to the "chan:*|" form, otherwise the pending key is cleared. */
internal suspend fun CoroutineScope.LiveTicketCheck(ticketState: MutableState<SubscriptionState>, isLoading: MutableState<Boolean>, keyState: MutableState<String?>, source: MutableState<Any?>, modifier: FocusRequester) {
    val state = ticketState.value
    val key = keyState.value
    if (state !is NotSubscribed || isLoading.value || key == null) return
    // This matches keys like "chan:a|42" but not the "chan:*|" form, so a key already in that form
    // is never downgraded again.
    val isChan = key.startsWith("chan:") && key.contains('|') && !key.startsWith("chan:*")
    val label = "live ticket $key"
    // Channel keys give up after 10 attempts and fall back; other keys get 24.
    val attempts = if (isChan) 10 else 24
    val returned = RetryHelper.run(label, 2, attempts, LiveTicketProbe(this, source, modifier))
    if (!returned && isChan) {
        val streamId = key.substringAfterLast('|', key)
        AppLogger.log("live ticket downgrade -> chan:*|$streamId")
        // The key is rewritten only if it did not change during the wait, so a newer pending key
        // survives.
        if (keyState.value == key) keyState.value = "chan:*|$streamId"
        return
    }
    if (!returned) AppLogger.log("live ticket NOT landed ($key)")
    if (keyState.value == key) keyState.value = null
}
