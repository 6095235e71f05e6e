/*
 * Prepares the SQL text it was built with on the connection passed to invoke, places values at
 * parameter positions by one of three layouts, and maps each row to a UiMovie with the same column
 * reads in every layout. The layouts differ in where the category id run starts and which field
 * anchors the positions after it, so each constructor must be paired with SQL whose placeholders
 * follow its layout. The statement is closed in finally for all three, including when a read
 * throws.
 */
package app.catalog

import w3.c_2
import z2.a_2
import androidx.sqlite.SQLiteConnection

// One query callback with three binding layouts; the constructor used picks the layout.
class StreamListQuery : c_2<a_2, Any> {
    /**
     * Set only by the constructor: 0 and 1 select their own branches, and 2 falls to the else
     * branch.
     */
    val mode: Int
    val sql: String
    val lens: String
    val categoryIds: List<String>
    val offset: Int
    val sortOrder: String
    /**
     * Holds a String in modes 0 and 1 and a nullable Int favorite in mode 2, hence the Any? type.
     */
    val filter: Any?
    val limit: Int

    constructor(
        sql: String,
        lens: String,
        categoryIds: List<String>,
        offset: Int,
        sortOrder: String,
        likeQuery: String,
        limit: Int,
    ) {
        this.mode = 0
        this.sql = sql; this.lens = lens; this.categoryIds = categoryIds; this.offset = offset
        this.sortOrder = sortOrder; this.filter = likeQuery; this.limit = limit
    }

    /**
     * Takes the same parameter types as the first constructor in a different order, which is what
     * lets overload resolution tell the two apart.
     */
    constructor(
        sql: String,
        categoryIds: List<String>,
        offset: Int,
        lens: String,
        sortOrder: String,
        genreFilter: String,
        limit: Int,
    ) {
        this.mode = 1
        this.sql = sql; this.lens = lens; this.categoryIds = categoryIds; this.offset = offset
        this.sortOrder = sortOrder; this.filter = genreFilter; this.limit = limit
    }

    constructor(
        offset: Int,
        limit: Int,
        favorite: Int?,
        sql: String,
        lens: String,
        sortOrder: String,
        categoryIds: List<String>,
    ) {
        this.mode = 2
        this.sql = sql; this.lens = lens; this.categoryIds = categoryIds; this.offset = offset
        this.sortOrder = sortOrder; this.filter = favorite; this.limit = limit
    }

    override fun invoke(connection: a_2): Any {
        val statement = connection.X(sql)
        try {
            return when (mode) {
                0 -> {
                    statement.s(1, lens)
                    // With three ids and offset 3: lens at 1, ids at 2 to 4, sortOrder at 5,
                    // filter at 6, limit at 7 and the fixed 36 at 8.
                    categoryIds.forEachIndexed { i, id -> statement.s(i + 2, id) }
                    statement.s(this.offset + 2, sortOrder)
                    statement.s(this.offset + 3, filter as String)
                    statement.g(this.limit.toLong(), this.offset + 4)
                    statement.g(36, this.offset + 5)
                    val rows = ArrayList<UiMovie>()
                    while (statement.J()) rows += UiMovie(
                        streamId = statement.q(0), name = statement.o(1),
                        tmdbTitle = if (statement.C(2)) null else statement.o(2),
                        posterPath = if (statement.C(3)) null else statement.o(3),
                        backdropPath = if (statement.C(4)) null else statement.o(4),
                        rating = if (statement.C(5)) null else statement.M(5),
                        year = if (statement.C(6)) null else statement.q(6).toInt(),
                        overview = if (statement.C(7)) null else statement.o(7),
                    )
                    rows
                }
                1 -> {
                    // Here the ids start at position 1 and lens follows them; with two ids and
                    // offset 2: ids at 1 and 2, lens at 3, sortOrder at 4, filter at 5 through 8,
                    // limit at 9.
                    categoryIds.forEachIndexed { i, id -> statement.s(i + 1, id) }
                    statement.s(this.offset + 1, lens)
                    statement.s(this.offset + 2, sortOrder)
                    statement.s(this.offset + 3, filter as String)
                    statement.s(this.offset + 4, filter)
                    statement.s(this.offset + 5, filter)
                    statement.s(this.offset + 6, filter)
                    statement.g(this.limit.toLong(), this.offset + 7)
                    val rows = ArrayList<UiMovie>()
                    while (statement.J()) rows += UiMovie(
                        streamId = statement.q(0), name = statement.o(1),
                        tmdbTitle = if (statement.C(2)) null else statement.o(2),
                        posterPath = if (statement.C(3)) null else statement.o(3),
                        backdropPath = if (statement.C(4)) null else statement.o(4),
                        rating = if (statement.C(5)) null else statement.M(5),
                        year = if (statement.C(6)) null else statement.q(6).toInt(),
                        overview = if (statement.C(7)) null else statement.o(7),
                    )
                    rows
                }
                else -> {
                    // In this layout offset is a value at position 1, and limit, not offset, is
                    // the base for the positions after the ids, which start at 3. With two ids and
                    // limit 2: ids at 3 and 4, favorite at 5 to 7 and 10, sortOrder at 8, 9, 11
                    // and 12, and 60 at 13.
                    statement.g(this.offset.toLong(), 1)
                    statement.s(2, lens)
                    categoryIds.forEachIndexed { i, id -> statement.s(i + 3, id) }
                    // A null favorite takes the null branch at all four of its positions, so those
                    // four positions always agree.
                    val favorite = filter as Int?
                    (this.limit + 3).let { idx -> if (favorite == null) statement.f(idx) else statement.g(favorite.toLong(), idx) }
                    (this.limit + 4).let { idx -> if (favorite == null) statement.f(idx) else statement.g(favorite.toLong(), idx) }
                    (this.limit + 5).let { idx -> if (favorite == null) statement.f(idx) else statement.g(favorite.toLong(), idx) }
                    statement.s(this.limit + 6, sortOrder)
                    statement.s(this.limit + 7, sortOrder)
                    (this.limit + 8).let { idx -> if (favorite == null) statement.f(idx) else statement.g(favorite.toLong(), idx) }
                    statement.s(this.limit + 9, sortOrder)
                    statement.s(this.limit + 10, sortOrder)
                    statement.g(60, this.limit + 11)
                    val rows = ArrayList<UiMovie>()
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
                    rows
                }
            }
        } finally {
            // Runs after whichever branch built its list, or after an exception from any position
            // or row read.
            statement.close()
        }
    }
}
