/*
 * Runs a caller-supplied SQL statement on the given connection and turns each result row into a
 * UiChannel. The statement is closed in a finally block, so it is released even when passing
 * values or reading rows throws.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

/** Runs [sql] with [args] bound first, followed by three integer parameters. */
class ChannelSearchQuery(
    val sql: String,
    val args: List<String>,
    val limit: Int,
    val offset: Int,
    val quality: Int,
    val flags: Int,
    val kind: Int,
) : Function1<a_2, List<UiChannel>> {
    override fun invoke(conn: a_2): List<UiChannel> {
        return when (kind) {
            0 -> {
                val st = conn.X(sql)
                try {
                    args.forEachIndexed { i, a -> st.s(i + 1, a) }
                    // The three integers go to positions limit + 1 to limit + 3. For example, with
                    // two args and limit 2, the args take positions 1 and 2 and the integers take
                    // 3, 4 and 5.
                    st.bindInt(limit + 1, offset)
                    st.bindInt(limit + 2, quality)
                    st.bindInt(limit + 3, flags)
                    val out = ArrayList<UiChannel>()
                    // Columns 0 and 1 are always read, while the third UiChannel field becomes
                    // null whenever C(2) returns true.
                    while (st.J()) out += UiChannel(st.q(0), st.o(1), if (st.C(2)) null else st.o(2))
                    out
                } finally {
                    st.close()
                }
            }

            else -> {
                // Any kind other than 0 runs the same steps as kind 0.
                val st = conn.X(sql)
                try {
                    args.forEachIndexed { i, a -> st.s(i + 1, a) }
                    st.bindInt(limit + 1, offset)
                    st.bindInt(limit + 2, quality)
                    st.bindInt(limit + 3, flags)
                    val out = ArrayList<UiChannel>()
                    while (st.J()) out += UiChannel(st.q(0), st.o(1), if (st.C(2)) null else st.o(2))
                    out
                } finally {
                    st.close()
                }
            }
        }
    }
}
