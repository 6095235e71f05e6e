package app.catalog

import androidx.sqlite.SQLiteConnection

/**
 * A COUNT over [sql]: [tags] fill placeholders 1 to [tagCount], then [keyword] fills the [keywordSlots]
 * placeholders after them. With no result row the count is 0.
 */
class CountStatement(
    private val sql: String,
    private val tags: List<String>,
    private val tagCount: Int,
    private val keyword: String,
    private val keywordSlots: Int,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val st = (connection as SQLiteConnection).prepare(sql)
        try {
            tags.forEachIndexed { i, t -> st.bindText(i + 1, t) }
            for (k in 1..keywordSlots) st.bindText(tagCount + k, keyword)
            return if (st.step()) st.getLong(0).toInt() else 0
        } finally {
            st.close()
        }
    }
}
