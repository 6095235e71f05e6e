package app.catalog

import androidx.sqlite.SQLiteConnection

// Binds the query arguments and maps each result row to a UiMovie; `mode` picks the query body.
class RecordListQuery(
  val base: Int,
  val mode: Int,
  val filter: Int?,
  val sql: String,
  val key: String,
  val text: String,
  val args: List<String>,
) : (SQLiteConnection) -> List<UiMovie> {

  /**
   * Any mode other than 0 takes the else branch, which binds the same positions and reads the same
   * columns.
   */
  override fun invoke(db: SQLiteConnection): List<UiMovie> = when (mode) {
    0 -> {
      db.prepare(sql).use { stmt ->
        stmt.bindText(1, key)
        // Key sits at position 1 and args fill 2 to args.size + 1. The later positions start at
        // base + 2, so they follow without gap or overlap only when base equals args.size: 3 args
        // fill 2–4, and base 3 starts at 5.
        var ix = 2
        for (a in args) stmt.bindText(ix++, a)

        val x = base + 2
        // The one nullable filter goes to four positions: base + 2, + 3, + 4 and + 10. A null
        // filter takes the f branch at each.
        if (filter == null) stmt.bindNull(x) else stmt.bindInt(x, filter)
        val x1 = base + 3
        if (filter == null) stmt.bindNull(x1) else stmt.bindInt(x1, filter)
        val x2 = base + 4
        if (filter == null) stmt.bindNull(x2) else stmt.bindInt(x2, filter)
        // text fills eight positions, base + 5 to + 9 and base + 11 to + 14.
        stmt.bindText(base + 5, text)
        stmt.bindText(base + 6, text)
        stmt.bindText(base + 7, text)
        stmt.bindText(base + 8, text)
        stmt.bindText(base + 9, text)
        val x3 = base + 10
        if (filter == null) stmt.bindNull(x3) else stmt.bindInt(x3, filter)
        stmt.bindText(base + 11, text)
        stmt.bindText(base + 12, text)
        stmt.bindText(base + 13, text)
        stmt.bindText(base + 14, text)
        // The fixed 60 always takes the last position, base + 15.
        stmt.bindLong(base + 15, 60)

        val out = ArrayList<UiMovie>()
        while (stmt.step()) {
          // Columns 0 and 1 are read with no C check. Columns 2–7 become null whenever C is true
          // for them.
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
    else -> {
      db.prepare(sql).use { stmt ->
        stmt.bindText(1, key)
        var ix = 2
        for (a in args) stmt.bindText(ix++, a)

        val x = base + 2
        if (filter == null) stmt.bindNull(x) else stmt.bindInt(x, filter)
        val x1 = base + 3
        if (filter == null) stmt.bindNull(x1) else stmt.bindInt(x1, filter)
        val x2 = base + 4
        if (filter == null) stmt.bindNull(x2) else stmt.bindInt(x2, filter)
        stmt.bindText(base + 5, text)
        stmt.bindText(base + 6, text)
        stmt.bindText(base + 7, text)
        stmt.bindText(base + 8, text)
        stmt.bindText(base + 9, text)
        val x3 = base + 10
        if (filter == null) stmt.bindNull(x3) else stmt.bindInt(x3, filter)
        stmt.bindText(base + 11, text)
        stmt.bindText(base + 12, text)
        stmt.bindText(base + 13, text)
        stmt.bindText(base + 14, text)
        stmt.bindLong(base + 15, 60)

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
