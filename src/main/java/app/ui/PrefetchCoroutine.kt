package app.ui

import androidx.room.Transactor
import kotlin.coroutines.Continuation

/**
 * The poster repair's write, in one IMMEDIATE transaction: each record (kind, tmdb id, poster, backdrop, rating,
 * overview, genres from the brain's lookup_details) fills the browse rows of that title that still have no poster
 * ([updateBrowseIndex]); a null detail keeps what the row has.
 */
class PrefetchCoroutine(
    private val items: List<MediaEventRecord>,
) : suspend (Transactor) -> Unit {
    constructor(items: List<MediaEventRecord>, completion: Continuation<*>?) : this(items)

    override suspend fun invoke(transactor: Transactor) {
        transactor.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) {
            updateBrowseIndex(this, ArrayList<Any?>(items))
        }
    }
}
