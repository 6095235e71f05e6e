package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** the hub ticker: every 8 s, advances [index] unless it was switched within the last 8 s. */
class CarouselTicker(
    /* The items the hero rotates over. */
    private val items: List<*>,
    /* Time of the last switch, in epoch millis. */
    private val lastSwitchMillis: MutableState<Long>,
    /* The hub index the hero reads. */
    private val index: MutableState<Int>,
) {
    suspend fun run() {
        while (true) {
            delay(8_000)
            // A manual switch sets lastSwitchMillis and postpones the advance to a later tick,
            // since the gap must exceed 8000 ms.
            if (System.currentTimeMillis() - lastSwitchMillis.value > 8_000)
                // Wraps to 0 after the last item. items must be non-empty, because % 0 throws.
                index.value = (index.value + 1) % items.size
        }
    }
}
