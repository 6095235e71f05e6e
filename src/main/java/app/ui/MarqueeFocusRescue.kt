/*
 * Moves focus to the marquee's first tile once the screen is settled. Items must exist and nothing
 * may be loading. The paywall state must be NotSubscribed, with no long-press focus and no list id
 * or list item set. Back must have been pressed more than 1.5 s ago.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/** Moves focus onto the marquee's first tile when the screen is idle, then updates [loading]. */
internal class MarqueeFocusRescue(
    private val state0: MutableState<List<Any>>,
    private val loading: MutableState<Boolean>,
    private val paywall: MutableState<SubscriptionState>,
    private val longPressFocused: MutableState<Boolean>,
    private val lastBackAt: MutableState<Long>,
    private val listId: MutableState<String?>,
    private val listItem: MutableState<Long?>,
    private val firstTileFocus: FocusRequester,
) {
    suspend fun rescue() {
        val hasItems = state0.value.isNotEmpty()
        if (hasItems && !loading.value && paywall.value is NotSubscribed && !longPressFocused.value
            && System.currentTimeMillis() - lastBackAt.value > 1500L && listId.value == null && listItem.value == null
        ) {
            // The focus counter is sampled before a 150 ms wait; if it changes meanwhile, the
            // rescue is skipped.
            val mark = ProbeTiming.focusGeneration.get()
            delay(150L)
            // only when the counter did not move during the delay
            if (ProbeTiming.focusGeneration.get() == mark) {
                // runCatching swallows any failure of requestFocus, so the log line and the
                // loading update still follow.
                runCatching { firstTileFocus.requestFocus() }
                OneLogger.log("events late-marquee focus rescue")
            }
        }
        // This runs whether or not focus was moved, leaving loading equal to whether any items
        // exist.
        loading.value = hasItems
    }
}
