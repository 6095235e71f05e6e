/*
 * Starts four coroutines in the given scope, each running SimpleDataLoader on the same counter,
 * queue and latch, then suspends until all four finish.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class ParallelLaunchJob(
    private val remaining: AtomicInteger,
    private val queue: List<Any>,
    private val latch: AtomicInteger
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val threads = (1..4).map {
            scope.launch(block = SimpleDataLoader(remaining, queue, latch))
        }
        threads.forEach { it.join() }
    }
}
