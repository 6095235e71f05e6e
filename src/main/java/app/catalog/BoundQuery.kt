package app.catalog

import db.SqlConnection
import function.OneArgFunction
import androidx.sqlite.SQLiteConnection

/**
 * Statement blocks that run [sql] with [firstArg] bound at index 1 and [extraArgs] bound
 * from index 2 on; [caseIndex] picks how the result is read in invoke().
 */
class BoundQuery(
    private val sql: String,
    private val firstArg: String,
    private val extraArgs: List<String>,
    private val caseIndex: Int,
) : OneArgFunction {
    /**
     * sql must hold exactly 1 + extraArgs.size placeholders. Every value is bound as text.
     */
    override fun invoke(arg: Any?): Any? =
        when (caseIndex) {
            // single count, 0 when there is no row
            0 -> {
                val c = arg as SqlConnection
                val st = c.prepare(sql)
                try {
                    st.bindText(1, firstArg)
                    extraArgs.forEachIndexed { i, v -> st.bindText(i + 2, v) }
                    // An empty result counts as 0.
                    if (st.step()) st.getLong(0).toInt() else 0
                } finally {
                    st.close()
                }
            }

            // (label, count) rows
            else -> {
                val c = arg as SqlConnection
                val st = c.prepare(sql)
                try {
                    st.bindText(1, firstArg)
                    extraArgs.forEachIndexed { i, v -> st.bindText(i + 2, v) }
                    buildList {
                        // Column 0 is the label, which may be NULL and is kept as null. Column 1
                        // is the count.
                        while (st.step()) add(ShelfCount(if (st.isNull(0)) null else st.getText(0), st.getLong(1).toInt()))
                    }
                } finally {
                    st.close()
                }
            }
        }
}
