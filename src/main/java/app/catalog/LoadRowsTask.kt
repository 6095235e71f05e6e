/*
 * Runs a row query on the SqlConnection passed as the argument and maps each result row to a
 * UiChannel (case 0) or a UiMovie (other cases). Each branch binds the text values in args, then
 * kind, then startMs and endMs widened to Long. It collects rows until step returns false and
 * closes the statement in a finally block. The branches differ in where kind is bound relative to
 * args.
 */
package app.catalog

import database.SqlConnection
import functions.OneArgFunction
import androidx.sqlite.SQLiteConnection

/** Row queries bound to [args]; [caseId] picks the binding layout and the row type. */
class LoadRowsTask(
    private val sql: String,
    private val args: List<String>,
    private val offset: Int,
    private val kind: String,
    private val startMs: Int,
    private val endMs: Int,
    private val caseId: Int,
) : OneArgFunction {

    /**
     * Takes kind before args and always selects caseId 1, the layout that binds kind first.
     */
    constructor(
        sql: String,
        kind: String,
        args: List<String>,
        offset: Int,
        startMs: Int,
        endMs: Int,
    ) : this(sql, args, offset, kind, startMs, endMs, 1)

    override fun invoke(c: Any?): Any = when (caseId) {
        0 -> {
            val db = c as SqlConnection
            val st = db.prepare(sql)
            try {
                var i = 1
                for (a in args) {
                    st.bindText(i, a)
                    i++
                }
                // kind, startMs and endMs take slots offset+1 to offset+3, so with offset equal to
                // args.size they follow args directly; e.g. two args in slots 1 and 2 with offset
                // 2 put kind at 3, startMs at 4 and endMs at 5.
                st.bindText(offset + 1, kind)
                st.bindLong(offset + 2, startMs.toLong())
                st.bindLong(offset + 3, endMs.toLong())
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
        1 -> {
            val db = c as SqlConnection
            val st = db.prepare(sql)
            try {
                // Here kind takes slot 1 and args start at slot 2, so the times go to offset+2 and
                // offset+3; two args with offset 2 fill slots 2 and 3, and the times fill 4 and 5.
                st.bindText(1, kind)
                var i = 2
                for (a in args) {
                    st.bindText(i, a)
                    i++
                }
                st.bindLong(offset + 2, startMs.toLong())
                st.bindLong(offset + 3, endMs.toLong())
                buildList {
                    while (st.step()) {
                        // Columns 0 and 1 are read as a non-null id and text; columns 2 to 7
                        // become null on SQL NULL, and column 6 is narrowed from Long to Int.
                        add(
                            UiMovie(
                                st.getLong(0),
                                st.getText(1),
                                if (st.isNull(2)) null else st.getText(2),
                                if (st.isNull(3)) null else st.getText(3),
                                if (st.isNull(4)) null else st.getText(4),
                                if (st.isNull(5)) null else st.getDouble(5),
                                if (st.isNull(6)) null else st.getLong(6).toInt(),
                                if (st.isNull(7)) null else st.getText(7),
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
                // Uses the same binding layout as case 0, but each row becomes a UiMovie read from
                // columns 0 to 7.
                st.bindText(offset + 1, kind)
                st.bindLong(offset + 2, startMs.toLong())
                st.bindLong(offset + 3, endMs.toLong())
                buildList {
                    while (st.step()) {
                        add(
                            UiMovie(
                                st.getLong(0),
                                st.getText(1),
                                if (st.isNull(2)) null else st.getText(2),
                                if (st.isNull(3)) null else st.getText(3),
                                if (st.isNull(4)) null else st.getText(4),
                                if (st.isNull(5)) null else st.getDouble(5),
                                if (st.isNull(6)) null else st.getLong(6).toInt(),
                                if (st.isNull(7)) null else st.getText(7),
                            ),
                        )
                    }
                }
            } finally {
                st.close()
            }
        }
    }
}
