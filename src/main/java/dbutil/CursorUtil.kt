// Joins a readable name that the app uses to Room's statement helpers (androidx.room.util).
package dbutil

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

object CursorUtil {
    /** Appends [count] comma-separated "?" placeholders. */
    fun appendPlaceholders(builder: StringBuilder, count: Int) = androidx.room.util.appendPlaceholders(builder, count)
    fun columnIndex(statement: SQLiteStatement, column: String) = getColumnIndexOrThrow(statement, column)
    fun changedRowCount(connection: SQLiteConnection) = getTotalChangedRows(connection)
    /** Runs a query block (a query class taking the connection) on a connection of [db]: Room's performSuspending. */
    suspend fun query(db: RoomDatabase, block: (Any?) -> Any?, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        performSuspending(db, isReadOnly, inTransaction) { block(it) }
}
