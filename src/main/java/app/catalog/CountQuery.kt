/*
 * Runs one prepared statement over a_2 and, depending on mode, returns either a single Int or a
 * list of UiMovie. Both branches use the same parameter layout: key at position 1, args from 2
 * upward, then slots base+2 through base+8. With three args at 2..4 and base 3, the next slot is
 * 5, so base is expected to equal args.size. use closes the statement when the branch finishes or
 * throws.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

// Mode 0 binds nullable Int filters and returns a row count; other modes bind String
// filters and map the rows to UiMovie.
class CountQuery(
  val sql: String,
  val key: String,
  val args: List<String>,
  val base: Int,
  val name: String?,
  val first: Any?,
  val second: Any?,
  val flag: Int,
  val limit: Int,
  val mode: Int,
) : (a_2) -> Any {

  /**
   * Only mode 0 takes the count path; every other value, negatives included, takes the list path.
   */
  override fun invoke(db: a_2): Any = when (mode) {
    0 -> {
      db.X(sql).use { stmt ->
        stmt.s(1, key)
        var ix = 2
        for (a in args) stmt.s(ix++, a)

        val x = base + 2
        if (name == null) stmt.f(x) else stmt.s(x, name)
        val x1 = base + 3
        if (name == null) stmt.f(x1) else stmt.s(x1, name)
        // A non-null first that is not an Int makes this cast throw before the statement runs.
        val firstValue = first as Int?
        val x2 = base + 4
        if (firstValue == null) stmt.bindNull(x2) else stmt.bindInt(x2, firstValue)
        val x3 = base + 5
        if (firstValue == null) stmt.bindNull(x3) else stmt.bindInt(x3, firstValue)
        val secondValue = second as Int?
        val x4 = base + 6
        if (secondValue == null) stmt.bindNull(x4) else stmt.bindInt(x4, secondValue)
        stmt.bindInt(base + 7, flag)
        stmt.bindInt(base + 8, limit)
        // An empty result yields 0 rather than an error.
        if (stmt.J()) stmt.q(0).toInt() else 0
      }
    }
    else -> {
      db.X(sql).use { stmt ->
        stmt.s(1, key)
        var ix = 2
        for (a in args) stmt.s(ix++, a)

        // In this branch first and second must be non-null Strings and name must be non-null, or
        // these casts and the !! throw.
        val firstText = first as String
        val secondText = second as String
        stmt.s(base + 2, name!!)
        stmt.s(base + 3, firstText)
        stmt.s(base + 4, secondText)
        stmt.s(base + 5, secondText)
        stmt.s(base + 6, secondText)
        stmt.bindInt(base + 7, flag)
        stmt.bindInt(base + 8, limit)

        val out = ArrayList<UiMovie>()
        // Columns 0 and 1 are read directly, while columns 2 through 7 are checked first and stay
        // null when the check holds.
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
