// Joins a readable name that the app uses to Room's statement helpers (androidx.room.util).
package dbutil

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

object CursorUtil {
    fun columnIndex(statement: SQLiteStatement, column: String) = getColumnIndexOrThrow(statement, column)
    fun changedRowCount(connection: SQLiteConnection) = getTotalChangedRows(connection)
}
