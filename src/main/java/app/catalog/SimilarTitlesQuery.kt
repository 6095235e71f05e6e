package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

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
        // Score per candidate: title prefix 8, director 4, each of three cast names 2, and genre 1
        // but only when rating >= 6.0. The maximum is 17. For example, a title prefix plus one
        // cast hit scores 10. The `? != ''` guards keep an empty name from matching every row
        // through '%%'. Title and genres have no guard, so an empty value matches every non-null
        // row. The inner LIMIT 300 is applied before the HIGH-confidence join. A matched title
        // outside the top 300 candidates never appears. GROUP BY keeps one row per tmdbId when
        // several movies share a match.
        0 -> {
            // Similar movies: scored TMDB candidates, limited to movies with a HIGH-confidence
            // match in match_records, joined to the movie rows.
            val stmt = (connection as SQLiteConnection).prepare("SELECT mv.streamId, mv.name, x.title AS tmdbTitle, x.posterPath, x.backdropPath,\n" +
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
                "           ORDER BY x.score DESC, x.rating DESC LIMIT ?", )
            try {
                // Each guarded term uses its value twice, once in the guard and once in the LIKE,
                // so positions 2–9 come in pairs.
                stmt.bindText(1, title)
                stmt.bindText(2, directors)
                stmt.bindText(3, directors)
                stmt.bindText(4, cast)
                stmt.bindText(5, cast)
                stmt.bindText(6, castSecond)
                stmt.bindText(7, castSecond)
                stmt.bindText(8, castThird)
                stmt.bindText(9, castThird)
                stmt.bindText(10, genres)
                // Position 11 is the tmdbId left out of the candidates. Position 12 is the outer
                // LIMIT, so at most 40 rows come back.
                stmt.bindLong(11, limit)
                stmt.bindLong(12, 40)
                // Column indices follow the SELECT list. score is a sum of CASEs that all have
                // ELSE 0, so it is never null and gets no null branch.
                ArrayList<LadderRow>().apply {
                    while (stmt.step()) {
                        add(LadderRow(
                            streamId = stmt.getLong(0),
                            name = stmt.getText(1),
                            tmdbTitle = if (stmt.isNull(2)) null else stmt.getText(2),
                            posterPath = if (stmt.isNull(3)) null else stmt.getText(3),
                            backdropPath = if (stmt.isNull(4)) null else stmt.getText(4),
                            rating = if (stmt.isNull(5)) null else stmt.getDouble(5),
                            year = if (stmt.isNull(6)) null else stmt.getLong(6).toInt(),
                            overview = if (stmt.isNull(7)) null else stmt.getText(7),
                            score = stmt.getLong(8).toInt(),
                        ))
                    }
                }
            } finally {
                stmt.close()
            }
        }
        else -> {
            // Similar series, same HIGH-confidence rule.
            val stmt = (connection as SQLiteConnection).prepare("SELECT s.seriesId AS streamId, s.name, x.title AS tmdbTitle, x.posterPath, x.backdropPath,\n                  x.rating, x.year, x.overview, x.score\n" +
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
                "           ORDER BY x.score DESC, x.rating DESC LIMIT ?", )
            // The positions match the movie branch. Only the kinds differ ('tv' in tmdb_details,
            // 'series' in match_records), and the id comes from series.seriesId.
            try {
                stmt.bindText(1, title)
                stmt.bindText(2, directors)
                stmt.bindText(3, directors)
                stmt.bindText(4, cast)
                stmt.bindText(5, cast)
                stmt.bindText(6, castSecond)
                stmt.bindText(7, castSecond)
                stmt.bindText(8, castThird)
                stmt.bindText(9, castThird)
                stmt.bindText(10, genres)
                stmt.bindLong(11, limit)
                stmt.bindLong(12, 40)
                ArrayList<LadderRow>().apply {
                    while (stmt.step()) {
                        add(LadderRow(
                            streamId = stmt.getLong(0),
                            name = stmt.getText(1),
                            tmdbTitle = if (stmt.isNull(2)) null else stmt.getText(2),
                            posterPath = if (stmt.isNull(3)) null else stmt.getText(3),
                            backdropPath = if (stmt.isNull(4)) null else stmt.getText(4),
                            rating = if (stmt.isNull(5)) null else stmt.getDouble(5),
                            year = if (stmt.isNull(6)) null else stmt.getLong(6).toInt(),
                            overview = if (stmt.isNull(7)) null else stmt.getText(7),
                            score = stmt.getLong(8).toInt(),
                        ))
                    }
                }
            } finally {
                stmt.close()
            }
        }
    }
}
