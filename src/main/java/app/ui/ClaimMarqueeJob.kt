package app.ui

import androidx.compose.runtime.MutableState
import t.j
import androidx.compose.foundation.lazy.LazyListState

/** Scrolls the live home list to the top and moves focus to the marquee. */
class ClaimMarqueeJob(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val uiState: MutableState<SubscriptionState>,
    private val dismissed: MutableState<Boolean>,
    private val player: LazyListState,
    private val marqueeEnabled: MutableState<Boolean>,
    private val marquee: androidx.compose.ui.focus.FocusRequester,
) {
    /** The job as the library refresh's frame builds it (with its continuation). */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        scope: kotlinx.coroutines.CoroutineScope, uiState: MutableState<SubscriptionState>, dismissed: MutableState<Boolean>,
        player: LazyListState, marqueeEnabled: MutableState<Boolean>, marquee: androidx.compose.ui.focus.FocusRequester,
        completion: kotlin.coroutines.Continuation<*>?,
    ) : this(scope, uiState, dismissed, player, marqueeEnabled, marquee)

    suspend operator fun invoke(): Boolean {
        // Acts only for a CoreConstants state that is not dismissed; otherwise returns false.
        if (uiState.value !is CoreConstants || dismissed.value) return false
        // A scroll failure is ignored so the focus attempt still runs.
        runCatching { player.j(0, 0) }
        // requestFocus is skipped while the marquee is disabled.
        val ok = marqueeEnabled.value && runCatching { marquee.requestFocus() }.isSuccess
        AppLogger.log("live home claim marquee ok=$ok")
        return ok
    }
}
