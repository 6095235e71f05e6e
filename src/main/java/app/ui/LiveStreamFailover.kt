/*
 * Picks a recovery step for the live player from the current channel and its status text, in a
 * fixed order: switch to another copy of the same channel, then replay the stream as a .ts URL,
 * then reload it after a pause. Each step writes the stream id into its own guard state
 * (lastPlayedId, tsFallbackId, retryStreamId), so repeated calls for one stream run each step at
 * most once. The failover step reads matching channels and their stream_health rows from the
 * database and hands the best candidate to failoverStream.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.DbStatement
import app.catalog.StreamHealthEntity
import app.catalog.UiChannel
import kotlinx.coroutines.delay
import app.query.QueryTask
import app.browse.DispatchLambda

/** Watchdog for the live player: fails over to another copy of the channel, falls back to a .ts URL, or retries the stream. */
class LiveStreamFailover(
    private val attempts: LongArray,
    private val context: Context,
    private val player: ExoPlayer,
    private val currentStream: MutableState<UiChannel?>,
    private val statusText: MutableState<String?>,
    private val lastPlayedId: MutableState<Long>,
    private val failoverStream: MutableState<UiChannel?>,
    private val tsFallbackId: MutableState<Long>,
    private val retryStreamId: MutableState<Long>
) {
        suspend fun run() {
            var cur = currentStream.value ?: return
            val streamId = cur.streamId
            val st = statusText.value
            // Failover is tried only for a real error message, not for the retry or
            // still-connecting states, and only once per stream id. It is also tried only while
            // attempts[2] is below 2.
            if (st != null && !st.contains("retrying", false) &&
                !st.startsWith("Still connecting", false) && lastPlayedId.value != streamId) {
                if (attempts[2] < 2) {
                // The id is recorded before the database work, so a later call for the same stream
                // skips failover even when no copy is found.
                lastPlayedId.value = streamId
                cur = currentStream.value ?: return
                if (failover(cur, st, streamId)) return
            }}
            // This is reached when failover was skipped or found nothing. For example, a URL
            // ending in ".m3u8" is replayed with ".ts" in its place.
            if (statusText.value?.contains("Adjusting format", false) == true &&
                tsFallbackId.value != streamId) {
                tsFallbackId.value = streamId
                AppLogger.log("live ts-fallback $streamId")
                player.setMediaItem(MediaItem.fromUri(LiveTvUi.streamUrl(streamId)
                    .replace(".m3u8", ".ts")))
                player.prepare()
                player.playWhenReady = true
                return
            }
            if (statusText.value?.contains("retrying", false) == true) {
                if (retryStreamId.value == streamId) return
                retryStreamId.value = streamId
                // After the pause the stream is reloaded only if the user is still on the same
                // channel, so a channel switch made during the wait is not overridden.
                delay(1800)
                val cur2 = currentStream.value
                if (cur2 != null && cur2.streamId == streamId) {
                    AppLogger.log("live 458 retry $streamId")
                    player.setMediaItem(MediaItem.fromUri(LiveTvUi.streamUrl(streamId)))
                    player.prepare()
                    player.playWhenReady = true
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private suspend fun failover(cur: UiChannel, errMsg: String, streamId: Long): Boolean {
            val db = DatabaseSnapshot.getDatabase(context)
            val dao = db.getDao()
            // Candidates are looked up by the first two >=2-char words of the normalized name;
            // only copies whose normalized name matches exactly are kept.
            val words = LiveTvUi.normalizeName(cur.name)
                .split(' ').filter { it.length >= 2 }.take(2)
            // A name with no word of two or more characters cannot form a search pattern, so
            // failover gives up.
            if (words.isEmpty()) return false
            // For example, the words ["news", "hd"] give the pattern "%news%hd%".
            val copyPat = "%" + words.joinToString("%") + "%"
            // If the category lookup fails, it is treated as null and the search runs without a
            // category.
            val catId = runCatching { dao.getCategoryId(streamId) }.getOrNull()
            val pool = runCatching {
                if (catId == null)
                    x2.m_2.i(dao.database, QueryTask(copyPat, 13), true, false) as List<UiChannel>
                else
                    x2.m_2.i(dao.database, DbStatement(copyPat, 10, catId), true, false) as List<UiChannel>
            }.getOrDefault(emptyList<UiChannel>())
                .filter { it.streamId != streamId && LiveTvUi.normalizeName(it.name) == LiveTvUi.normalizeName(cur.name) }
            val health = runCatching {
                val ids = pool.map { it.streamId }
                val sql = StringBuilder("SELECT * FROM stream_health WHERE streamId IN (")
                x2.m_2.a(sql, ids.size)
                val query = sql.append(")").toString()
                x2.m_2.i(dao.database, DispatchLambda(query, 7, ids), true, false) as List<StreamHealthEntity>
            }.getOrDefault(emptyList()).associateBy { it.streamId }
            val alt = pool
                .filter { h -> val x = health[h.streamId]; x == null || x.fails < 2 || x.failAt <= x.okAt }
                .sortedWith(compareBy<UiChannel>(
                    { x -> -(health[x.streamId]?.okAt ?: 0L) },
                    { x -> x.streamId }
                ))
                .firstOrNull()
            // The switch happens only if the current stream is still the one that failed.
            if (alt != null && currentStream.value?.streamId == streamId) {
                AppLogger.log("live failover $streamId -> ${alt.streamId} ${alt.name}")
                failoverStream.value = alt
                return true
            }
            AppLogger.log("live failover: no other copy for '${cur.name}' (pool=${pool.size})")
            // Only "No signal" errors get replacement text; any other message is left as it is.
            if (errMsg.startsWith("No signal", false))
                statusText.value = "No signal on this feed — try another channel"
            return false
        }
}
