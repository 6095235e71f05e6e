/*
 * Scrolls the list so that the item two before index attempts sits at the top with no offset. For
 * example, 5 gives 3, and values below 2 give 0.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class PrefetchJob(private val kind: LazyListState, private val attempts: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val start = (attempts - 2).coerceAtLeast(0)
        kind.scrollToItem(start, 0)
    }
}
