package app.ui

import kotlinx.coroutines.flow.FlowCollector

/** Emits the two ints as a [Pair] into [emitter]. */
internal class IntPairEmitter(
    private val emitter: FlowCollector<Pair<Int, Int>>,
) {
    suspend fun emit(
        target: Int,
        handle: Int,
    ) {
        // Suspends until the collector accepts the pair; target is first and handle is second.
        emitter.emit(Pair(target, handle))
    }
}
