package app.catalog

import androidx.sqlite.SQLiteConnection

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
) : (SQLiteConnection) -> Any {

  /**
   * Returns an Int in mode 0 and a List<UiMovie> otherwise, so callers must cast by mode.
   */
  override fun invoke(db: SQLiteConnection): Any = when (mode) {
    0 -> {
      db.prepare(sql).use { stmt ->
        stmt.bindText(1, key)
        var ix = 2
        for (a in args) stmt.bindText(ix++, a)

        val x = base + 2
        if (name == null) stmt.bindNull(x) else stmt.bindText(x, name)
        val x1 = base + 3
        if (name == null) stmt.bindNull(x1) else stmt.bindText(x1, name)
        // A non-null first or second that is not an Int throws ClassCastException here.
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
        // Only the first row is read, and with no row the count is 0.
        if (stmt.step()) stmt.getLong(0).toInt() else 0
      }
    }
    else -> {
      db.prepare(sql).use { stmt ->
        stmt.bindText(1, key)
        var ix = 2
        for (a in args) stmt.bindText(ix++, a)

        // In this branch first and second must be non-null Strings and name non-null, or the casts
        // or !! throw.
        val firstText = first as String
        val secondText = second as String
        stmt.bindText(base + 2, name!!)
        stmt.bindText(base + 3, firstText)
        // secondText fills three positions, base + 4 to base + 6.
        stmt.bindText(base + 4, secondText)
        stmt.bindText(base + 5, secondText)
        stmt.bindText(base + 6, secondText)
        stmt.bindInt(base + 7, flag)
        stmt.bindInt(base + 8, limit)

        val out = ArrayList<UiMovie>()
        while (stmt.step()) {
          val id = stmt.getLong(0)
          val title = stmt.getText(1)
          val year = if (stmt.isNull(2)) null else stmt.getText(2)
          val tmdb = if (stmt.isNull(3)) null else stmt.getText(3)
          val collection = if (stmt.isNull(4)) null else stmt.getText(4)
          val rating = if (stmt.isNull(5)) null else stmt.getDouble(5)
          val runtime = if (stmt.isNull(6)) null else stmt.getLong(6).toInt()
          val dateAdded = if (stmt.isNull(7)) null else stmt.getText(7)
          out.add(UiMovie(id, title, year, tmdb, collection, rating, runtime, dateAdded))
        }
        out
      }
    }
  }
}
