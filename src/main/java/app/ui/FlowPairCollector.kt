package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.util.LaneState

/**
 * Collects a snapshot flow built from [first] and [settings] into a collector
 * that works on [second] and [settings].
 */
class FlowPairCollector(
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val settings: LaneState,
) {

    suspend fun collect() {
        // snapshotFlow never completes, so this suspends until the calling coroutine is cancelled.
        snapshotFlow(StateSnapshotReader(first, settings, 0))
            .collect(StateSnapshotWriter(second, settings, 0))
    }
}
