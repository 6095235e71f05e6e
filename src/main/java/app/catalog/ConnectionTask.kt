package app.catalog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.EpisodeItemRenderer
import app.ui.ProgramEntry
import androidx.sqlite.SQLiteConnection
import java.io.Serializable
import java.text.SimpleDateFormat

class ConnectionTask private constructor(
    val kind: Int,
    val sql: Any?,
    val ids: List<*>,
    val offset: Int,
    val value: Serializable?,
) : Function1<Any?, Any?> {
    constructor(sql: String, value: String, ids: List<String>, offset: Int) : this(2, sql, ids, offset, value)
    constructor(sql: String, ids: List<String>, year: Int, country: String, kind: Int) : this(
        kind,
        sql,
        ids,
        year,
        country
    )

    constructor(
        items: List<*>,
        offset: Int,
        state: MutableState<*>,
        dateFormat: SimpleDateFormat,
    ) : this(3, state, items, offset, dateFormat)

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> { // List<String> + String -> Long?
                val st = (input as SQLiteConnection).prepare(sql as String)
                try {
                    // Ids fill positions 1 to ids.size and value goes to offset + 1, so offset
                    // should equal ids.size. For the second constructor that offset is the Int
                    // passed as year.
                    ids.forEachIndexed { i, a -> st.bindText(i + 1, a as String) }
                    st.bindText(offset + 1, value as String)
                    // Null when no row comes back or column 0 is null.
                    if (st.step() && !st.isNull(0)) st.getLong(0) else null
                } finally {
                    st.close()
                }
            }
            1 -> { // List<String> + String -> Int
                val st = (input as SQLiteConnection).prepare(sql as String)
                try {
                    ids.forEachIndexed { i, a -> st.bindText(i + 1, a as String) }
                    st.bindText(offset + 1, value as String)
                    // No row yields 0.
                    if (st.step()) st.getLong(0).toInt() else 0
                } finally {
                    st.close()
                }
            }
            2 -> { // String + List<String> + Int -> List<UiMovie>
                val list = ArrayList<UiMovie>()
                val st = (input as SQLiteConnection).prepare(sql as String)
                try {
                    st.bindText(1, value as String)
                    // Value takes position 1 and ids 2 to ids.size + 1, so 20 lands right after
                    // them only when offset equals ids.size.
                    ids.forEachIndexed { i, a -> st.bindText(i + 2, a as String) }
                    st.bindLong(offset + 2, 20)
                    while (st.step()) list += UiMovie(
                        streamId = st.getLong(0),
                        name = st.getText(1),
                        tmdbTitle = if (st.isNull(2)) null else st.getText(2),
                        posterPath = if (st.isNull(3)) null else st.getText(3),
                        backdropPath = if (st.isNull(4)) null else st.getText(4),
                        rating = if (st.isNull(5)) null else st.getDouble(5),
                        year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                        overview = if (st.isNull(7)) null else st.getText(7),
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
                scope.items(ids.size) { renderer.invoke(this, it) }
                Unit
            }
        }
    }
}
