/*
 * Runs one of thirteen fixed SQL statements against a connection, chosen by caseIndex and bound to
 * the single Long key given at construction. invoke() follows the same path in every branch: it
 * casts its argument to SqlConnection, prepares the statement, binds key to parameter 1, steps
 * through the rows, maps the columns into a result, and closes the statement in a finally block.
 * The result type depends on the branch: a nullable String, a single entity or detail object (null
 * when there is no row), a list (empty when there are no rows), or Unit for the two statements
 * that change data. The caller must know which caseIndex it built to cast the Any? result
 * correctly.
 */
package app.catalog

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import db.SqlConnection
import dbutil.CursorUtil
import function.OneArgFunction

/**
 * Statement blocks that bind a single Long parameter; [caseIndex] selects the query that
 * runs in invoke().
 */
class ContentQuery(
    private val key: Long,
    private val caseIndex: Int,
) : OneArgFunction {
    /**
     * The argument must be a SqlConnection, or the cast throws before anything is prepared. Every
     * branch closes its statement in finally, so it is released even when binding, stepping or
     * mapping throws. Any caseIndex outside 0..11, including a negative one, falls to the else
     * branch and runs the DELETE.
     */
    override fun invoke(arg: Any?): Any? =
        when (caseIndex) {
            // EPG channel id of a live channel
            0 -> {
                val c = arg as SqlConnection
                val st = c.prepare("SELECT epgChannelId FROM live_channels WHERE streamId = ?")
                try {
                    st.bindLong(1, key)
                    // Null comes back in two cases: when no channel has this streamId (step() is
                    // false), and when the channel exists but its epgChannelId is NULL. Only the
                    // first row is read.
                    if (st.step() && !st.isNull(0)) st.getText(0) else null
                } finally {
                    st.close()
                }
            }

            // featured network of a live channel
            1 -> {
                val c = arg as SqlConnection
                // LIMIT 1 and the single step() mean at most one network is returned. With no
                // ORDER BY, SQLite decides which row that is when a stream has several featured
                // rows.
                val st = c.prepare("SELECT network FROM live_featured WHERE streamId = ? LIMIT 1")
                try {
                    st.bindLong(1, key)
                    if (st.step() && !st.isNull(0)) st.getText(0) else null
                } finally {
                    st.close()
                }
            }

            // cleanEpisodeNullMarkers
            2 -> {
                val c = arg as SqlConnection
                // still is cleared by a LIKE suffix match, so any value ending in null is set to
                // NULL; for example, a path ending in /null becomes NULL. The other three columns
                // are cleared only when they equal 'null' exactly. Values that don't match are
                // written back unchanged, and only rows of the bound series are touched.
                val st =
                    c.prepare(
                        """UPDATE episodes SET still = CASE WHEN still LIKE '%null' THEN NULL ELSE still END,
           tmdbName = CASE WHEN tmdbName = 'null' THEN NULL ELSE tmdbName END,
           overview = CASE WHEN overview = 'null' THEN NULL ELSE overview END,
           airDate = CASE WHEN airDate = 'null' THEN NULL ELSE airDate END
           WHERE seriesId = ?""",
                    )
                try {
                    st.bindLong(1, key)
                    // For an UPDATE, step() runs the statement; its Boolean result is ignored.
                    st.step()
                } finally {
                    st.close()
                }
                // Gives the write branch a fixed Unit result instead of the value of the try
                // block.
                Unit
            }

            // episode watch history of a series
            3 -> {
                val c = arg as SqlConnection
                val st =
                    c.prepare(
                        "SELECT * FROM watch_history WHERE kind = 'episode' AND seriesId = ?",
                    )
                try {
                    st.bindLong(1, key)
                    // The query uses SELECT *, so each column position is looked up by name once,
                    // before any row is stepped. This means the mapping does not depend on the
                    // table's column order.
                    val i0 = CursorUtil.columnIndex(st, "itemKey")
                    val i1 = CursorUtil.columnIndex(st, "kind")
                    val i2 = CursorUtil.columnIndex(st, "seriesId")
                    val i3 = CursorUtil.columnIndex(st, "positionMs")
                    val i4 = CursorUtil.columnIndex(st, "durationMs")
                    val i5 = CursorUtil.columnIndex(st, "finished")
                    val i6 = CursorUtil.columnIndex(st, "watchedAt")
                    buildList {
                        // Each row becomes one WatchHistoryEntity. A stored finished value maps to
                        // true whenever it is nonzero, for example 1 becomes true and 0 becomes
                        // false. seriesId is the only column given a null check. The list stays
                        // empty when the series has no episode history.
                        while (st.step()) {
                            add(
                                WatchHistoryEntity(
                                    itemKey = st.getText(i0),
                                    kind = st.getText(i1),
                                    seriesId = if (st.isNull(i2)) null else st.getLong(i2),
                                    positionMs = st.getLong(i3),
                                    durationMs = st.getLong(i4),
                                    finished = st.getLong(i5).toInt() != 0,
                                    watchedAt = st.getLong(i6),
                                ),
                            )
                        }
                    }
                } finally {
                    st.close()
                }
            }

            // streamHealth
            4 -> {
                val c = arg as SqlConnection
                val st =
                    c.prepare(
                        "SELECT * FROM stream_health WHERE streamId = ?",
                    )
                try {
                    st.bindLong(1, key)
                    val i0 = CursorUtil.columnIndex(st, "streamId")
                    val i1 = CursorUtil.columnIndex(st, "kind")
                    val i2 = CursorUtil.columnIndex(st, "okAt")
                    val i3 = CursorUtil.columnIndex(st, "failAt")
                    val i4 = CursorUtil.columnIndex(st, "fails")
                    val i5 = CursorUtil.columnIndex(st, "ttfMs")
                    // Only the first row is mapped. The result is null when the stream has no
                    // health row.
                    if (st.step()) {
                        StreamHealthEntity(
                            streamId = st.getLong(i0),
                            kind = st.getText(i1),
                            okAt = st.getLong(i2),
                            failAt = st.getLong(i3),
                            fails = st.getLong(i4).toInt(),
                            ttfMs = st.getLong(i5).toInt(),
                        )
                    } else {
                        null
                    }
                } finally {
                    st.close()
                }
            }

            // series detail
            5 -> {
                val c = arg as SqlConnection
                // The LEFT JOINs keep the series row even when it has no category, no match record
                // or no TMDB detail; the columns from a missing join come back NULL and are mapped
                // to null. Columns are read by position, so the SELECT order fixes indices 0
                // through 13. cast is quoted with backticks because CAST is an SQL keyword. Series
                // detail joins tmdb_details with kind 'tv', while the movie query uses 'movie'.
                val st =
                    c.prepare(
                        """SELECT s.seriesId, s.name, m.tmdbId, d.title AS tmdbTitle,
                  d.posterPath, d.backdropPath, d.rating, d.year, d.overview,
                  d.genres, d.`cast`, d.directors, c.langTag, d.originalLang
           FROM series s
           LEFT JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId
           LEFT JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series'
           LEFT JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE s.seriesId = ? LIMIT 1""",
                    )
                try {
                    st.bindLong(1, key)
                    // name is read without a null check, unlike every optional column after it.
                    // The result is null when no series has this id.
                    if (st.step()) {
                        UiSeriesDetail(
                            seriesId = st.getLong(0),
                            name = st.getText(1),
                            tmdbId = if (st.isNull(2)) null else st.getLong(2),
                            tmdbTitle = if (st.isNull(3)) null else st.getText(3),
                            posterPath = if (st.isNull(4)) null else st.getText(4),
                            backdropPath = if (st.isNull(5)) null else st.getText(5),
                            rating = if (st.isNull(6)) null else st.getDouble(6),
                            year = if (st.isNull(7)) null else st.getLong(7).toInt(),
                            overview = if (st.isNull(8)) null else st.getText(8),
                            genres = if (st.isNull(9)) null else st.getText(9),
                            cast = if (st.isNull(10)) null else st.getText(10),
                            directors = if (st.isNull(11)) null else st.getText(11),
                            langTag = if (st.isNull(12)) null else st.getText(12),
                            originalLang = if (st.isNull(13)) null else st.getText(13),
                        )
                    } else {
                        null
                    }
                } finally {
                    st.close()
                }
            }

            // country of a live channel
            6 -> {
                val c = arg as SqlConnection
                // COALESCE prefers the channel's own country and falls back to the country of its
                // 'live' category. For example, if lc.country is NULL and the category's country
                // is 'DE', the result is 'DE'. Null comes back when the channel is missing or when
                // both values are NULL.
                val st =
                    c.prepare(
                        """SELECT COALESCE(lc.country, c.country) FROM live_channels lc
              LEFT JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId WHERE lc.streamId = ?""",
                    )
                try {
                    st.bindLong(1, key)
                    if (st.step() && !st.isNull(0)) st.getText(0) else null
                } finally {
                    st.close()
                }
            }

            // series entries matched to a TMDB id
            7 -> {
                val c = arg as SqlConnection
                // Each series row is shaped like a movie version so the same UiVersion type serves
                // this branch and branch 11. seriesId is aliased as streamId, containerExtension
                // is always NULL, and quality is the constant 1. The inner JOIN keeps only series
                // whose match record has this tmdbId, and the rows are ordered by seriesId.
                val st =
                    c.prepare(
                        """SELECT s.seriesId AS streamId, s.name, NULL AS containerExtension, 1 AS quality,
                  s.audioLang, s.subLang, s.variant, s.brand, s.catword, s.flags
           FROM series s
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.tmdbId = ?
           ORDER BY s.seriesId""",
                    )
                try {
                    st.bindLong(1, key)
                    // Builds one UiVersion per matched series. The list is empty when no series is
                    // matched to the TMDB id.
                    buildList {
                        while (st.step()) {
                            add(
                                UiVersion(
                                    streamId = st.getLong(0),
                                    name = st.getText(1),
                                    containerExtension = if (st.isNull(2)) null else st.getText(2),
                                    quality = st.getLong(3).toInt(),
                                    audioLang = if (st.isNull(4)) null else st.getText(4),
                                    subLang = if (st.isNull(5)) null else st.getText(5),
                                    variant = if (st.isNull(6)) null else st.getText(6),
                                    brand = if (st.isNull(7)) null else st.getText(7),
                                    catword = if (st.isNull(8)) null else st.getText(8),
                                    flags = st.getLong(9).toInt(),
                                ),
                            )
                        }
                    }
                } finally {
                    st.close()
                }
            }

            // movie detail
            8 -> {
                val c = arg as SqlConnection
                // Mirrors the series detail query but for movies: it uses categories of type
                // 'vod', match records of kind 'movie' and TMDB details of kind 'movie', and it
                // adds containerExtension and runtimeMinutes. Columns are read by position, 0
                // through 15.
                val st =
                    c.prepare(
                        """SELECT mv.streamId, mv.name, mv.containerExtension, m.tmdbId, d.title AS tmdbTitle,
                  d.posterPath, d.backdropPath, d.rating, d.year, d.overview,
                  d.runtimeMinutes, d.genres, d.directors, d.`cast`, c.langTag, d.originalLang
           FROM movies mv
           LEFT JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId
           LEFT JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie'
           LEFT JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE mv.streamId = ? LIMIT 1""",
                    )
                try {
                    st.bindLong(1, key)
                    // The result is null when no movie has this streamId. As in the series branch,
                    // only name is read without a null check.
                    if (st.step()) {
                        UiMovieDetail(
                            streamId = st.getLong(0),
                            name = st.getText(1),
                            containerExtension = if (st.isNull(2)) null else st.getText(2),
                            tmdbId = if (st.isNull(3)) null else st.getLong(3),
                            tmdbTitle = if (st.isNull(4)) null else st.getText(4),
                            posterPath = if (st.isNull(5)) null else st.getText(5),
                            backdropPath = if (st.isNull(6)) null else st.getText(6),
                            rating = if (st.isNull(7)) null else st.getDouble(7),
                            year = if (st.isNull(8)) null else st.getLong(8).toInt(),
                            overview = if (st.isNull(9)) null else st.getText(9),
                            runtimeMinutes = if (st.isNull(10)) null else st.getLong(10).toInt(),
                            genres = if (st.isNull(11)) null else st.getText(11),
                            directors = if (st.isNull(12)) null else st.getText(12),
                            cast = if (st.isNull(13)) null else st.getText(13),
                            langTag = if (st.isNull(14)) null else st.getText(14),
                            originalLang = if (st.isNull(15)) null else st.getText(15),
                        )
                    } else {
                        null
                    }
                } finally {
                    st.close()
                }
            }

            // episodeCatalog
            9 -> {
                val c = arg as SqlConnection
                // The rows come back sorted by season, then by episode within each season, so the
                // list is already in playback order for the UI.
                val st =
                    c.prepare(
                        """SELECT episodeId, season, episode, title, containerExtension,
                  still, overview, airDate, runtimeMin, rating, tmdbName
           FROM episodes WHERE seriesId = ? ORDER BY season, episode""",
                    )
                try {
                    st.bindLong(1, key)
                    buildList {
                        // title and every column after episode are nullable. The still, overview,
                        // airDate and tmdbName columns read here are the ones branch 2 normalises
                        // from the text 'null' to NULL.
                        while (st.step()) {
                            add(
                                UiEpisode(
                                    episodeId = st.getLong(0),
                                    season = st.getLong(1).toInt(),
                                    episode = st.getLong(2).toInt(),
                                    title = if (st.isNull(3)) null else st.getText(3),
                                    containerExtension = if (st.isNull(4)) null else st.getText(4),
                                    still = if (st.isNull(5)) null else st.getText(5),
                                    overview = if (st.isNull(6)) null else st.getText(6),
                                    airDate = if (st.isNull(7)) null else st.getText(7),
                                    runtimeMin = if (st.isNull(8)) null else st.getLong(8).toInt(),
                                    rating = if (st.isNull(9)) null else st.getDouble(9),
                                    tmdbName = if (st.isNull(10)) null else st.getText(10),
                                ),
                            )
                        }
                    }
                } finally {
                    st.close()
                }
            }

            // live channel by id
            10 -> {
                val c = arg as SqlConnection
                val st =
                    c.prepare(
                        "SELECT streamId, name, logo FROM live_channels WHERE streamId = ?",
                    )
                try {
                    st.bindLong(1, key)
                    // The result is null when no channel has this streamId. logo is the only
                    // optional field.
                    if (st.step()) {
                        UiChannel(
                            streamId = st.getLong(0),
                            name = st.getText(1),
                            logo = if (st.isNull(2)) null else st.getText(2),
                        )
                    } else {
                        null
                    }
                } finally {
                    st.close()
                }
            }

            // movie versions matched to a TMDB id
            11 -> {
                val c = arg as SqlConnection
                // Versions sort by quality, highest first. Within the same quality, rows with no
                // subtitle language come before those that have one, then by subLang
                // alphabetically, then by streamId. For example, among (quality 2, subLang NULL),
                // (quality 2, 'en') and (quality 1, NULL), the order is exactly that.
                val st =
                    c.prepare(
                        """SELECT mv.streamId, mv.name, mv.containerExtension, mv.quality,
                  mv.audioLang, mv.subLang, mv.variant, mv.brand, mv.catword, mv.flags
           FROM movies mv
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.tmdbId = ?
           ORDER BY mv.quality DESC,
                    CASE WHEN mv.subLang IS NULL THEN 0 ELSE 1 END,
                    mv.subLang, mv.streamId""",
                    )
                try {
                    st.bindLong(1, key)
                    buildList {
                        // The row mapping matches branch 7, so both branches return the same
                        // UiVersion shape.
                        while (st.step()) {
                            add(
                                UiVersion(
                                    streamId = st.getLong(0),
                                    name = st.getText(1),
                                    containerExtension = if (st.isNull(2)) null else st.getText(2),
                                    quality = st.getLong(3).toInt(),
                                    audioLang = if (st.isNull(4)) null else st.getText(4),
                                    subLang = if (st.isNull(5)) null else st.getText(5),
                                    variant = if (st.isNull(6)) null else st.getText(6),
                                    brand = if (st.isNull(7)) null else st.getText(7),
                                    catword = if (st.isNull(8)) null else st.getText(8),
                                    flags = st.getLong(9).toInt(),
                                ),
                            )
                        }
                    }
                } finally {
                    st.close()
                }
            }

            // clearEpisodeHistory
            else -> {
                val c = arg as SqlConnection
                // Deletes exactly the rows that branch 3 reads: episode history of the bound
                // series. Movie history rows, and episode rows of other series, are kept. step()
                // executes the DELETE, and the else branch returns Unit like the other write.
                val st = c.prepare("DELETE FROM watch_history WHERE seriesId = ? AND kind = 'episode'")
                try {
                    st.bindLong(1, key)
                    st.step()
                } finally {
                    st.close()
                }
                Unit
            }
        }
}
