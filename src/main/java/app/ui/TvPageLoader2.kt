/*
 * Fetches one page of tv browse results for the given categories, passing the current value of
 * queryFlow as the query string.
 */
package app.ui

import app.catalog.StreamQueryDao

class TvPageLoader2(
    private val repository: StreamQueryDao,
    private val categories: List<String>,
    private val queryFlow: B.f0_2<String>,
    private val mode: Int
) {
    suspend fun invoke(page: Int, pageSize: Int): Any? {
        return repository.filterBrowseResults(
            "tv",
            categories,
            null,
            null,
            null,
            if (mode == 0) 0 else 1,
            0,
            queryFlow.value,
            page,
            pageSize
        )
    }
}
