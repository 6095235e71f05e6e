/*
 * Mirrors sourceState into targetState, copying again whenever the list or the list's first
 * visible index changes.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

private class StateSyncJob(
    private val sourceState: MutableState<List<FixtureEntry>>,
    private val targetState: MutableState<List<FixtureEntry>>,
    private val listState: LazyListState,
) {
    suspend fun run() {
        // The index is in the key only to trigger emissions; collect discards it.
        snapshotFlow { sourceState.value to listState.firstVisibleItemIndex }
            .collect { (list, _) ->
                targetState.value = list
            }
    }
}
