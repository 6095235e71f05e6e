package app.ui

import kotlinx.coroutines.flow.FlowCollector

/** Emits the two ints as a [Pair] into [emitter]. */
internal class IntPairEmitter(
    private val emitter: FlowCollector<Pair<Int, Int>>,
) {
    /** The emitter of a collector of int pairs, as a suspend block's frame builds it (with its continuation). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(emitter: FlowCollector<*>, completion: kotlin.coroutines.Continuation<*>?) : this(emitter as FlowCollector<Pair<Int, Int>>)

    suspend fun emit(
        target: Int,
        handle: Int,
    ) {
        // Suspends until the collector accepts the pair; target is first and handle is second.
        emitter.emit(Pair(target, handle))
    }
}
