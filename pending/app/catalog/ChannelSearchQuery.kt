package app.catalog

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
                // Args take positions 1 through args.size, and the three integers use limit + 1 to
                // limit + 3, so limit must equal args.size for them to follow directly.
                val st = conn.X(sql)
                try {
                    args.forEachIndexed { i, a -> st.s(i + 1, a) }
                    st.g(offset, limit + 1)
                    st.g(quality, limit + 2)
                    st.g(flags, limit + 3)
                    val out = ArrayList<UiChannel>()
                    // Only column 2 may come back as null; columns 0 and 1 are read as-is.
                    while (st.J()) out += UiChannel(st.q(0), st.o(1), if (st.C(2)) null else st.o(2))
                    out
                } finally {
                    st.close()
                }
            }

            else -> {
                val st = conn.X(sql)
                try {
                    args.forEachIndexed { i, a -> st.s(i + 1, a) }
                    st.g(offset, limit + 1)
                    st.g(quality, limit + 2)
                    st.g(flags, limit + 3)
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
