package app.ui

import app.catalog.StreamQueryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.jvm.internal.Ref

/**
 * Fetches the first five categories, then all the remaining ones, adding each
 * batch's count to [counts] and invalidating the cached categories whenever a
 * batch brought anything new.
 */
private class BatchLoader(
    private val items: List<String>,
    private val counts: Ref.IntRef,
    private val scopeSync: CoroutineScope,
    private val fetched: LinkedHashMap<String, Any?>,
    private val dao: StreamQueryDao,
) {
    /**
     * Fetches within a batch run concurrently. The rest start only after all of the first five
     * finish, so their results land first.
     */
    suspend fun run(scope: CoroutineScope) {
        // 1. The first five categories, all launched before any is awaited.
        val priority = items.take(5).map { c ->
            scope.async { fetchLive(c, scopeSync, fetched, dao) }
        }.awaitAll().sum()
        counts.element += priority
        // The cache is cleared and the revision bumped only when a batch's sum is positive. A
        // batch that adds nothing triggers no reload.
        if (priority > 0) {
            CategorySource2.cache = null
            CategorySource2.revision.value = CategorySource2.revision.value + 1
        }

        // 2. Everything after the first five.
        val remaining = items.drop(5)
        val background = remaining.map {
            scope.async { fetchBackground(it, scopeSync, fetched, dao) }
        }.awaitAll().sum()
        counts.element += background
        if (background > 0) {
            CategorySource2.cache = null
            CategorySource2.revision.value = CategorySource2.revision.value + 1
        }
    }
}
