package app.search

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** A database that runs read-only queries, each statement handed to a reader that maps it to a result. */
class SearchSource(private val db: RoomDatabase) {
    /** Prepares [query] on a read connection of the database and returns what [read] makes of the statement. */
    suspend fun search(query: String, read: (Any?) -> Any?): Any? =
        performSuspending(db, true, false) { connection -> connection.prepare(query).use { read(it) } }
}
