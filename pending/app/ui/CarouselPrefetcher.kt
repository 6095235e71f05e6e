/*
 * Runs prefetchCarousels for one country and channel list at IMMEDIATE priority on the given
 * PriorityScope.
 */
package app.ui

import app.scheduler.LoadPriority
import app.scheduler.PriorityScope

private class CarouselPrefetcher(
    private val country: String,
    private val channels: List<CustomCatalog>,
) {
    suspend fun run(scope: PriorityScope) {
        scope.runAt(LoadPriority.IMMEDIATE) { prefetchCarousels(country, channels) }
    }
}
