/*
 * Runs one SQL UPDATE per content kind on a pooled connection. Each update tags browse_index rows
 * as CRUNCHYROLL when their category name mentions anime, manga or the brand, or when they are
 * animation with a Japanese-language TMDB entry. Rows that already have the brand are skipped.
 */
package app.ui

import androidx.room.PooledConnection
import app.query.QueryTask
import kotlin.jvm.internal.Ref

/** Marks anime movies and series in the browse index with the CRUNCHYROLL brand. */
class BrowseIndexUpdater(
    private val updateCount: Ref.IntRef,
) {
    suspend fun run(connection: PooledConnection) {
        // The table, id column and category type are spliced into the SQL text. The kind goes
        // through QueryTask, and both placeholders in the statement compare against a kind.
        arrayOf(
            KindQuad("movie", "vod", "movies", "streamId"),
            KindQuad("tv", "series", "series", "seriesId"),
        ).forEach { kind ->
            val predicate = "UPDATE browse_index SET brand = 'CRUNCHYROLL' WHERE kind = ? " +
                "AND (brand IS NULL OR brand != 'CRUNCHYROLL') AND (\n" +
                "                             streamId IN (SELECT t.${kind.idcol} FROM ${kind.table} t " +
                "JOIN categories c ON c.type = '${kind.ctype}' AND c.categoryId = t.categoryId\n" +
                "                                          WHERE UPPER(c.displayName) LIKE '%ANIME%' " +
                "OR UPPER(c.displayName) LIKE '%MANGA%' " +
                "OR UPPER(c.displayName) LIKE '%CRUNCHYROLL%')\n" +
                "                             OR (genres LIKE '%Animation%' " +
                "AND tmdbId IN (SELECT tmdbId FROM tmdb_details WHERE kind = ? AND originalLang = 'ja')))"
            connection.usePrepared(predicate, QueryTask(kind.kind, 26))
            // Adds one for each statement that returned without throwing. That makes two per full
            // run, whatever number of rows changed.
            updateCount.element++
        }
    }
}
