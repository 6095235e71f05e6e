/*
 * Picks one of two fixed SQL texts by kind and returns a function that, given a connection, binds
 * year, the text token and limit by position and reads the ranked rows into UiMovie objects. The
 * same token fills every text test in both WHERE and ORDER BY, and year fills both the filter
 * switch and the first ranking test, so one value steers filtering and sorting together. shift
 * keeps the later positions in step between the 13-placeholder series text and the 14-placeholder
 * movie text.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

// Search over HIGH-confidence TMDB matches of series or movies that have a poster. A non-null
// year filters by d.year; otherwise the token is matched against titles, names and cast (movies
// also directors). Rows are ranked by where the token matches, then by rating.
internal fun tmdbSearchQuery(kind: String, textToken: String, year: Int?, limit: Int)
    : (a_2) -> List<UiMovie> {
    // Any kind other than "series", including an unknown one, selects the movie text, which reads
    // the movies table and joins tmdb_details rows of kind 'movie' rather than 'tv'.
    val sql = if (kind == "series") {
        "SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath," +
        "\n                  d.rating, d.year, d.overview" +
        "\n           FROM series s" +
        "\n           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'" +
        "\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'" +
        "\n           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''" +
        "\n             AND ((? IS NOT NULL AND d.year = ?)" +
        "\n               OR (? IS NULL AND (d.title LIKE '%' || ? || '%' OR s.name LIKE '%' || ? || '%'" +
        "\n                 OR (LENGTH(?) >= 4 AND d.`cast` LIKE '%' || ? || '%'))))" +
        "\n           GROUP BY d.tmdbId" +
        "\n           ORDER BY CASE" +
        "\n             WHEN ? IS NOT NULL THEN 0" +
        "\n             WHEN COALESCE(d.title, s.name) LIKE ? || '%' THEN 0" +
        "\n             WHEN COALESCE(d.title, s.name) LIKE '% ' || ? || '%' THEN 1" +
        "\n             WHEN d.title LIKE '%' || ? || '%' OR s.name LIKE '%' || ? || '%' THEN 2" +
        "\n             ELSE 3 END," +
        "\n           d.rating DESC LIMIT ?"
    } else {
        "SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath," +
        "\n                  d.rating, d.year, d.overview" +
        "\n           FROM movies mv" +
        "\n           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'" +
        "\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'" +
        "\n           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''" +
        "\n             AND ((? IS NOT NULL AND d.year = ?)" +
        "\n               OR (? IS NULL AND (d.title LIKE '%' || ? || '%' OR mv.name LIKE '%' || ? || '%'" +
        "\n                 OR (LENGTH(?) >= 4 AND (d.`cast` LIKE '%' || ? || '%' OR d.directors LIKE '%' || ? || '%')))))" +
        "\n           GROUP BY d.tmdbId" +
        "\n           ORDER BY CASE" +
        "\n             WHEN ? IS NOT NULL THEN 0" +
        "\n             WHEN COALESCE(d.title, mv.name) LIKE ? || '%' THEN 0" +
        "\n             WHEN COALESCE(d.title, mv.name) LIKE '% ' || ? || '%' THEN 1" +
        "\n             WHEN d.title LIKE '%' || ? || '%' OR mv.name LIKE '%' || ? || '%' THEN 2" +
        "\n             ELSE 3 END," +
        "\n           d.rating DESC LIMIT ?"
    }
    // the movie query also matches directors, which moves every later parameter by one
    val shift = if (kind == "series") 0 else 1
    // GROUP BY d.tmdbId gives one row per TMDB entry, so several catalog items matched to the same
    // id appear only once.
    return { _connection ->
        val st = _connection.X(sql)
        try {
            // Positions 1 to 3 are the year test, the year match and the IS NULL switch for the
            // text branch, so all three take year.
            if (year == null) st.f(1) else st.g(year.toLong(), 1)
            if (year == null) st.f(2) else st.g(year.toLong(), 2)
            if (year == null) st.f(3) else st.g(year.toLong(), 3)
            st.s(4, textToken)
            st.s(5, textToken)
            // Position 6 feeds LENGTH(?) >= 4, so cast and directors are searched only for tokens
            // of four or more characters, while titles and names are searched at any length.
            st.s(6, textToken)
            st.s(7, textToken) // cast LIKE
            if (shift == 1) st.s(8, textToken) // directors LIKE
            // This is the first ORDER BY test; with a non-null year every row ranks 0, so results
            // are ordered by rating alone.
            if (year == null) st.f(8 + shift) else st.g(year.toLong(), 8 + shift)
            // Ranking by the token "star": a title "Star Trek" ranks 0 as a prefix, "Lone Star"
            // ranks 1 as a word start, "Dustar" ranks 2 as a plain substring, and a cast-only
            // match ranks 3; ties fall back to rating descending.
            st.s(9 + shift, textToken)
            st.s(10 + shift, textToken)
            st.s(11 + shift, textToken)
            st.s(12 + shift, textToken)
            st.g(limit.toLong(), 13 + shift)
            val out = mutableListOf<UiMovie>()
            while (st.J()) {
                out += UiMovie(
                    streamId = st.q(0),
                    name = st.o(1),
                    tmdbTitle = if (st.C(2)) null else st.o(2),
                    posterPath = if (st.isNull(3)) null else st.getText(3),
                    backdropPath = if (st.isNull(4)) null else st.getText(4),
                    rating = if (st.C(5)) null else st.M(5),
                    year = if (st.C(6)) null else st.q(6).toInt(),
                    overview = if (st.isNull(7)) null else st.getText(7),
                )
            }
            out
        } finally {
            st.close()
        }
    }
}
