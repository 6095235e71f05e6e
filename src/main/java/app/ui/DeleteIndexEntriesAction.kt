/*
 * Deletes catalog index rows for each (nameKey, kind) pair, passing three statements per entry to
 * b on the receiving PooledConnection. The order matters: the search_docs delete finds its rowids
 * through browse_index, so it must run before those browse_index rows are removed.
 */
package app.ui

import app.catalog.DbStatement
import app.query.QueryTask
import androidx.room.PooledConnection

class DeleteIndexEntriesAction(private val entries: ArrayList<Pair<String, String>>) {
    suspend fun PooledConnection.run() {
        for (e in entries) {
            val nk = e.first
            val kind = e.second
            // Any kind other than "movie" is treated as a series, using table series, column
            // seriesId and index kind "tv".
            val p = if (kind == "movie") Triple("movies", "streamId", "movie") else Triple("series", "seriesId", "tv")
            val table = p.first
            val idCol = p.second
            val dbKind = p.third
            b("DELETE FROM search_docs WHERE rowid IN\n                               (SELECT b.id FROM browse_index b WHERE b.kind = '$dbKind' AND b.streamId IN\n                                (SELECT t.$idCol FROM $table t WHERE t.nameKey = ?))", QueryTask(nk, 24))
            b("DELETE FROM browse_index WHERE kind = '$dbKind' AND streamId IN\n                               (SELECT t.$idCol FROM $table t WHERE t.nameKey = ?)", QueryTask(nk, 25))
            b("DELETE FROM match_records WHERE nameKey = ? AND kind = ?", DbStatement(nk, 11, kind))
        }
    }
}
