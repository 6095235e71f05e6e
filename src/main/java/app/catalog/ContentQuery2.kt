/*
 * Runs one paged query per call. The kind picks a statement, limit and offset are bound, every
 * result row is mapped to a UiChannel, UiResume or UiResumeSeries, and the statement is closed
 * before returning. The list is typed as Any, so callers cast its elements according to the kind
 * they passed.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import sqldriver.SqlConnection

/**
 * Paged list queries run on one connection. [kind] 0 lists live channels whose
 * category is not tagged 'XXX', 1 lists movies watched past 30 seconds but not
 * finished, and any other value lists series with an episode in progress or
 * finished, one row per title, most recently watched first.
 */
internal class ContentQuery2(
    private val limit: Int,
    private val offset: Int,
    private val kind: Int,
) : (SqlConnection) -> List<Any> {
    /**
     * Statements are prepared and closed inside this call; the connection itself is left open for
     * the caller.
     */
    override fun invoke(p1: SqlConnection): List<Any> {
        val p0 = p1
        when (kind) {
            0 -> {
                // The inner join drops channels with no matching live category, and rows whose
                // langTag is NULL also fail the != test under SQL's NULL rules.
                val _stmt = p0.prepare("SELECT lc.streamId, lc.name, lc.logo FROM live_channels lc\n           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE c.langTag != 'XXX'\n           ORDER BY lc.name LIMIT ? OFFSET ?")
                try {
                    // Parameter 1 is the LIMIT and parameter 2 the OFFSET; with limit 20 and
                    // offset 40 the call returns rows 41 to 60 in name order.
                    _stmt.bindLong(1, limit.toLong())
                    _stmt.bindLong(2, offset.toLong())
                    return buildList<Any> {
                        while (_stmt.step()) {
                            val _item: UiChannel = UiChannel(streamId = _stmt.getLong(0), name = _stmt.getText(1), logo = if (_stmt.isNull(2)) null else _stmt.getText(2))
                            add(_item)
                        }
                    }
                } finally {
                    // Runs whether mapping returns normally or throws, so no prepared statement
                    // outlives the call.
                    _stmt.close()
                }
            }
            1 -> {
                // The LEFT JOINs keep movies with no match or TMDB details, leaving those columns
                // null. Grouping on COALESCE merges files that share a TMDB id, or else a nameKey.
                // SQLite takes the bare columns such as positionMs from the row holding
                // MAX(watchedAt), so each row shows the latest session. 30000 ms is the 30-second
                // threshold.
                val _stmt = p0.prepare("SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,\n                  d.rating, d.year, d.overview, w.positionMs, w.durationMs,\n                  MAX(w.watchedAt) AS lastWatched\n           FROM watch_history w\n           JOIN movies mv ON CAST(w.itemKey AS INTEGER) = mv.streamId AND w.kind = 'movie'\n           LEFT JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie'\n           LEFT JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'\n           WHERE w.finished = 0 AND w.positionMs > 30000\n           GROUP BY COALESCE(d.tmdbId, mv.nameKey)\n           ORDER BY lastWatched DESC LIMIT ? OFFSET ?")
                try {
                    _stmt.bindLong(1, limit.toLong())
                    _stmt.bindLong(2, offset.toLong())
                    return buildList<Any> {
                        while (_stmt.step()) {
                            // Columns 2 to 7 are read only after an isNull check, and year arrives
                            // as a long and is narrowed to Int. Column 10, lastWatched, is used
                            // only for ordering and is not read.
                            val _item: UiResume = UiResume(
                                _stmt.getLong(0),
                                _stmt.getText(1),
                                if (_stmt.isNull(2)) null else _stmt.getText(2),
                                if (_stmt.isNull(3)) null else _stmt.getText(3),
                                if (_stmt.isNull(4)) null else _stmt.getText(4),
                                if (_stmt.isNull(5)) null else _stmt.getDouble(5),
                                if (_stmt.isNull(6)) null else _stmt.getLong(6).toInt(),
                                if (_stmt.isNull(7)) null else _stmt.getText(7),
                                _stmt.getLong(8),
                                _stmt.getLong(9),
                            )
                            add(_item)
                        }
                    }
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Uses the same grouping as the movie query, but finished rows are kept too, so
                // episodeKey and finished describe the most recently watched episode of each
                // series.
                val _stmt = p0.prepare("SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,\n                  d.rating, d.year, d.overview, w.positionMs, w.durationMs,\n                  w.itemKey AS episodeKey, w.finished AS finished, MAX(w.watchedAt) AS lastWatched\n           FROM watch_history w\n           JOIN series s ON w.seriesId = s.seriesId AND w.kind = 'episode'\n           LEFT JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series'\n           LEFT JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'\n           WHERE (w.finished = 0 AND w.positionMs > 30000) OR w.finished = 1\n           GROUP BY COALESCE(d.tmdbId, s.nameKey)\n           ORDER BY lastWatched DESC LIMIT ? OFFSET ?")
                try {
                    _stmt.bindLong(1, limit.toLong())
                    _stmt.bindLong(2, offset.toLong())
                    return buildList<Any> {
                        while (_stmt.step()) {
                            // Column 11 becomes true for any nonzero value; column 12 carries
                            // lastWatched into the item.
                            val _item: UiResumeSeries = UiResumeSeries(
                                _stmt.getLong(0),
                                _stmt.getText(1),
                                if (_stmt.isNull(2)) null else _stmt.getText(2),
                                if (_stmt.isNull(3)) null else _stmt.getText(3),
                                if (_stmt.isNull(4)) null else _stmt.getText(4),
                                if (_stmt.isNull(5)) null else _stmt.getDouble(5),
                                if (_stmt.isNull(6)) null else _stmt.getLong(6).toInt(),
                                if (_stmt.isNull(7)) null else _stmt.getText(7),
                                _stmt.getLong(8),
                                _stmt.getLong(9),
                                _stmt.getText(10),
                                _stmt.getLong(11).toInt() != 0,
                                _stmt.getLong(12),
                            )
                            add(_item)
                        }
                    }
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
