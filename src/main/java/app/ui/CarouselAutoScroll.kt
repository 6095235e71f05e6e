package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Advances [currentPage] every 8 seconds while there is more than one
 * page and [isPaused] is false.
 */
class CarouselAutoScroll(
    private val pageCount: Int,
    private val isPaused: MutableState<Boolean>,
    private val currentPage: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(it: CoroutineScope) {
        // Pausing is only seen after a delay ends, so one more advance can happen, and the loop
        // then exits for good.
        while (pageCount > 1 && !isPaused.value) {
            delay(8000L)
            // Wraps to the first page: with 3 pages, page 2 goes to 0.
            currentPage.value = (currentPage.value + 1) % pageCount
        }
    }
}
