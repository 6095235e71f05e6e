/*
 * Pages through TMDB-matched titles of one lens that fall in a year range and have a poster,
 * reading from series when mode is 0 and from movies otherwise, and returns one UiMovie per TMDB
 * id. Both branches fill the same nine placeholders in the same order and read the same eight
 * columns. They differ only in the source table, the category and match kinds and the TMDB kind,
 * so the two branches' code runs in parallel.
 */
package app.catalog

import w3.c_2
import z2.a_2
import androidx.sqlite.SQLiteConnection

class TmdbListingQuery : c_2<a_2, Any> {
    val lens: String
    val minYear: Int
    val maxYear: Int
    val sortKey: String
    val limit: Int
    val offset: Int
    /**
     * 0 picks the series query; any other value picks the movies query.
     */
    val mode: Int

    constructor(
        lens: String,
        minYear: Int,
        maxYear: Int,
        sortKey: String,
        limit: Int,
        offset: Int,
        mode: Int,
    ) {
        this.lens = lens; this.minYear = minYear; this.maxYear = maxYear
        this.sortKey = sortKey; this.limit = limit; this.offset = offset; this.mode = mode
    }

    override fun invoke(connection: a_2): Any {
        when (mode) {
            0 -> { // tv series
                val conn = connection
                // The series id is returned as streamId, so the rows fit the movie mapping. GROUP
                // BY d.tmdbId folds several streams matched to one TMDB entry into one row, taking
                // streamId and name from one of them. Each CASE is NULL unless the key matches,
                // which makes that sort term constant: 'za' orders by title, or the stream name
                // when the title is NULL, descending. A key other than az, za or new leaves only
                // rating DESC.
                val statement = conn.X("""SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId
             AND s.lens = ?
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE d.year BETWEEN ? AND ?
             AND d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, s.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, s.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'new' THEN d.year END DESC,
                    d.rating DESC
           LIMIT ? OFFSET ?""")
                try {
                    statement.s(1, this.lens)
                    statement.g(minYear.toLong(), 2)
                    statement.g(maxYear.toLong(), 3)
                    // Positions 4 to 7 are the four sort-key placeholders, one per CASE, so the
                    // same key is supplied four times.
                    statement.s(4, sortKey)
                    statement.s(5, sortKey)
                    statement.s(6, sortKey)
                    statement.s(7, sortKey)
                    // LIMIT comes before OFFSET; with limit 20 and offset 40 the rows are the
                    // third page of 20.
                    statement.g(limit.toLong(), 8)
                    statement.g(offset.toLong(), 9)
                    val rows = ArrayList<UiMovie>()
                    // Columns 0 to 7 follow the SELECT order; columns 2 to 7, all from
                    // tmdb_details, are read only when the C check on them is false and are
                    // otherwise left null.
                    while (statement.J()) {
                        rows += UiMovie(
                            streamId = statement.q(0),
                            name = statement.o(1),
                            tmdbTitle = if (statement.C(2)) null else statement.o(2),
                            posterPath = if (statement.C(3)) null else statement.o(3),
                            backdropPath = if (statement.C(4)) null else statement.o(4),
                            rating = if (statement.C(5)) null else statement.M(5),
                            year = if (statement.C(6)) null else statement.q(6).toInt(),
                            overview = if (statement.C(7)) null else statement.o(7),
                        )
                    }
                    return rows
                } finally {
                    statement.close()
                }
            }
            else -> { // vod movies
                val conn = connection
                // Has the same shape as the series query, but reads movies with vod categories,
                // movie match records and movie TMDB details. Both queries require HIGH confidence
                // and a non-empty posterPath, and BETWEEN includes both year bounds.
                val statement = conn.X("""SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,
                  d.rating, d.year, d.overview
           FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId
             AND mv.lens = ?
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE d.year BETWEEN ? AND ?
             AND d.posterPath IS NOT NULL AND d.posterPath != ''
           GROUP BY d.tmdbId
           ORDER BY CASE WHEN ? = 'az' THEN COALESCE(d.title, mv.name) END ASC,
                    CASE WHEN ? = 'za' THEN COALESCE(d.title, mv.name) END DESC,
                    CASE WHEN ? = 'new' THEN d.releaseDate END DESC,
                    CASE WHEN ? = 'new' THEN d.year END DESC,
                    d.rating DESC
           LIMIT ? OFFSET ?""")
                try {
                    statement.s(1, this.lens)
                    statement.g(minYear.toLong(), 2)
                    statement.g(maxYear.toLong(), 3)
                    statement.s(4, sortKey)
                    statement.s(5, sortKey)
                    statement.s(6, sortKey)
                    statement.s(7, sortKey)
                    statement.g(limit.toLong(), 8)
                    statement.g(offset.toLong(), 9)
                    val rows = ArrayList<UiMovie>()
                    while (statement.J()) {
                        rows += UiMovie(
                            streamId = statement.q(0),
                            name = statement.o(1),
                            tmdbTitle = if (statement.C(2)) null else statement.o(2),
                            posterPath = if (statement.C(3)) null else statement.o(3),
                            backdropPath = if (statement.C(4)) null else statement.o(4),
                            rating = if (statement.C(5)) null else statement.M(5),
                            year = if (statement.C(6)) null else statement.q(6).toInt(),
                            overview = if (statement.C(7)) null else statement.o(7),
                        )
                    }
                    return rows
                } finally {
                    statement.close()
                }
            }
        }
    }
}
