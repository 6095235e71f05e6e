package app.catalog

import androidx.sqlite.SQLiteConnection

/**
 * Binds the brand search that StreamQueryDao.searchIndexByBrand builds: the preferred language, the language
 * list, the full-text MATCH, the kind, the brand, the title text (four LIKE terms), then the row limit.
 */
class BrandSearchQuery(
    val sql: String, val lang: String, val languages: List<String>, val size: Int,
    val match: String, val kind: String, val brand: String, val text: String,
) : (SQLiteConnection) -> List<UiMovie> {
    override fun invoke(connection: SQLiteConnection): List<UiMovie> {
        val st = connection.prepare(sql)
        try {
            st.bindText(1, lang)
            languages.forEachIndexed { i, l -> st.bindText(i + 2, l) }
            st.bindText(size + 2, match)
            st.bindText(size + 3, kind)
            st.bindText(size + 4, brand)
            for (i in 5..8) st.bindText(size + i, text)
            st.bindLong(size + 9, 60)
            val out = ArrayList<UiMovie>()
            while (st.step()) out += UiMovie(
                streamId = st.getLong(0), name = st.getText(1),
                tmdbTitle = if (st.isNull(2)) null else st.getText(2),
                posterPath = if (st.isNull(3)) null else st.getText(3),
                backdropPath = if (st.isNull(4)) null else st.getText(4),
                rating = if (st.isNull(5)) null else st.getDouble(5),
                year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                overview = if (st.isNull(7)) null else st.getText(7),
            )
            return out
        } finally {
            st.close()
        }
    }
}
