package app.ui

import app.catalog.StreamQueryDao
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun syncCountCoroutine(
    scope: CoroutineScope,
    client: LinkedHashMap<String, Any?>,
    repository: StreamQueryDao,
    kind: String,
): Int {
    // Any failure counts as zero synced entries.
    val result = runCatching {
        // runCatching also catches cancellation, so a cancelled sync is rethrown below
        // rather than returned as 0.
        LiveStreamSync.fetchStreamNamesForCategory(scope, client, repository, kind)
    }
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result.getOrDefault(0)
}
