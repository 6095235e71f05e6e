package app.ui

import app.catalog.StreamQueryDao
import kotlinx.coroutines.CoroutineScope

// Any failure of the fetch yields 0.
private fun loginSubmitJob(
    baseUrl: String,
    scope: CoroutineScope,
    cachedSeriesRows: LinkedHashMap<Int, StreamQueryDao>,
    request: StreamQueryDao,
): suspend CoroutineScope.() -> Int = {
    runCatching { fetchStreamNamesForCategory(scope, cachedSeriesRows, request, baseUrl) }.getOrDefault(0)
}
