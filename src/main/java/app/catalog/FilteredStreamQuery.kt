package app.catalog

import androidx.sqlite.SQLiteConnection

/**
 * Positions run from 1 to offset + 15. With 3 ids and offset 3, ids fill 2–4 and maxYear lands at
 * 18.
 */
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
) : Function1<SQLiteConnection, Any> {
    override fun invoke(connection: SQLiteConnection): Any {
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, lens)
            ids.forEachIndexed { i, id -> statement.bindText(i + 2, id) }
            // positions after the id run are counted from the supplied id count
            val base = offset
            (base + 2).let { idx -> if (filter == null) statement.bindNull(idx) else statement.bindText(idx, filter) }
            (base + 3).let { idx -> if (filter == null) statement.bindNull(idx) else statement.bindText(idx, filter) }
            (base + 4).let { idx -> if (limit == null) statement.bindNull(idx) else statement.bindLong(idx, limit.toLong()) }
            (base + 5).let { idx -> if (limit == null) statement.bindNull(idx) else statement.bindLong(idx, limit.toLong()) }
            (base + 6).let { idx -> if (sortOrder == null) statement.bindNull(idx) else statement.bindLong(idx, sortOrder.toLong()) }
            // minYear is bound twice, here and at base + 12, and search four times, so each
            // repeated placeholder gets the same value.
            statement.bindLong(base + 7, minYear.toLong())
            statement.bindLong(base + 8, rank.toLong())
            statement.bindText(base + 9, search)
            statement.bindText(base + 10, search)
            statement.bindText(base + 11, search)
            statement.bindLong(base + 12, minYear.toLong())
            statement.bindText(base + 13, search)
            statement.bindLong(base + 14, maxResults.toLong())
            statement.bindLong(base + 15, this.maxYear.toLong())

            val rows = ArrayList<UiMovie>()
            while (statement.step()) {
                rows += UiMovie(
                    streamId = statement.getLong(0), name = statement.getText(1),
                    tmdbTitle = if (statement.isNull(2)) null else statement.getText(2),
                    posterPath = if (statement.isNull(3)) null else statement.getText(3),
                    backdropPath = if (statement.isNull(4)) null else statement.getText(4),
                    rating = if (statement.isNull(5)) null else statement.getDouble(5),
                    year = if (statement.isNull(6)) null else statement.getLong(6).toInt(),
                    overview = if (statement.isNull(7)) null else statement.getText(7),
                )
            }
            return rows
        } finally {
            statement.close()
        }
    }
}
