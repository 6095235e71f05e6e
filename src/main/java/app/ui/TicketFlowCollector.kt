/*
 * Wraps a LazyListState as a Flow that forwards its first visible item index through snapshotFlow,
 * restarting that observation for each collector.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TicketFlowCollector(private val shelfClient: LazyListState): Flow<Any> {
    public override suspend fun collect(collector: FlowCollector<Any>) {
        val flow = snapshotFlow { shelfClient.firstVisibleItemIndex };
        flow.collect { collector.emit(it) };
    }

}
