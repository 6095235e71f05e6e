/*
 * Fills in browse_index details only for rows that still lack a poster.
 */
package app.ui
import androidx.room.PooledConnection

internal suspend fun updateBrowseIndex(database: PooledConnection, ids: ArrayList<Any?>) {
    // The seven placeholders are, in order, posterPath, backdropPath, rating, overview, genres,
    // kind and tmdbId; a null for any COALESCE column keeps its stored value.
    val sql = "UPDATE browse_index SET posterPath = ?,\n" +
            "                           backdropPath = COALESCE(?, backdropPath),\n" +
            "                           rating = COALESCE(?, rating),\n" +
            "                           overview = COALESCE(?, overview),\n" +
            "                           genres = COALESCE(?, genres)\n" +
            "                           WHERE kind = ? AND tmdbId = ? AND posterPath IS NULL"
    database.b(sql, RowBinder(ids, 1))
}
