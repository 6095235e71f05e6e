/*
 * Fills a prepared statement from one Int? filter and one text value, then collects every result
 * row into a list of UiMovie. Parameters go at position 1 for key, 2 upward for args, then base+2
 * through base+15. With two args at 2..3, base 2 puts the first filter slot at 4, so base is
 * expected to equal args.size. use closes the statement after the row loop or on an exception.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

// Binds the query arguments and maps each result row to a UiMovie; `mode` picks the query body.
class RecordListQuery(
  val base: Int,
  val mode: Int,
  val filter: Int?,
  val sql: String,
  val key: String,
  val text: String,
  val args: List<String>,
) : (a_2) -> List<UiMovie> {

  /**
   * Mode 0 and all other values lead to branches that bind and read identically, so an edit to one
   * branch does not carry over to the other.
   */
  override fun invoke(db: a_2): List<UiMovie> = when (mode) {
    0 -> {
      db.X(sql).use { stmt ->
        stmt.s(1, key)
        var ix = 2
        for (a in args) stmt.s(ix++, a)

        val x = base + 2
        // A null filter is bound as SQL NULL, never as zero, in each of its four slots: base+2,
        // base+3, base+4 and base+10.
        if (filter == null) stmt.bindNull(x) else stmt.bindInt(x, filter)
        val x1 = base + 3
        if (filter == null) stmt.bindNull(x1) else stmt.bindInt(x1, filter)
        val x2 = base + 4
        if (filter == null) stmt.bindNull(x2) else stmt.bindInt(x2, filter)
        // text fills nine slots, base+5 to base+9 and base+11 to base+14, split around the fourth
        // filter slot at base+10.
        stmt.s(base + 5, text)
        stmt.s(base + 6, text)
        stmt.s(base + 7, text)
        stmt.s(base + 8, text)
        stmt.s(base + 9, text)
        val x3 = base + 10
        if (filter == null) stmt.bindNull(x3) else stmt.bindInt(x3, filter)
        stmt.s(base + 11, text)
        stmt.s(base + 12, text)
        stmt.s(base + 13, text)
        stmt.s(base + 14, text)
        // base+15 is the highest position this branch passes, one past the last text slot at
        // base+14.
        stmt.g(60, base + 15)

        // Rows are appended in the order the statement returns them, and a query with no rows
        // gives an empty list.
        val out = ArrayList<UiMovie>()
        while (stmt.J()) {
          val id = stmt.q(0)
          val title = stmt.o(1)
          val year = if (stmt.C(2)) null else stmt.o(2)
          val tmdb = if (stmt.C(3)) null else stmt.o(3)
          val collection = if (stmt.C(4)) null else stmt.o(4)
          val rating = if (stmt.C(5)) null else stmt.M(5)
          val runtime = if (stmt.C(6)) null else stmt.q(6).toInt()
          val dateAdded = if (stmt.C(7)) null else stmt.o(7)
          out.add(UiMovie(id, title, year, tmdb, collection, rating, runtime, dateAdded))
        }
        out
      }
    }
    else -> {
      db.X(sql).use { stmt ->
        stmt.s(1, key)
        var ix = 2
        for (a in args) stmt.s(ix++, a)

        val x = base + 2
        // As in mode 0, the filter is bound as NULL or as an Int in the same four slots.
        if (filter == null) stmt.bindNull(x) else stmt.bindInt(x, filter)
        val x1 = base + 3
        if (filter == null) stmt.bindNull(x1) else stmt.bindInt(x1, filter)
        val x2 = base + 4
        if (filter == null) stmt.bindNull(x2) else stmt.bindInt(x2, filter)
        stmt.s(base + 5, text)
        stmt.s(base + 6, text)
        stmt.s(base + 7, text)
        stmt.s(base + 8, text)
        stmt.s(base + 9, text)
        val x3 = base + 10
        if (filter == null) stmt.bindNull(x3) else stmt.bindInt(x3, filter)
        stmt.s(base + 11, text)
        stmt.s(base + 12, text)
        stmt.s(base + 13, text)
        stmt.s(base + 14, text)
        stmt.g(60, base + 15)

        val out = ArrayList<UiMovie>()
        // Columns 2 through 7 become null when their check holds; columns 0 and 1 are always read.
        while (stmt.J()) {
          val id = stmt.q(0)
          val title = stmt.o(1)
          val year = if (stmt.C(2)) null else stmt.o(2)
          val tmdb = if (stmt.C(3)) null else stmt.o(3)
          val collection = if (stmt.C(4)) null else stmt.o(4)
          val rating = if (stmt.C(5)) null else stmt.M(5)
          val runtime = if (stmt.C(6)) null else stmt.q(6).toInt()
          val dateAdded = if (stmt.C(7)) null else stmt.o(7)
          out.add(UiMovie(id, title, year, tmdb, collection, rating, runtime, dateAdded))
        }
        out
      }
    }
  }
}
