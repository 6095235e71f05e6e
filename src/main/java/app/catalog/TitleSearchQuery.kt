/*
 * Searches movies or series in one category, chosen by display name, either by exact TMDB year or
 * by text in titles, names and, for text of four or more characters, cast, plus directors for
 * movies. It then maps the rows to UiMovie. invoke picks the SQL by variant and fills its
 * placeholders in the exact order that SQL needs. The movie SQL has one more text check, so its
 * later positions sit one higher than the series ones.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

// variant: 0 searches movies, anything else searches series
internal class TitleSearchQuery(
    private val categoryName: String,
    private val year: Int?,
    private val variant: Int,
    private val searchText: String,
) : (a_2) -> List<UiMovie> {
    /**
     * When year is non-null the text is ignored and rows come in rating order. When year is null,
     * each row is ranked by how the search text meets its display title. With text "star", "Star
     * Wars" ranks 0, "Lone Star" 1, "Superstar" 2, and a row matched only through cast gets 3;
     * rating descending then orders rows within each rank.
     */
    override fun invoke(conn: a_2): List<UiMovie> {
        val sql = if (variant == 0) """SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId AND c.displayName = ?
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
             AND ((? IS NOT NULL AND d.year = ?)
               OR (? IS NULL AND (d.title LIKE '%' || ? || '%' OR mv.name LIKE '%' || ? || '%'
                 OR (LENGTH(?) >= 4 AND (d.`cast` LIKE '%' || ? || '%' OR d.directors LIKE '%' || ? || '%')))))
           GROUP BY d.tmdbId
           ORDER BY CASE
             WHEN ? IS NOT NULL THEN 0
             WHEN COALESCE(d.title, mv.name) LIKE ? || '%' THEN 0
             WHEN COALESCE(d.title, mv.name) LIKE '% ' || ? || '%' THEN 1
             WHEN d.title LIKE '%' || ? || '%' OR mv.name LIKE '%' || ? || '%' THEN 2
             ELSE 3 END,
           d.rating DESC LIMIT ?""" else """SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId AND c.displayName = ?
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
             AND ((? IS NOT NULL AND d.year = ?)
               OR (? IS NULL AND (d.title LIKE '%' || ? || '%' OR s.name LIKE '%' || ? || '%'
                 OR (LENGTH(?) >= 4 AND d.`cast` LIKE '%' || ? || '%'))))
           GROUP BY d.tmdbId
           ORDER BY CASE
             WHEN ? IS NOT NULL THEN 0
             WHEN COALESCE(d.title, s.name) LIKE ? || '%' THEN 0
             WHEN COALESCE(d.title, s.name) LIKE '% ' || ? || '%' THEN 1
             WHEN d.title LIKE '%' || ? || '%' OR s.name LIKE '%' || ? || '%' THEN 2
             ELSE 3 END,
           d.rating DESC LIMIT ?"""
        val st = conn.X(sql)
        try {
            st.s(1, categoryName)
            // Year fills three positions here: the two checks of the year branch and the null
            // check of the text branch. This makes exactly one branch of the WHERE able to match.
            if (year == null) st.bindNull(2) else st.bindInt(2, year)
            if (year == null) st.bindNull(3) else st.bindInt(3, year)
            if (year == null) st.bindNull(4) else st.bindInt(4, year)
            // In the movie SQL, positions 5 to 9 are title, name, the length test, cast and
            // directors. Position 10 is the year test that sets every rank to 0, 11 to 14 feed the
            // ranking CASE, and 15 is the LIMIT.
            if (variant == 0) {
                st.s(5, searchText)
                st.s(6, searchText)
                st.s(7, searchText)
                st.s(8, searchText)
                st.s(9, searchText)
                if (year == null) st.bindNull(10) else st.bindInt(10, year)
                st.s(11, searchText)
                st.s(12, searchText)
                st.s(13, searchText)
                st.s(14, searchText)
                st.g(60, 15)
            } else {
                // The series SQL has no directors check, so the year test moves to 9, the ranking
                // text to 10 to 13, and the LIMIT to 14.
                st.s(5, searchText)
                st.s(6, searchText)
                st.s(7, searchText)
                st.s(8, searchText)
                if (year == null) st.bindNull(9) else st.bindInt(9, year)
                st.s(10, searchText)
                st.s(11, searchText)
                st.s(12, searchText)
                st.s(13, searchText)
                st.g(60, 14)
            }
            // Row mapping matches the filtered-list query: column order follows the SELECT list,
            // and columns 2 to 7 map to null when C is true.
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
            // Returns every row that passed the LIMIT, in ranked order; the finally block then
            // closes the object from X.
            return out
        } finally { st.close() }
    }
}
