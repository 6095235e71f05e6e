/*
 * Drains a channel of title records into batches of up to 25,000. Each batch is resolved against
 * the lookup_details table, then the records and their matches go to
 * LookupMaintenance.moveToBacklog. A single batch list is reused: processBatch clears it after
 * handing it on. The shared counter and the progress callback report the running total.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.atomic.AtomicInteger

class LibraryLoader(
    val source: Channel<TitleRecord>,
    val repo: LookupMaintenance,
    val counter: AtomicInteger,
    val onProgress: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val batch = ArrayList<TitleRecord>(25_000)
        var flushBatch: suspend () -> Unit = {
            processBatch(batch, repo, counter, onProgress)
        }
        val iterator = source.iterator()
        // hasNext suspends until a record arrives or the channel is closed, so the loop ends only
        // after the sender closes the channel.
        while (iterator.hasNext()) {
            batch.add(iterator.next())
            if (batch.size >= 25_000) {
                flushBatch()
            }
        }
        // Flushes the remainder once the channel closes; with an exact multiple of 25,000 the
        // batch is already empty and processBatch returns at once.
        flushBatch()
    }

    companion object {
        // Looks up stored details for the batch in chunks of 400 ids per kind, hands them to the repository,
        // reports progress and empties the batch.
        @JvmStatic
        suspend fun processBatch(
            batch: ArrayList<TitleRecord>,
            repo: LookupMaintenance,
            counter: AtomicInteger,
            onProgress: (String) -> Unit,
        ) {
            if (batch.isEmpty()) {
                return
            }
            val resolved = HashMap<String, MovieDetails>(batch.size)
            // Chunks of 400 keep each query at no more than 400 bound arguments; e.g. 1,000
            // records give chunks of 400, 400 and 200, each issuing up to two queries.
            for (chunk in batch.chunked(400)) {
                val movieIds = chunk
                    .filter { it.kind == "movie" }
                    .map { it.startTime }
                val seriesIds = chunk
                    .filter { it.kind == "series" }
                    .map { it.startTime }
                // Series records are queried under the kind value tv; the kind string is inlined
                // into the SQL, while the ids are bound as arguments.
                for (group in listOf(Pair("movie", movieIds), Pair("tv", seriesIds))) {
                    val kind = group.first
                    val ids = group.second
                    if (ids.isEmpty()) {
                        continue
                    }
                    val placeholders = ids.joinToString(",", transform = DispatchLambda(13))
                    val sql = "SELECT tmdbId, title, year, releaseDate, posterPath, backdropPath,\n" +
                        "                                  overview, rating, runtimeMinutes, genres, directors, \"cast\", originalLang\n" +
                        "                           FROM lookup_details WHERE kind = '$kind' AND tmdbId IN ($placeholders)"
                    val args = ids.map { it.toString() }.toTypedArray()
                    repo.database.rawQuery(sql, args).use { cursor ->
                        while (cursor.moveToNext()) {
                            // Rows with a null title are skipped and get no entry in resolved.
                            val matchTitle = LookupMaintenance.getStringOrNull(cursor, 1) ?: continue
                            val mediaId = cursor.getLong(0)
                            // Keys combine kind and id, e.g. "movie|550"; a repeated key keeps the
                            // last row read.
                            val key = "$kind|$mediaId"
                            val details = MovieDetails(
                                matchTitle,
                                if (cursor.isNull(2)) null else cursor.getInt(2),
                                LookupMaintenance.getStringOrNull(cursor, 3),
                                LookupMaintenance.getStringOrNull(cursor, 4),
                                LookupMaintenance.getStringOrNull(cursor, 5),
                                LookupMaintenance.getStringOrNull(cursor, 6),
                                if (cursor.isNull(7)) null else cursor.getDouble(7),
                                if (cursor.isNull(8)) null else cursor.getInt(8),
                                LookupMaintenance.getStringOrNull(cursor, 9),
                                LookupMaintenance.getStringOrNull(cursor, 10),
                                LookupMaintenance.getStringOrNull(cursor, 11),
                                LookupMaintenance.getStringOrNull(cursor, 12),
                            )
                            resolved[key] = details
                        }
                    }
                }
            }
            LookupMaintenance.moveToBacklog(repo, batch, resolved)
            // Counts every record in the batch, resolved or not, then reports the counter's
            // current total.
            counter.addAndGet(batch.size)
            onProgress.invoke("Beautifying your library\u2026 ${counter.get()} dressed")
            // Clearing comes after moveToBacklog, which receives this same list, and leaves the
            // list empty for the loader to fill again.
            batch.clear()
        }
    }
}
