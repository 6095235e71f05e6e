package app.catalog

import B.f0_2
import J.b_2
import S.q
import app.ui.LazyItemRenderer2
import j3.D_2
import java.io.Serializable
import t.h_2
import w3.c_2
import z2.a_2

// Mode 0 counts poster-backed movies of a lens; mode 1 fills a LazyColumn with the given items.
class PosterCountQuery : c_2<Any, Any> {
    val mode: Int
    val lens: Serializable
    val genre: Any?
    val fromYear: Any?
    val toYear: Any?
    val requireReleaseDate: Int

    constructor(lens: String, genre: String?, fromYear: Int?, toYear: Int?, requireReleaseDate: Int) {
        this.mode = 0
        this.lens = lens; this.genre = genre; this.fromYear = fromYear; this.toYear = toYear; this.requireReleaseDate = requireReleaseDate
    }

    /**
     * Mode 1 reuses the mode 0 fields: lens holds the items, requireReleaseDate the index, genre
     * the anchor, and fromYear and toYear the two f0_2 values.
     */
    constructor(items: ArrayList<*>, index: Int, anchor: q, first: f0_2, second: f0_2) {
        this.mode = 1
        this.lens = items; this.requireReleaseDate = index; this.genre = anchor; this.fromYear = first; this.toYear = second
    }

    override fun invoke(input: Any): Any {
        return when (mode) {
            0 -> {
                val conn = input as a_2
                val statement = conn.X("""SELECT COUNT(DISTINCT d.tmdbId) FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId
             AND mv.lens = ?
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
             AND (? IS NULL OR d.genres LIKE '%' || ? || '%')
             AND (? IS NULL OR d.year BETWEEN ? AND ?)
             AND (? = 0 OR d.releaseDate IS NOT NULL)""")
                try {
                    statement.s(1, this.lens as String)
                    val g = this.genre as String?
                    if (g == null) statement.f(2) else statement.s(2, g)
                    // The SQL uses genre twice, once for the IS NULL test and once inside the LIKE
                    // pattern, so both positions get the same value.
                    if (g == null) statement.f(3) else statement.s(3, g)
                    val f = fromYear as Int?
                    if (f == null) statement.f(4) else statement.g(f.toLong(), 4)
                    // Only fromYear, at positions 4 and 5, decides whether the year filter
                    // applies. toYear at 6 serves only as the upper BETWEEN bound.
                    if (f == null) statement.f(5) else statement.g(f.toLong(), 5)
                    val t = toYear as Int?
                    if (t == null) statement.f(6) else statement.g(t.toLong(), 6)
                    // 0 turns the release date requirement off. Any other value requires
                    // d.releaseDate.
                    statement.g(requireReleaseDate.toLong(), 7)
                    // No row gives 0. Several movies matched to one tmdbId count once.
                    val r = if (statement.J()) statement.q(0).toInt() else 0
                    r
                } finally {
                    statement.close()
                }
            }
            else -> {
                val scope = input as h_2
                val items = lens as ArrayList<*>
                val size = items.size
                val first = fromYear as f0_2
                val second = toYear as f0_2
                val index = requireReleaseDate
                val anchor = genre as q
                val renderer = LazyItemRenderer2(items, index, anchor, first, second)
                h_2.C(scope, size, b_2(1383533344, renderer, true))
                D_2.a
            }
        }
    }
}
