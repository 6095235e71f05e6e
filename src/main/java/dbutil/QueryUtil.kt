// Joins a readable name that the app uses to Room's query helpers (androidx.room.util).
package dbutil

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

object QueryUtil {
    /** Appends [count] comma-separated `?` placeholders to [builder]. */
    fun appendPlaceholders(builder: StringBuilder, count: Int) = androidx.room.util.appendPlaceholders(builder, count)

    /** Runs [block] on a connection of [db] (Room's performSuspending). */
    suspend fun <R> performSuspending(db: RoomDatabase, block: (SQLiteConnection) -> R, isReadOnly: Boolean, inTransaction: Boolean): R =
        androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}
