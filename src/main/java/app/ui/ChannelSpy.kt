/*
 * Measures bursts of values from a producer and logs one summary line per burst. spy launches
 * source in scope, then loops with no exit: it waits for a burst's first value, keeps reading
 * until 120 ms pass with nothing new, and logs the count, net change, a move path, elapsed time
 * and the largest gap between values.
 */
package app.ui

import android.os.SystemClock
import android.support.v4.media.session.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ChannelSpy(
    private val spyName: String,
    private val source: suspend (SendChannel<Pair<Int, Int>>) -> Unit
) {
    suspend fun spy(scope: CoroutineScope) {
        // Unlimited capacity lets source send without suspending, so every timing here is taken
        // when spy receives a value.
        val channel = Channel<Pair<Int, Int>>(Channel.UNLIMITED)
        scope.launch {
            source(channel)
        }
        // The very first value only seeds latestState; it is not counted and starts no burst.
        var latestState: Pair<Int, Int>? = channel.receive()
        while (true) {
            val firstState = channel.receive()
            val clickLabel = "${b_2.a_3}+${SystemClock.uptimeMillis().minus(b_2.b)}ms"
            val startedAt = SystemClock.uptimeMillis()
            var countedKeys = 0
            var netDelta = 0
            var activeEmissionAt = startedAt
            var maxEmissionIntervalMs = 0L
            var maxEmissionAtMs = 0L
            val movePath = StringBuilder()
            fun updateStateTracker(state: Pair<Int, Int>) {
                val now = SystemClock.uptimeMillis()
                // Gaps are measured from the second value of a burst on; maxEmissionAtMs is the
                // offset from burst start of the earlier value in the largest gap.
                if (countedKeys > 0) {
                    val gap = now - activeEmissionAt
                    if (gap > maxEmissionIntervalMs) {
                        maxEmissionIntervalMs = gap
                        maxEmissionAtMs = activeEmissionAt - startedAt
                    }
                }
                activeEmissionAt = now
                val previous = latestState
                // latestState carries over between bursts, so a burst's first value is compared
                // with the previous burst's last. Example: after (1,10), values (1,14), (1,14),
                // (2,0) give path "+0#", net +4 px and moves=3.
                if (previous != null && previous.first == state.first) {
                    val delta = state.second - previous.second
                    netDelta += delta
                    // The path stops growing at 48 characters, but counting and netDelta continue.
                    if (movePath.length < 48) {
                        movePath.append(
                            when {
                                delta > 0 -> '+'
                                delta < 0 -> '-'
                                else -> '0'
                            }
                        )
                    }
                } else if (movePath.length < 48) {
                    movePath.append('#')
                }
                latestState = state
                countedKeys++
            }
            updateStateTracker(firstState)
            // A burst ends once no value arrives within 120 ms.
            while (true) {
                val nextState = withTimeoutOrNull(120) { channel.receive() } ?: break
                updateStateTracker(nextState)
            }
            val elapsedMs = SystemClock.uptimeMillis() - startedAt
            Logger2.log(
                "spy $spyName: moves=$countedKeys net=${if (netDelta >= 0) "+" else ""}${netDelta}px " +
                    "$movePath after $clickLabel span=${elapsedMs}ms " +
                    "maxGap=${maxEmissionIntervalMs}ms@${maxEmissionAtMs}ms " +
                    "i=${latestState?.first} o=${latestState?.second}"
            )
        }
    }
}
