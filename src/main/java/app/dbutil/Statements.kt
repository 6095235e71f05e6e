// Joins readable names that the app uses to Room's statement helpers (androidx.room.util).
package app.dbutil

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

fun SQLiteStatement.columnIndex(column: String) = getColumnIndexOrThrow(this, column)

fun SQLiteConnection.totalChanges() = getTotalChangedRows(this)
