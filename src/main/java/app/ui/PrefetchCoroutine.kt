package app.ui

import androidx.room.Transactor
import kotlin.coroutines.Continuation

/**
 * The poster repair's write, in one IMMEDIATE transaction: each record (kind, tmdb id, poster, backdrop, rating,
 * overview, genres from the brain's lookup_details) fills the browse rows of that title that still have no poster;
 * a null detail keeps what the row has.
 */
class PrefetchCoroutine(
    private val items: List<MediaEventRecord>,
) : suspend (Transactor) -> Unit {
    constructor(items: List<MediaEventRecord>, completion: Continuation<*>?) : this(items)

    override suspend fun invoke(transactor: Transactor) {
        transactor.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) {
            usePrepared(
                "UPDATE browse_index SET posterPath = ?,\n" +
                    "                           backdropPath = COALESCE(?, backdropPath),\n" +
                    "                           rating = COALESCE(?, rating),\n" +
                    "                           overview = COALESCE(?, overview),\n" +
                    "                           genres = COALESCE(?, genres)\n" +
                    "                           WHERE kind = ? AND tmdbId = ? AND posterPath IS NULL"
            ) { statement ->
                for (r in items) {
                    statement.reset()
                    statement.clearBindings()
                    r.title?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
                    r.subtitle?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                    r.score?.let { statement.bindDouble(3, it) } ?: statement.bindNull(3)
                    r.channel?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                    r.url?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                    statement.bindText(6, r.kind)
                    statement.bindLong(7, r.timestampMs)
                    statement.step()
                }
            }
        }
    }
}
