package app.ui

import android.content.Context
import android.util.JsonReader
import android.util.JsonToken
import app.catalog.StreamQueryDao
import app.media.ui.ServerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

// Refreshes the names of stored live channels in up to 15 scoped categories from the server.
class LiveStreamSync(private val appContext: Context) {

    /**
     * Any network or JSON failure ends the whole refresh as a failed Result; renames written for
     * earlier categories stay.
     */
    suspend fun refresh(scope: CoroutineScope): Result<Unit> = runCatching {
        val dao = DatabaseSnapshot.getDatabase(appContext).getDao()
        val catIds = dao.categoryIdsForPpv(CategorySource2.readSelection(appContext))
        // Only the first 15 categories are queried, one request each.
        val batches = catIds.take(15)
        var fixed = 0
        if (batches.isNotEmpty()) {
            // stream_id -> stored name
            val swmap = LinkedHashMap<Long, String>()
            // The snapshot is read once, before any rename, so every comparison is against names
            // stored at the start.
            for (r in dao.liveChannelsByCategory(batches))
                swmap[r.streamId] = r.name
            val ptMap = swmap
            coroutineScope {
                // Categories run one after another, so adding to fixed needs no locking.
                for (categoryId in batches) fixed += fetchStreamNamesForCategory(scope, ptMap, dao, categoryId)
            }
            AppLogger.log("events scoped refresh: $fixed renamed across ${batches.size} cats")
        }
    }.onFailure { AppLogger.log("events refresh FAIL " + it.message?.take(90)) }

    companion object {
        /**
         * Pulls the live streams of one category and renames stored channels whose name changed; [snapshot] maps
         * stream_id to the stored name. Returns how many were renamed.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun fetchStreamNamesForCategory(scope: CoroutineScope, snapshot: LinkedHashMap<*, *>, dao: StreamQueryDao, categoryId: String): Int {
            val stored = snapshot as Map<Any?, Any?>
            val base = ServerConfig.baseUrl
            val url = ServerConfig.apiUrl(base, ServerConfig.username, ServerConfig.password, "get_live_streams") + "&category_id=$categoryId"
            val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                // The connect may wait 10 s and each read 30 s before the refresh fails.
                connectTimeout = 10_000; readTimeout = 30_000
                setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android) SampleApp")
            }
            var fixed = 0
            try { JsonReader(InputStreamReader(conn.inputStream, Charsets.UTF_8)).use { r ->
                r.beginArray()
                while (r.hasNext()) {
                    r.beginObject()
                    var id = -1L
                    var name: String? = null
                    while (r.hasNext()) when (r.nextName()) {
                        // stream_id may come as a number or a string; an unreadable value is skipped and id stays -1.
                        "stream_id" -> id = runCatching {
                            if (r.peek() == JsonToken.STRING) r.nextString().toLongOrNull() ?: -1L else r.nextLong()
                        }.getOrElse { r.skipValue(); -1L }
                        "name" -> name = runCatching { r.nextString() }.getOrElse { r.skipValue(); null }
                        else -> r.skipValue()
                    }
                    r.endObject()
                    // Only streams already stored whose name changed are renamed.
                    val previous = stored[id]
                    // id > 0 drops the -1 left by a missing or unreadable stream_id, and unchanged
                    // names are skipped, so a repeat run writes nothing.
                    if (id > 0 && name != null && previous != null && previous != name) {
                        dao.fixLiveName(id, name)
                        fixed++
                    }
                }
                r.endArray()
            } } finally { runCatching { conn.errorStream?.close() }; conn.disconnect() }
            return fixed
        }
    }
}

/** LiveStreamSync.fetchStreamNamesForCategory, called from the login's job. */
suspend fun fetchStreamNamesForCategory(scope: CoroutineScope, snapshot: LinkedHashMap<*, *>, dao: StreamQueryDao, categoryId: String): Int =
    LiveStreamSync.fetchStreamNamesForCategory(scope, snapshot, dao, categoryId)
