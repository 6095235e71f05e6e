package app.ui

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.useWriterConnection

/**
 * Runs a transaction block that takes the writer connection (the brain audit's purge, the poster repair) on [this]
 * database: the block opens its own transaction on the connection.
 */
suspend fun <R> RoomDatabase.withTransaction(block: suspend (Transactor) -> R): R = useWriterConnection { block(it) }
