package app.ui

import app.catalog.StreamQueryDao
import kotlinx.coroutines.CoroutineScope

internal suspend fun syncCountCoroutine(
    scope: CoroutineScope,
    client: LinkedHashMap<String, Any?>,
    repository: StreamQueryDao,
    kind: String,
): Int {
    // Any failure counts as zero synced entries.
    val result = runCatching {
        // runCatching also catches cancellation, so a cancelled sync returns 0 instead of
        // rethrowing.
        LiveStreamSync.fetchStreamNamesForCategory(scope, client, repository, kind)
    }
    return result.getOrDefault(0)
}
