/*
 * Runs one parameterized SQL statement on the SqlConnection passed as the argument and returns a
 * result shaped by kind: a changed-row count, an integer count, a list of UiChannel rows or a list
 * of strings. Every branch prepares sql, binds args as text in order, steps, and closes the
 * statement in a finally block, so it is released even when binding or reading throws.
 */
package app.catalog

import database.SqlConnection
import dbutil.CursorUtil
import functions.OneArgFunction
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/** Queries and deletes bound to [args]; [kind] picks which one runs. */
class CountQueryTask(
    private val sql: String,
    private val args: List<String>,
    private val kind: Int,
) : OneArgFunction {

    override fun invoke(c: Any?): Any = when (kind) {
        0, 1 -> {
            val db = c as SqlConnection
            val st = db.prepare(sql)
            try {
                var i = 1
                for (a in args) {
                    st.bindText(i, a)
                    i++
                }
                // Kinds 0 and 1 step once without reading any row; the result comes from
                // CursorUtil.changedRowCount on the same connection.
                st.step()
                CursorUtil.changedRowCount(db)
            } finally {
                st.close()
            }
        }
        2 -> {
            val db = c as SqlConnection
            val st = db.prepare(sql)
            try {
                // Slots 1 and 2 take two fixed text values, so args start at slot 3 here; e.g. two
                // args fill slots 3 and 4.
                st.bindText(1, "movie")
                st.bindText(2, "CRUNCHYROLL")
                var i = 3
                for (a in args) {
                    st.bindText(i, a)
                    i++
                }
                // With no row the result is 0; otherwise column 0 of the first row is narrowed
                // from Long to Int.
                if (st.step()) st.getLong(0).toInt() else 0
            } finally {
                st.close()
            }
        }
        3 -> {
            val db = c as SqlConnection
            val st = db.prepare(sql)
            try {
                var i = 1
                for (a in args) {
                    st.bindText(i, a)
                    i++
                }
                buildList {
                    while (st.step()) {
                        add(
                            UiChannel(
                                st.getLong(0),
                                st.getText(1),
                                if (st.isNull(2)) null else st.getText(2),
                            ),
                        )
                    }
                }
            } finally {
                st.close()
            }
        }
        else -> {
            val db = c as SqlConnection
            val st = db.prepare(sql)
            try {
                var i = 1
                for (a in args) {
                    st.bindText(i, a)
                    i++
                }
                buildList {
                    while (st.step()) {
                        add(st.getText(0))
                    }
                }
            } finally {
                st.close()
            }
        }
    }
}
