package app.ui

import androidx.room.Transactor
import app.catalog.UiChannel

/**
 * Runs [CacheRowsBlock] for the given rows inside an immediate transaction.
 */
internal class RowDataCollector(
    private val rows: List<UiChannel>,
    private val rowCache: HashMap<String, List<UiChannel>>,
) : suspend (Transactor) -> Unit {
    override suspend fun invoke(transactor: Transactor) {
        // IMMEDIATE takes SQLite's write lock when the transaction begins, so no other writer runs
        // during CacheRowsBlock.
        transactor.withTransaction(
            Transactor.SQLiteTransactionType.IMMEDIATE,
            CacheRowsBlock(rows, rowCache),
        )
    }
}
