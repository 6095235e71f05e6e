package app.ui

import android.content.Context
import app.catalog.StreamQueryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the curation pass; a failure counts as no success. On success continues on the main thread. */
private suspend fun AccountVerifier(scope: CoroutineScope, context: Context, repo: StreamQueryDao) {
    // A throw from the pass also yields false, so the main-thread step is skipped.
    val ok = scope.runCatching { LookupManager().curateChannels(context, repo, { }, false) }.getOrDefault(false)
    if (ok) {
        withContext(Dispatchers.Main) {
            // back on the main thread after a successful pass
        }
    }
}
