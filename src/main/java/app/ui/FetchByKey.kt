/*
 * Delegates a single-key lookup to the shared in-flight fetch source.
 */
package app.ui

import app.fetch.InFlightFetches

/** Resolves [key] through [source]. */
class FetchByKey(private val source: InFlightFetches) {
    suspend fun fetch(key: String): Any? = source.getOrFetch(key, IndexedLambda(16))
}
