/*
 * Runs one of six SQL lookups that list catalog movies or series whose TMDB genre, director or
 * cast text contains a search string, then maps the rows to UiMovie. The constructor fixes every
 * input. invoke picks the SQL by variant, fills its placeholders in the order that SQL expects,
 * and reads rows until none remain. The genre variants carry two more placeholders than the
 * others, so the binding branch must stay in step with the chosen SQL text. Paging comes from
 * limit and offset, and sorting from sortOrder compared against fixed keywords inside the SQL.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

// variant: 0 series by cast, 1 movies by director, 2 series by director,
// 3 series by genre, 4 movies by genre, anything else movies by cast
internal class FilteredListQuery(
    private val lens: String,
    private val searchText: String,
    private val sortOrder: String,
    private val limit: Int,
    private val offset: Int,
    private val variant: Int,
) : (a_2) -> List<UiMovie> {
    /**
     * Returns a new list on each call, in the order the SQL sorts the rows; no matching rows gives
     * an empty list.
     */
    override fun invoke(conn: a_2): List<UiMovie> {
        // Each SQL keeps only items whose category row exists with the matching type, whose name
        // key has a HIGH-confidence match, and whose TMDB entry has a non-empty poster. GROUP BY
        // d.tmdbId folds several streams matched to the same TMDB entry into one row. Every ORDER
        // BY key is a CASE that yields NULL unless sortOrder equals its keyword, so only the
        // chosen key orders rows and the trailing keys break ties.
        val sql = when (variant) {
            // Genre filter for series. Here sortOrder 'new' orders by releaseDate and then by
            // year, both newest first. After the chosen key, titles whose genres text starts with
            // the search string come before those that only contain it, then higher rating first.
            // With an unknown sortOrder these two keys are the whole ordering. For example,
            // searching "Drama" puts genres "Drama, Crime" ahead of "Crime, Drama".
            3 -> """SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId
             AND s.lens = ?
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE d.genres LIKE '%' || ? || '%'
             AND d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, s.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, s.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'new' THEN d.year END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    (CASE WHEN d.genres LIKE ? || '%' THEN 0 ELSE 1 END), d.rating DESC
           LIMIT ? OFFSET ?"""
            // Same as the series genre query, but over movies joined to 'vod' categories and TMDB
            // kind 'movie'. COALESCE(d.title, mv.name) sorts by the stream name when TMDB has no
            // title.
            4 -> """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId
             AND mv.lens = ?
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE d.genres LIKE '%' || ? || '%'
             AND d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, mv.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, mv.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'new' THEN d.year END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    (CASE WHEN d.genres LIKE ? || '%' THEN 0 ELSE 1 END), d.rating DESC
           LIMIT ? OFFSET ?"""
            // Director filter for series. Unlike the genre queries, 'new' uses releaseDate alone.
            // The final tie-break is year, newest first, and it is the whole ordering for an
            // unknown sortOrder.
            2 -> """SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId
             AND s.lens = ?
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE d.directors LIKE '%' || ? || '%'
             AND d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, s.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, s.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.year DESC
           LIMIT ? OFFSET ?"""
            // Movie form of the director query, with the same eight placeholders in the same
            // order.
            1 -> """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId
             AND mv.lens = ?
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
            // Cast filter; `cast` is quoted because CAST is an SQL keyword. The else branch below
            // is the same query over movies.
            0 -> """SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId
             AND s.lens = ?
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE d.`cast` LIKE '%' || ? || '%'
             AND d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, s.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, s.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'rating' THEN d.rating END DESC,
                    d.year DESC
           LIMIT ? OFFSET ?"""
            else -> """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId
             AND mv.lens = ?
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
        }
        val st = conn.X(sql)
        try {
            // Positions 1 and 2 are lens and the search text in every SQL. Positions 3 to 6 are
            // the first four sortOrder comparisons, which end at 'rating' in the director and cast
            // SQL but at the second 'new' check in the genre SQL.
            st.s(1, lens)
            st.s(2, searchText)
            st.s(3, sortOrder)
            st.s(4, sortOrder)
            st.s(5, sortOrder)
            st.s(6, sortOrder)
            // Genre SQL has a fifth sortOrder check at 7 and the genre-prefix pattern at 8, which
            // pushes LIMIT and OFFSET to 9 and 10. For example, variant 4 fills ten positions
            // while variant 1 fills eight.
            if (variant == 3) {
                st.s(7, sortOrder)
                st.s(8, searchText)
                st.bindInt(9, limit)
                st.bindInt(10, offset)
            } else {
                // Same layout as variant 3, since both genre SQL strings share their placeholder
                // order.
                if (variant == 4) {
                    st.s(7, sortOrder)
                    st.s(8, searchText)
                    st.bindInt(9, limit)
                    st.bindInt(10, offset)
                } else {
                    // Director and cast SQL, including any variant outside 0 to 4, ends with LIMIT
                    // at 7 and OFFSET at 8.
                    st.bindInt(7, limit)
                    st.bindInt(8, offset)
                }
            }
            // Column indexes follow the SELECT list, with seriesId aliased to streamId. Columns 2
            // to 7 can be NULL in the SQL, so each one goes through C and becomes null when C is
            // true.
            val out = ArrayList<UiMovie>()
            while (st.J()) {
                out.add(UiMovie(
                    streamId = st.q(0),
                    name = st.o(1),
                    tmdbTitle = if (st.C(2)) null else st.o(2),
                    posterPath = if (st.C(3)) null else st.o(3),
                    backdropPath = if (st.C(4)) null else st.o(4),
                    rating = if (st.C(5)) null else st.M(5),
                    year = if (st.C(6)) null else st.q(6).toInt(),
                    overview = if (st.C(7)) null else st.o(7),
                ))
            }
            // The finally block calls close whether the loop completes or throws, so the object
            // from X is closed on every path.
            return out
        } finally { st.close() }
    }
}
