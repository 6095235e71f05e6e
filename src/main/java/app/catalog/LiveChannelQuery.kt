/*
 * Loads live channels for a country in one of two ways chosen by kind, and maps each row to a
 * UiChannel whose logo may be null. Kind 0 searches categories by raw name, while any other kind
 * reads a ranked featured list.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

class LiveChannelQuery(
    val limit: Int,
    val kind: Int,
    val country: String,
) : Function1<a_2, List<UiChannel>> {
    override fun invoke(conn: a_2): List<UiChannel> {
        return when (kind) {
            0 -> {
                // The placeholders, in order, are the country text, a flag that also admits
                // categories tagged 'XXX' when it equals 1, and the row limit. Categories or
                // channels whose names contain 24/7 are left out.
                val st = conn.X(
                    """SELECT lc.streamId, lc.name, lc.logo FROM live_channels lc
           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId
           WHERE UPPER(c.rawName) LIKE '%' || ? || '%' AND (c.langTag != 'XXX' OR ? = 1)
             AND c.displayName NOT LIKE '%24/7%' AND lc.name NOT LIKE '%24/7%'
           ORDER BY c.displayName, lc.name LIMIT ?""",
                )
                try {
                    st.s(1, country)
                    // Here limit is passed with 2 and the constant 300 with 3.
                    st.g(limit, 2)
                    st.g(300, 3)
                    val out = ArrayList<UiChannel>()
                    while (st.J()) out += UiChannel(st.q(0), st.o(1), if (st.C(2)) null else st.o(2))
                    out
                } finally {
                    st.close()
                }
            }

            else -> {
                // The inner join keeps only featured rows that have a live_channels entry, and
                // network is aliased to name so column 1 fills the channel name.
                val st = conn.X(
                    """SELECT lf.streamId, lf.network AS name, lc.logo FROM live_featured lf
           JOIN live_channels lc ON lc.streamId = lf.streamId
           WHERE lf.country = ? ORDER BY lf.rank LIMIT ?""",
                )
                try {
                    st.s(1, country)
                    st.g(limit, 2)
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
