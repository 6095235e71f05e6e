package app.ui

import androidx.room.Transactor
import java.util.ArrayList

class PreviewLoader(
    val items: ArrayList<*>,
) : suspend (Transactor) -> Unit {
    /** The form that the brain audit starts with its (name key, kind) pairs. */
    constructor(items: List<*>, completion: kotlin.coroutines.Continuation<*>?) : this(ArrayList(items))

    /**
     * Runs PreviewTransaction over all items in one IMMEDIATE write transaction.
     */
    override suspend fun invoke(transactor: Transactor) {
        transactor.withTransaction(
            Transactor.SQLiteTransactionType.IMMEDIATE,
            PreviewTransaction(items),
        )
    }
}
