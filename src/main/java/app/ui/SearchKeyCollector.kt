package app.ui

import app.search.SearchSource

/**
 * Runs a search on [flow] for the given query with the shared value mapper
 * and returns its result.
 */
class SearchKeyCollector(private val flow: SearchSource) {

    /**
     * Each call builds its own ValueMapper with argument 21.
     */
    suspend fun collect(query: String): Any? = flow.search(query, ValueMapper(21))
}
