/*
 * Finds titles similar to a given one, movies for variant 0 and series for every other variant,
 * and returns them as LadderRow lists ordered by score and then rating. An inner query scores
 * tmdb_details entries of the matching kind from title prefix, director, three cast names and
 * genre, and keeps the 300 best that have a poster. The outer query keeps only those with a
 * HIGH-confidence match record and a catalog row. Both branches share the same SQL apart from kind
 * and table names, and close their statement in finally.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

/**
 * The title is matched as a prefix; director, the three cast names and genres are matched as
 * substrings.
 */
class SimilarTitlesQuery(
    val title: String,
    val directors: String,
    val cast: String,
    val castSecond: String,
    val castThird: String,
    val genres: String,
    val limit: Long,
    val variant: Int,
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? = when (variant) {
        0 -> {
            // Similar movies: scored TMDB candidates, limited to movies with a HIGH-confidence
            // match in match_records, joined to the movie rows.
            val stmt = (connection as a_2).X(
                "SELECT mv.streamId, mv.name, x.title AS tmdbTitle, x.posterPath, x.backdropPath,\n" +
                "                  x.rating, x.year, x.overview, x.score\n" +
                "           FROM (SELECT d.tmdbId, d.title, d.posterPath, d.backdropPath, d.rating, d.year, d.overview,\n" +
                "                        (CASE WHEN d.title LIKE ? || '%' THEN 8 ELSE 0 END)\n" +
                "                      + (CASE WHEN ? != '' AND d.directors LIKE '%' || ? || '%' THEN 4 ELSE 0 END)\n" +
                "                      + (CASE WHEN ? != '' AND d.`cast` LIKE '%' || ? || '%' THEN 2 ELSE 0 END)\n" +
                "                      + (CASE WHEN ? != '' AND d.`cast` LIKE '%' || ? || '%' THEN 2 ELSE 0 END)\n" +
                "                      + (CASE WHEN ? != '' AND d.`cast` LIKE '%' || ? || '%' THEN 2 ELSE 0 END)\n" +
                "                      + (CASE WHEN d.rating >= 6.0 AND d.genres LIKE '%' || ? || '%' THEN 1 ELSE 0 END)\n" +
                "                          AS score\n" +
                "                 FROM tmdb_details d\n" +
                "                 WHERE d.kind = 'movie' AND d.tmdbId != ?\n" +
                "                   AND d.posterPath IS NOT NULL AND d.posterPath != ''\n" +
                "                 ORDER BY score DESC, d.rating DESC LIMIT 300) x\n" +
                "           JOIN match_records m ON m.tmdbId = x.tmdbId AND m.kind = 'movie' AND m.confidence = 'HIGH'\n" +
                "           JOIN movies mv ON mv.nameKey = m.nameKey\n" +
                "           WHERE x.score > 0\n" +
                "           GROUP BY x.tmdbId\n" +
                "           ORDER BY x.score DESC, x.rating DESC LIMIT ?",
            )
            // The director and each cast name are passed twice because the SQL uses each once in
            // the emptiness test and once in the LIKE pattern.
            try {
                stmt.s(1, title)
                stmt.s(2, directors)
                stmt.s(3, directors)
                stmt.s(4, cast)
                stmt.s(5, cast)
                stmt.s(6, castSecond)
                stmt.s(7, castSecond)
                stmt.s(8, castThird)
                stmt.s(9, castThird)
                stmt.s(10, genres)
                stmt.g(limit, 11)
                stmt.g(40, 12)
                // Only the inner top 300 can reach the result, so a matched title ranked below
                // that cut is never returned. Zero-score rows inside the cut are dropped by score
                // > 0. GROUP BY x.tmdbId collapses movie rows sharing a nameKey, with SQLite
                // reporting streamId and name from one of them.
                ArrayList<LadderRow>().apply {
                    while (stmt.J()) {
                        // tmdbTitle through overview may be NULL and become null fields. streamId,
                        // name and score are read without that check, and score is never NULL
                        // because each CASE has an ELSE.
                        add(LadderRow(
                            streamId = stmt.q(0),
                            name = stmt.o(1),
                            tmdbTitle = if (stmt.C(2)) null else stmt.o(2),
                            posterPath = if (stmt.C(3)) null else stmt.o(3),
                            backdropPath = if (stmt.C(4)) null else stmt.o(4),
                            rating = if (stmt.C(5)) null else stmt.M(5),
                            year = if (stmt.C(6)) null else stmt.q(6).toInt(),
                            overview = if (stmt.C(7)) null else stmt.o(7),
                            score = stmt.q(8).toInt(),
                        ))
                    }
                }
            } finally {
                stmt.close()
            }
        }
        else -> {
            // Similar series, same HIGH-confidence rule.
            val stmt = (connection as a_2).X(
                "SELECT s.seriesId AS streamId, s.name, x.title AS tmdbTitle, x.posterPath, x.backdropPath,\n                  x.rating, x.year, x.overview, x.score\n" +
                "           FROM (SELECT d.tmdbId, d.title, d.posterPath, d.backdropPath, d.rating, d.year, d.overview,\n" +
                "                        (CASE WHEN d.title LIKE ? || '%' THEN 8 ELSE 0 END)\n" +
                "                      + (CASE WHEN ? != '' AND d.directors LIKE '%' || ? || '%' THEN 4 ELSE 0 END)\n" +
                "                      + (CASE WHEN ? != '' AND d.`cast` LIKE '%' || ? || '%' THEN 2 ELSE 0 END)\n" +
                "                      + (CASE WHEN ? != '' AND d.`cast` LIKE '%' || ? || '%' THEN 2 ELSE 0 END)\n" +
                "                      + (CASE WHEN ? != '' AND d.`cast` LIKE '%' || ? || '%' THEN 2 ELSE 0 END)\n" +
                "                      + (CASE WHEN d.rating >= 6.0 AND d.genres LIKE '%' || ? || '%' THEN 1 ELSE 0 END)\n" +
                "                          AS score\n" +
                "                 FROM tmdb_details d\n" +
                "                 WHERE d.kind = 'tv' AND d.tmdbId != ?\n" +
                "                   AND d.posterPath IS NOT NULL AND d.posterPath != ''\n" +
                "                 ORDER BY score DESC, d.rating DESC LIMIT 300) x\n" +
                "           JOIN match_records m ON m.tmdbId = x.tmdbId AND m.kind = 'series' AND m.confidence = 'HIGH'\n" +
                "           JOIN series s ON s.nameKey = m.nameKey\n" +
                "           WHERE x.score > 0\n" +
                "           GROUP BY x.tmdbId\n" +
                "           ORDER BY x.score DESC, x.rating DESC LIMIT ?",
            )
            try {
                stmt.s(1, title)
                stmt.s(2, directors)
                stmt.s(3, directors)
                stmt.s(4, cast)
                stmt.s(5, cast)
                stmt.s(6, castSecond)
                stmt.s(7, castSecond)
                stmt.s(8, castThird)
                stmt.s(9, castThird)
                stmt.s(10, genres)
                stmt.g(limit, 11)
                stmt.g(40, 12)
                ArrayList<LadderRow>().apply {
                    while (stmt.J()) {
                        add(LadderRow(
                            streamId = stmt.q(0),
                            name = stmt.o(1),
                            tmdbTitle = if (stmt.C(2)) null else stmt.o(2),
                            posterPath = if (stmt.C(3)) null else stmt.o(3),
                            backdropPath = if (stmt.C(4)) null else stmt.o(4),
                            rating = if (stmt.C(5)) null else stmt.M(5),
                            year = if (stmt.C(6)) null else stmt.q(6).toInt(),
                            overview = if (stmt.C(7)) null else stmt.o(7),
                            score = stmt.q(8).toInt(),
                        ))
                    }
                }
            } finally {
                stmt.close()
            }
        }
    }
}
