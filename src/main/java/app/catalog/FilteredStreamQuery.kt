/*
 * Runs a caller-supplied SQL text on the connection passed to invoke, fills parameter positions 1
 * through offset+15 from the constructor values, and turns each result row into a UiMovie. The ids
 * take a run of positions of varying length, so every later position is placed relative to offset,
 * and the statement is closed whether the list is returned or an exception leaves.
 */
package app.catalog

import w3.c_2
import z2.a_2
import androidx.sqlite.SQLiteConnection

class FilteredStreamQuery(
    val sql: String,
    val lens: String,
    val ids: List<String>,
    val offset: Int,
    val filter: String?,
    val limit: Int?,
    val sortOrder: Int?,
    val minYear: Int,
    val rank: Int,
    val search: String,
    val maxResults: Int,
    val maxYear: Int,
) : c_2<a_2, Any> {
    override fun invoke(connection: a_2): Any {
        val statement = connection.X(sql)
        try {
            statement.s(1, lens)
            // Ids take positions 2 to ids.size+1 in list order; with three ids and offset 3 they
            // fill 2, 3 and 4, and filter lands on 5 and 6.
            ids.forEachIndexed { i, id -> statement.s(i + 2, id) }
            // positions after the id run are counted from the supplied id count
            val base = offset
            (base + 2).let { idx -> if (filter == null) statement.f(idx) else statement.s(idx, filter) }
            (base + 3).let { idx -> if (filter == null) statement.f(idx) else statement.s(idx, filter) }
            (base + 4).let { idx -> if (limit == null) statement.f(idx) else statement.g(limit.toLong(), idx) }
            (base + 5).let { idx -> if (limit == null) statement.f(idx) else statement.g(limit.toLong(), idx) }
            (base + 6).let { idx -> if (sortOrder == null) statement.f(idx) else statement.g(sortOrder.toLong(), idx) }
            // Some values repeat: minYear goes to offset+7 and offset+12, and search to four
            // positions, one for each place that uses it; with offset 3 the last value, maxYear,
            // sits at 18.
            statement.g(minYear.toLong(), base + 7)
            statement.g(rank.toLong(), base + 8)
            statement.s(base + 9, search)
            statement.s(base + 10, search)
            statement.s(base + 11, search)
            statement.g(minYear.toLong(), base + 12)
            statement.s(base + 13, search)
            statement.g(maxResults.toLong(), base + 14)
            statement.g(this.maxYear.toLong(), base + 15)

            val rows = ArrayList<UiMovie>()
            // Columns 0 to 7 are read in a fixed order, and columns 2 to 7 are read only when the
            // C check on them is false, otherwise their field is null; no rows gives an empty
            // list.
            while (statement.J()) {
                rows += UiMovie(
                    streamId = statement.q(0), name = statement.o(1),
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
