/*
 * Runs an insert of the given items inside one immediate Room transaction.
 */
package app.ui

import androidx.room.Transactor

class ImmediateCollector(private val items: List<Any?>) {
    suspend fun collect(collector: Transactor) {
        collector.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE, InsertMatchRecords(items, null))
    }
}
