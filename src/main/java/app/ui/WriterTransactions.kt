package app.ui

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.useWriterConnection

/**
 * Runs a transaction block that takes the writer connection (the brain audit's purge, the poster repair) on [this]
 * database: the block opens its own transaction on the connection.
 */
suspend fun <R> RoomDatabase.withTransaction(block: suspend (Transactor) -> R): R = useWriterConnection { block(it) }

/**
 * Runs [block] in a transaction of [type] on this connection, the block taking the connection itself (the match
 * records' insert, ImmediateCollector).
 */
suspend fun <R> Transactor.withTransaction(type: Transactor.SQLiteTransactionType, block: suspend (Transactor) -> R): R {
    val connection = this
    return withTransaction(type) { block(connection) }
}
