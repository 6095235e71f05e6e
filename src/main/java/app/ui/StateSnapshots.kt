package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The snapshot a state pair's flow reads (kind 0): [state]'s value paired with [lane]'s first visible index, so a
 * scroll of the lane emits the value again, as StateSyncJob reads its source.
 */
internal class StateSnapshotReader(
    private val state: MutableState<*>,
    private val lane: LazyListState,
    val kind: Int,
) : () -> Pair<Any?, Int> {
    override fun invoke(): Pair<Any?, Int> = state.value to lane.firstVisibleItemIndex
}

/**
 * The collector of that flow (kind 0): each value read goes into [state]; the index is [lane]'s, read with it.
 */
internal class StateSnapshotWriter(
    private val state: MutableState<*>,
    private val lane: LazyListState,
    val kind: Int,
) : FlowCollector<Pair<Any?, Int>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Pair<Any?, Int>) {
        (state as MutableState<Any?>).value = value.first
    }
}
