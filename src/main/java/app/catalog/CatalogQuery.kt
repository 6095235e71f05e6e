/*
 * Runs one of several fixed catalog queries against a SqlConnection, picked by an integer kind,
 * and returns either a page of UiMovie rows or, for the fallback kind, a single integer. Every
 * fixed query keeps only titles matched to TMDB details with HIGH confidence and a non-empty
 * poster path. It collapses them to one row per TMDB id, orders them by a caller-chosen sort key
 * with year and rating tie-breaks, and pages them with LIMIT and OFFSET. The constructor captures
 * all inputs. invoke, called with the connection, prepares the statement, binds values in
 * placeholder order, collects the rows and closes the statement when done.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import db.SqlConnection
import functions.OneArgFunction

/**
 * Holds the arguments for a single query. lens is the filter text (a category display name, a lens
 * value, or cast or director text) or, for the fallback kind, the SQL itself. bindings is the sort
 * key string for kinds 0 to 8 and a list of strings for the fallback. limit and offset page the
 * result, except in the fallback, where they give a placeholder number and its value.
 */
class CatalogQuery(
    private val lens: String?,
    private val bindings: Any?,
    private val limit: Int,
    private val offset: Int,
    private val queryKind: Int,
) : OneArgFunction {
    /**
     * Casts the argument to SqlConnection, so anything else throws ClassCastException. Every kind
     * except 3 applies !! to lens, so a null lens throws NullPointerException before any row is
     * read. Any kind outside 0 to 8, including negative values, falls through to the raw SQL
     * branch.
     */
    override fun invoke(connection: Any?): Any? = when (queryKind) {
        // movies in the category with the given display name
        0 -> {
            // The category join on displayName narrows movies to one named vod category. GROUP BY
            // d.tmdbId leaves one row per TMDB title even when several streams match it; in SQLite
            // the other selected columns then come from one of the grouped rows. In the ORDER BY
            // only the CASE arm matching the sort key yields a value; the other arms are NULL for
            // every row and leave the order alone. With "az" the order is title A to Z, then year
            // DESC, then rating DESC. With an unknown key such as "x", year DESC and rating DESC
            // decide alone.
            val sql = """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId AND c.displayName = ?
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, mv.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, mv.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.year DESC, d.rating DESC
           LIMIT ? OFFSET ?"""
            (connection as SqlConnection).prepare(sql).use { st ->
                st.bindString(1, lens!!)
                // bindings must be a String here. The same value is bound four times because each
                // ? in the ORDER BY is a separate positional parameter.
                val sort = bindings as String
                st.bindString(2, sort); st.bindString(3, sort); st.bindString(4, sort); st.bindString(5, sort)
                // Positional indices start at 1 and follow the order of the ? marks in the SQL:
                // display name, four sort copies, then LIMIT and OFFSET. For example, limit 20 and
                // offset 40 return rows 41 to 60 of the ordered result. In SQLite a negative LIMIT
                // removes the cap.
                st.bindInt(6, limit); st.bindInt(7, offset)
                // Holds only the current page, so at most limit rows.
                val out = mutableListOf<UiMovie>()
                // step() returns true while a row is available, so the loop collects every row of
                // the page; an empty page gives an empty list.
                while (st.step()) {
                    // streamId and name are read without a null check. The detail columns go
                    // through isNull, so SQL NULL becomes Kotlin null instead of a default value.
                    // year is read as a long, then narrowed to Int.
                    out.add(UiMovie(
                        streamId = st.getLong(0),
                        name = st.getString(1),
                        tmdbTitle = if (st.isNull(2)) null else st.getString(2),
                        posterPath = if (st.isNull(3)) null else st.getString(3),
                        backdropPath = if (st.isNull(4)) null else st.getString(4),
                        rating = if (st.isNull(5)) null else st.getDouble(5),
                        year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                        overview = if (st.isNull(7)) null else st.getString(7),
                    ))
                }
                // The list is the lambda's value, so use returns it after closing the statement,
                // and it becomes the result of invoke.
                out
            }
        }

        // series in the category with the given display name
        1 -> {
            // Same shape as kind 0, but for series. seriesId is aliased to streamId so the row
            // reader and UiMovie can be shared, the category type is 'series', and details must be
            // of kind 'tv'.
            val sql = """SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId AND c.displayName = ?
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, s.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, s.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.year DESC, d.rating DESC
           LIMIT ? OFFSET ?"""
            (connection as SqlConnection).prepare(sql).use { st ->
                st.bindString(1, lens!!)
                // The sort key again fills placeholders 2 to 5, because the display name takes
                // placeholder 1.
                val sort = bindings as String
                st.bindString(2, sort); st.bindString(3, sort); st.bindString(4, sort); st.bindString(5, sort)
                st.bindInt(6, limit); st.bindInt(7, offset)
                val out = mutableListOf<UiMovie>()
                while (st.step()) {
                    out.add(UiMovie(
                        streamId = st.getLong(0),
                        name = st.getString(1),
                        tmdbTitle = if (st.isNull(2)) null else st.getString(2),
                        posterPath = if (st.isNull(3)) null else st.getString(3),
                        backdropPath = if (st.isNull(4)) null else st.getString(4),
                        rating = if (st.isNull(5)) null else st.getDouble(5),
                        year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                        overview = if (st.isNull(7)) null else st.getString(7),
                    ))
                }
                // Series come back as UiMovie values, with streamId holding the series id.
                out
            }
        }

        // series of the given lens
        2 -> {
            // This categories join has no display name. It only keeps series whose categoryId has
            // a 'series' category row. The lens test sits in the join condition, which for an
            // inner join filters rows the same way a WHERE clause would. If several category rows
            // match, GROUP BY d.tmdbId still leaves one row per title.
            val sql = """SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId
             AND s.lens = ?
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, s.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, s.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.year DESC, d.rating DESC
           LIMIT ? OFFSET ?"""
            (connection as SqlConnection).prepare(sql).use { st ->
                st.bindString(1, lens!!)
                // Placeholder 1 takes the lens value; the sort key and paging follow in the same
                // slots as kinds 0 and 1.
                val sort = bindings as String
                st.bindString(2, sort); st.bindString(3, sort); st.bindString(4, sort); st.bindString(5, sort)
                st.bindInt(6, limit); st.bindInt(7, offset)
                val out = mutableListOf<UiMovie>()
                while (st.step()) {
                    out.add(UiMovie(
                        streamId = st.getLong(0),
                        name = st.getString(1),
                        tmdbTitle = if (st.isNull(2)) null else st.getString(2),
                        posterPath = if (st.isNull(3)) null else st.getString(3),
                        backdropPath = if (st.isNull(4)) null else st.getString(4),
                        rating = if (st.isNull(5)) null else st.getDouble(5),
                        year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                        overview = if (st.isNull(7)) null else st.getString(7),
                    ))
                }
                out
            }
        }

        // quality 3 movies, optionally limited to one lens (null means all)
        3 -> {
            // Kind 3 skips the categories join, so movies need no category row, and it keeps only
            // rows with quality 3. The pair "? IS NULL OR mv.lens = ?" makes the lens filter
            // optional. With lens null the first test is true for every row; with lens "x" only
            // movies whose lens equals "x" remain.
            val sql = """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE mv.quality = 3 AND d.posterPath IS NOT NULL AND d.posterPath != ''
             AND (? IS NULL OR mv.lens = ?)
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, mv.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, mv.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.year DESC, d.rating DESC
           LIMIT ? OFFSET ?"""
            (connection as SqlConnection).prepare(sql).use { st ->
                if (lens == null) st.bindNull(1) else st.bindString(1, lens)
                // Both lens placeholders must get the same value, null or string. The extra
                // placeholder shifts the sort key to positions 3 to 6 and LIMIT and OFFSET to 7
                // and 8.
                if (lens == null) st.bindNull(2) else st.bindString(2, lens)
                val sort = bindings as String
                st.bindString(3, sort); st.bindString(4, sort); st.bindString(5, sort); st.bindString(6, sort)
                // For example, limit 10 and offset 0 bind 10 at position 7 and 0 at position 8,
                // giving the first ten quality 3 titles.
                st.bindInt(7, limit); st.bindInt(8, offset)
                val out = mutableListOf<UiMovie>()
                while (st.step()) {
                    out.add(UiMovie(
                        streamId = st.getLong(0),
                        name = st.getString(1),
                        tmdbTitle = if (st.isNull(2)) null else st.getString(2),
                        posterPath = if (st.isNull(3)) null else st.getString(3),
                        backdropPath = if (st.isNull(4)) null else st.getString(4),
                        rating = if (st.isNull(5)) null else st.getDouble(5),
                        year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                        overview = if (st.isNull(7)) null else st.getString(7),
                    ))
                }
                // Returned through use like the other kinds, with the statement already closed.
                out
            }
        }

        // movies whose cast contains the given text
        4 -> {
            // Here lens carries search text. The LIKE pattern wraps it in % on both sides, so
            // "Pitt" matches any cast value containing that text, and % or _ inside the text act
            // as wildcards. A NULL cast never matches, because LIKE on NULL yields NULL. `cast` is
            // quoted with backticks because CAST is an SQL keyword. The fixed tie-break is year
            // DESC only.
            val sql = """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE d.`cast` LIKE '%' || ? || '%'
             AND d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, mv.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, mv.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.year DESC
           LIMIT ? OFFSET ?"""
            (connection as SqlConnection).prepare(sql).use { st ->
                st.bindString(1, lens!!)
                // The sort key binds the same way as in kinds 0 to 2; only placeholder 1 means
                // something different.
                val sort = bindings as String
                st.bindString(2, sort); st.bindString(3, sort); st.bindString(4, sort); st.bindString(5, sort)
                // These paging values count matched TMDB titles, because LIMIT applies after GROUP
                // BY.
                st.bindInt(6, limit); st.bindInt(7, offset)
                val out = mutableListOf<UiMovie>()
                while (st.step()) {
                    out.add(UiMovie(
                        streamId = st.getLong(0),
                        name = st.getString(1),
                        tmdbTitle = if (st.isNull(2)) null else st.getString(2),
                        posterPath = if (st.isNull(3)) null else st.getString(3),
                        backdropPath = if (st.isNull(4)) null else st.getString(4),
                        rating = if (st.isNull(5)) null else st.getDouble(5),
                        year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                        overview = if (st.isNull(7)) null else st.getString(7),
                    ))
                }
                out
            }
        }

        // movies of the given lens that have a release date
        5 -> {
            // Kind 5 also requires a release date, so titles without one are dropped. The fixed
            // tie-break starts with releaseDate DESC, so with an unknown sort key the newest
            // releases come first, then year and rating decide. Movies still need a matching 'vod'
            // category row.
            val sql = """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId
             AND mv.lens = ?
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE d.releaseDate IS NOT NULL AND d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, mv.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, mv.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.releaseDate DESC, d.year DESC, d.rating DESC
           LIMIT ? OFFSET ?"""
            (connection as SqlConnection).prepare(sql).use { st ->
                st.bindString(1, lens!!)
                // Placeholder 1 is the lens value; positions 2 to 7 follow the common pattern.
                val sort = bindings as String
                st.bindString(2, sort); st.bindString(3, sort); st.bindString(4, sort); st.bindString(5, sort)
                st.bindInt(6, limit); st.bindInt(7, offset)
                val out = mutableListOf<UiMovie>()
                while (st.step()) {
                    out.add(UiMovie(
                        streamId = st.getLong(0),
                        name = st.getString(1),
                        tmdbTitle = if (st.isNull(2)) null else st.getString(2),
                        posterPath = if (st.isNull(3)) null else st.getString(3),
                        backdropPath = if (st.isNull(4)) null else st.getString(4),
                        rating = if (st.isNull(5)) null else st.getDouble(5),
                        year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                        overview = if (st.isNull(7)) null else st.getString(7),
                    ))
                }
                // An empty list means no movie of that lens has a matched, dated, postered TMDB
                // entry in this page.
                out
            }
        }

        // series of the given lens
        6 -> {
            // Kind 6 runs the same SQL and binding order as kind 2, so the same arguments give the
            // same rows.
            val sql = """SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId
             AND s.lens = ?
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, s.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, s.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.year DESC, d.rating DESC
           LIMIT ? OFFSET ?"""
            (connection as SqlConnection).prepare(sql).use { st ->
                st.bindString(1, lens!!)
                // The sort key must be a String, or the cast throws before any binding.
                val sort = bindings as String
                st.bindString(2, sort); st.bindString(3, sort); st.bindString(4, sort); st.bindString(5, sort)
                st.bindInt(6, limit); st.bindInt(7, offset)
                val out = mutableListOf<UiMovie>()
                while (st.step()) {
                    out.add(UiMovie(
                        streamId = st.getLong(0),
                        name = st.getString(1),
                        tmdbTitle = if (st.isNull(2)) null else st.getString(2),
                        posterPath = if (st.isNull(3)) null else st.getString(3),
                        backdropPath = if (st.isNull(4)) null else st.getString(4),
                        rating = if (st.isNull(5)) null else st.getDouble(5),
                        year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                        overview = if (st.isNull(7)) null else st.getString(7),
                    ))
                }
                out
            }
        }

        // movies whose directors contain the given text
        7 -> {
            // Matches the lens text inside d.directors with the same LIKE wrapping as kind 4. A
            // NULL directors value never matches. Ties after the sort arm fall back to year DESC
            // only.
            val sql = """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE d.directors LIKE '%' || ? || '%'
             AND d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, mv.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, mv.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.year DESC
           LIMIT ? OFFSET ?"""
            (connection as SqlConnection).prepare(sql).use { st ->
                st.bindString(1, lens!!)
                // Placeholder 1 is the director text; the sort copies and paging follow at 2 to 7.
                val sort = bindings as String
                st.bindString(2, sort); st.bindString(3, sort); st.bindString(4, sort); st.bindString(5, sort)
                st.bindInt(6, limit); st.bindInt(7, offset)
                val out = mutableListOf<UiMovie>()
                while (st.step()) {
                    out.add(UiMovie(
                        streamId = st.getLong(0),
                        name = st.getString(1),
                        tmdbTitle = if (st.isNull(2)) null else st.getString(2),
                        posterPath = if (st.isNull(3)) null else st.getString(3),
                        backdropPath = if (st.isNull(4)) null else st.getString(4),
                        rating = if (st.isNull(5)) null else st.getDouble(5),
                        year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                        overview = if (st.isNull(7)) null else st.getString(7),
                    ))
                }
                // Each element is one TMDB title, whichever stream of the group supplied streamId
                // and name.
                out
            }
        }

        // movies of the given lens
        8 -> {
            // Kind 8 is kind 5 without the release-date requirement, and it uses year DESC then
            // rating DESC as the fixed tie-break. Movies still need a matching 'vod' category row
            // to appear.
            val sql = """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId
             AND mv.lens = ?
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, mv.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, mv.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.year DESC, d.rating DESC
           LIMIT ? OFFSET ?"""
            (connection as SqlConnection).prepare(sql).use { st ->
                st.bindString(1, lens!!)
                // Binding order matches kind 5: lens, four sort copies, limit, offset.
                val sort = bindings as String
                st.bindString(2, sort); st.bindString(3, sort); st.bindString(4, sort); st.bindString(5, sort)
                st.bindInt(6, limit); st.bindInt(7, offset)
                val out = mutableListOf<UiMovie>()
                while (st.step()) {
                    out.add(UiMovie(
                        streamId = st.getLong(0),
                        name = st.getString(1),
                        tmdbTitle = if (st.isNull(2)) null else st.getString(2),
                        posterPath = if (st.isNull(3)) null else st.getString(3),
                        backdropPath = if (st.isNull(4)) null else st.getString(4),
                        rating = if (st.isNull(5)) null else st.getDouble(5),
                        year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                        overview = if (st.isNull(7)) null else st.getString(7),
                    ))
                }
                // The page is returned after use closes the statement.
                out
            }
        }

        // raw SQL in 'lens', bindings = List<String>; returns the first column of the first row as an int
        else -> {
            // The fallback treats lens as the whole SQL text and bindings as its values. The
            // unchecked cast only checks for a List at runtime, so a non-String element throws
            // ClassCastException when it is read for binding.
            @Suppress("UNCHECKED_CAST")
            val ids = bindings as List<String>
            (connection as SqlConnection).prepare(lens!!).use { st ->
                for ((i, id) in ids.withIndex()) st.bindString(i + 1, id)
                // The strings fill placeholders 1 to n in list order, then offset is bound at
                // position limit + 1. For example, limit 2 and offset 7 put 7 into placeholder 3.
                st.bindInt(limit + 1, offset)
                // Only the first row is read: its first column, as a long narrowed to Int. A query
                // with no rows returns 0, so an empty result and a first value of 0 give the same
                // answer.
                if (st.step()) st.getLong(0).toInt() else 0
            }
        }
    }
}
