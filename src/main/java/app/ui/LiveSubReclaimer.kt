package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester

// If the active count is positive and the subscription state isn't
// NotSubscribed, runs the reclaim task through ProbeTiming.run.
internal suspend fun liveSubReclaimer(
    scope: CoroutineScope,
    activeCount: MutableState<Int>,
    subscriptionState: MutableState<SubscriptionState>,
    reclaimState: MutableState<Boolean>,
    dataSource: FocusRequester,
) {
    // A zero or negative count, or a NotSubscribed state, skips the task and returns at once.
    if (activeCount.value > 0 && subscriptionState.value !is NotSubscribed) {
        ProbeTiming.run(
            "live sub reclaim",
            2,
            20,
            action = LiveSubReclaimTask(scope, reclaimState, dataSource, null),
        )
    }
}
