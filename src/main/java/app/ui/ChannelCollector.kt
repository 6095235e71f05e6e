package app.ui
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Suspend block that hands the source an emitter bound to the channel
internal class ChannelCollector(
    private val source: suspend (IntPairEmitter) -> Unit,
    private val collector: FlowCollector<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each call wraps the same collector in a fresh emitter with a null second argument; the
        // scope is not used.
        source(IntPairEmitter(collector, null))
    }
}
