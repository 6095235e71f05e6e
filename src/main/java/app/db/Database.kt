package app.db

import androidx.room.TransactionScope
import androidx.room.Transactor
import androidx.sqlite.SQLiteStatement

/**
 * One connection of the app's database as the catalogue sync uses it: [query] runs a statement and hands it to a
 * reader that steps through its rows; [transaction] runs a body in a transaction of the given [StartMode].
 */
class Database(private val connection: Transactor) {
    suspend fun <R> query(sql: String, reader: (SQLiteStatement) -> R): R = connection.usePrepared(sql, reader)

    suspend fun <R> transaction(mode: StartMode, body: suspend (TransactionScope<R>) -> R): R =
        connection.withTransaction(mode) { body(this) }
}
