/*
 * One class carries four jobs selected by kind: three run SQL on the given connection, and the
 * fourth adds episode rows to a lazy list. The private constructor keeps every argument in loosely
 * typed fields, and each public constructor fixes what each field holds. invoke then casts the
 * fields back according to kind, so a kind that does not match its constructor fails with a
 * ClassCastException.
 */
package app.catalog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.ProgramEntry
import androidx.sqlite.SQLiteConnection
import app.ui.EpisodeItemRenderer
import z2.a_2
import java.io.Serializable
import java.text.SimpleDateFormat

class ConnectionTask private constructor(
    val kind: Int,
    val sql: Any?,
    val ids: List<*>,
    val offset: Int,
    val value: Serializable?,
) : Function1<Any?, Any?> {
    /**
     * This constructor always uses kind 2, storing the Int in offset and the single string in
     * value.
     */
    constructor(sql: String, value: String, ids: List<String>, offset: Int) : this(2, sql, ids, offset, value)
    /**
     * The caller picks the kind, and year is stored in offset, so kinds 0 and 1 pass the country
     * string at position offset + 1.
     */
    constructor(sql: String, ids: List<String>, year: Int, country: String, kind: Int) : this(
        kind,
        sql,
        ids,
        year,
        country
    )

    /**
     * Kind 3 stores the MutableState in sql, the items in ids and the date format in value.
     */
    constructor(
        items: List<*>,
        offset: Int,
        state: MutableState<*>,
        dateFormat: SimpleDateFormat,
    ) : this(3, state, items, offset, dateFormat)

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> { // List<String> + String -> Long?
                val st = (input as a_2).X(sql as String)
                try {
                    ids.forEachIndexed { i, a -> st.s(i + 1, a as String) }
                    st.s(offset + 1, value as String)
                    // The result is null when J returns false or C(0) returns true, and otherwise
                    // it is column 0.
                    if (st.J() && !st.C(0)) st.q(0) else null
                } finally {
                    st.close()
                }
            }
            1 -> { // List<String> + String -> Int
                val st = (input as a_2).X(sql as String)
                try {
                    ids.forEachIndexed { i, a -> st.s(i + 1, a as String) }
                    st.s(offset + 1, value as String)
                    // With no row, the result is 0 rather than null.
                    if (st.J()) st.q(0).toInt() else 0
                } finally {
                    st.close()
                }
            }
            2 -> { // String + List<String> + Int -> List<UiMovie>
                val list = ArrayList<UiMovie>()
                val st = (input as a_2).X(sql as String)
                try {
                    // In this kind, value takes position 1 and the ids start at 2, one position
                    // later than in kinds 0 and 1.
                    st.s(1, value as String)
                    ids.forEachIndexed { i, a -> st.s(i + 2, a as String) }
                    st.g(20, offset + 2)
                    while (st.J()) list += UiMovie(
                        streamId = st.q(0),
                        name = st.o(1),
                        tmdbTitle = if (st.C(2)) null else st.o(2),
                        posterPath = if (st.C(3)) null else st.o(3),
                        backdropPath = if (st.C(4)) null else st.o(4),
                        rating = if (st.C(5)) null else st.M(5),
                        year = if (st.C(6)) null else st.q(6).toInt(),
                        overview = if (st.C(7)) null else st.o(7),
                    )
                    list
                } finally {
                    st.close()
                }
            }

            else -> {
                // Every kind besides 0 to 2 ends here; the casts hold only for the third
                // constructor, which stores the MutableState in sql and the date format in value.
                val scope = input as LazyListScope
                val renderer = EpisodeItemRenderer(ids as List<ProgramEntry>, offset, sql as MutableState<Int>, value as SimpleDateFormat)
                // The list gets one item per entry in ids, and every item is drawn by the same
                // renderer.
                scope.items(ids.size) { renderer.invoke(this, it) }
                Unit
            }
        }
    }
}
