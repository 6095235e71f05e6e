package app.ui

import androidx.room.Transactor
import java.util.ArrayList

class PreviewLoader(
    val items: ArrayList<*>,
) : suspend (Transactor) -> Unit {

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
