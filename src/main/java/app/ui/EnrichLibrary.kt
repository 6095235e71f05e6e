/*
 * Runs episode enrichment for one library on the IO dispatcher and, only if it reports success,
 * reloads the series items and publishes them to progressState on the main thread. A thrown
 * failure is logged and treated like a false result, which leaves the state unchanged.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EnrichLibrary(
    val context: Context,
    val libraryId: Long,
    val mode: Int,
    val ids: List<Long>,
    val timeoutState: MutableState<Long>,
    val progressState: MutableState<List<*>>,
) {
    suspend fun run() {
        val enriched = runCatching {
            val timeout = timeoutState.value
            withContext(Dispatchers.IO) {
                EpisodeEnricher.enrichCategory(libraryId, timeout, mode, ids, context)
            }
        }.onFailure { t -> AppLogger.log("enrich ${timeoutState.value} s${mode} FAILED ${LogUtils.describe(t)} ${t.message?.take(60)}") }.getOrDefault(false)
        if (!enriched) return
        val db = DatabaseSnapshot.appDb(context)
        // timeoutState is read again here, so a change made during enrichment is used for this
        // query.
        val items = db.channelDao.seriesItems(timeoutState.value).withEpisodeNumbers()
        // The state is updated on the main thread.
        withContext(Dispatchers.Main) { progressState.value = items }
    }
}
