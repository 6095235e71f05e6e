/*
 * Reads one page of a saved list into UiResume rows. It picks the movie SELECT, the series SELECT
 * or both from kind, joins them with UNION ALL and adds one ORDER BY, LIMIT and OFFSET for the
 * whole result. Each part has one placeholder for the list name, so the list is bound first and
 * limit and offset after it.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection

/**
 * One page of a saved list (favorite, watchlater), newest first, with the TMDB fields and the saved position.
 * kind 0 reads the list's movies, 1 its series, any other value both.
 */
class TextPageQuery(val list: String, val limit: Int, val offset: Int, val kind: Int) : (SQLiteConnection) -> List<UiResume> {
    /**
     * A title with no match or no TMDB details keeps its row, with NULL TMDB columns; a title with
     * no watch history reads position and duration as 0.
     */
    private val movies = """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath, d.rating, d.year,
                  d.overview, COALESCE(w.positionMs, 0), COALESCE(w.durationMs, 0), le.addedAt AS addedAt
           FROM list_entries le
           JOIN movies mv ON CAST(le.itemKey AS INTEGER) = mv.streamId
           LEFT JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie'
           LEFT JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           LEFT JOIN watch_history w ON w.itemKey = le.itemKey AND w.kind = 'movie'
           WHERE le.kind = 'movie' AND le.list = ?"""
    /**
     * Series rows hold 0 for position and duration, because this part has no watch_history join.
     */
    private val series = """SELECT s.seriesId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath, d.rating, d.year,
                  d.overview, 0, 0, le.addedAt AS addedAt
           FROM list_entries le
           JOIN series s ON CAST(le.itemKey AS INTEGER) = s.seriesId
           LEFT JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series'
           LEFT JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE le.kind = 'series' AND le.list = ?"""

    override fun invoke(connection: SQLiteConnection): List<UiResume> {
        val parts = when (kind) { 0 -> listOf(movies); 1 -> listOf(series); else -> listOf(movies, series) }
        // ORDER BY sorts the whole union on the addedAt alias that both parts name, and LIMIT and
        // OFFSET then cut the page from the sorted rows.
        val sql = parts.joinToString("\n           UNION ALL\n") + "\n           ORDER BY addedAt DESC LIMIT ? OFFSET ?"
        val st = connection.prepare(sql)
        try {
            // For both parts the list is bound at 1 and 2, limit at 3 and offset at 4; for one
            // part they are 1, 2 and 3.
            parts.indices.forEach { st.bindText(it + 1, list) }
            st.bindLong(parts.size + 1, limit.toLong())
            st.bindLong(parts.size + 2, offset.toLong())
            val out = ArrayList<UiResume>()
            // Columns are read by position, in the order of the SELECT lists, and each nullable
            // TMDB column is checked with isNull first.
            while (st.step()) out += UiResume(
                streamId = st.getLong(0), name = st.getText(1),
                tmdbTitle = if (st.isNull(2)) null else st.getText(2),
                posterPath = if (st.isNull(3)) null else st.getText(3),
                backdropPath = if (st.isNull(4)) null else st.getText(4),
                rating = if (st.isNull(5)) null else st.getDouble(5),
                year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                overview = if (st.isNull(7)) null else st.getText(7),
                positionMs = st.getLong(8), durationMs = st.getLong(9),
            )
            return out
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            st.close()
        }
    }
}
