package app.ui

import android.content.Context
import app.catalog.MovieEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Drains [MovieEntity] rows from [channel] and writes them with INSERT OR REPLACE
 * in batches of 25000. Every written row is appended to [output].
 */
class MovieBatchWriter(
    private val channel: Channel<MovieEntity>,
    private val database: MovieStore,
    private val context: Context,
    private val output: MutableList<MovieEntity>,
) : suspend (CoroutineScope) -> Unit {

    companion object {

        /**
         * Writes [batch] into the movies table, appends it to [output] and clears it.
         * An empty batch is left untouched.
         */
        @JvmStatic
        suspend fun insertBatch(
            batch: ArrayList<MovieEntity>,
            database: MovieStore,
            context: Context,
            output: MutableList<MovieEntity>,
        ) {
            // The final flush in write() sees an empty batch whenever the row count is a multiple
            // of 25000, so it returns without calling the database.
            if (batch.isEmpty()) return

            // Each row becomes one list of 14 values, in the same order as the column list and the
            // placeholders.
            database.execute(context, "INSERT OR REPLACE INTO movies (streamId, name, nameKey, categoryId, containerExtension, addedAt, quality, audioLang, subLang, country, variant, brand, catword, flags) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", batch.map { listOf<Any?>(it.streamId, it.name, it.nameKey, it.categoryId, it.containerExtension, it.addedAt, it.quality, it.audioLang, it.subLang, it.country, it.variant, it.brand, it.catword, it.flags) })

            output.addAll(batch)
            // Clearing lets write() keep filling the same list, while output still holds the rows
            // copied in by addAll.
            batch.clear()
        }
    }

    /** Reads the channel until it is closed, flushing every full batch and the remainder at the end. */
    suspend fun write() {
        val batch = ArrayList<MovieEntity>(25000)
        val reader = channel.iterator()

        while (reader.hasNext()) {
            val candidate = reader.next()
            batch += candidate
            // With the capacity preset to 25000, the list is flushed before it ever grows.
            if (batch.size >= 25000) {
                insertBatch(batch, database, context, output)
            }
        }
        // Writes the remainder once the channel is closed.
        insertBatch(batch, database, context, output)
    }

    override suspend fun invoke(scope: CoroutineScope) = write()
}
