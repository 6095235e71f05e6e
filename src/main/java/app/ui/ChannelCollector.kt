package app.ui

// Suspend block that hands the source an emitter bound to the channel
internal class ChannelCollector(
    private val source: suspend (IntPairEmitter) -> Unit,
    private val collector: H3.e_2<*>
) : suspend (F3.A_2) -> Unit {
    override suspend fun invoke(scope: F3.A_2) {
        // Each call wraps the same collector in a fresh emitter with a null second argument; the
        // scope is not used.
        source(IntPairEmitter(collector, null))
    }
}
