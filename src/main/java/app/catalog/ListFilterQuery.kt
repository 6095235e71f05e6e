package app.catalog

import androidx.sqlite.SQLiteConnection

// Binds a prepared query whose SQL holds one placeholder per genre name after the first two.
internal fun listFilterQuery(
    sql: String,
    listId: String, kind: String,
    genreNames: List<String>, letter: String? = null,
    minYear: Int? = null, maxYear: Int? = null, limit: Int,
    nameToken: String = "", offset: Int = 0,
): (SQLiteConnection) -> List<UiMovie> {
    // Every bind after the genres is offset by genreCount. With 2 genres, the genres sit at 3-4,
    // letter at 5-6, limit at 10 and offset at 15. With no genres, letter starts at 3.
    val genreCount = genreNames.size
    return { _connection ->
        val st = _connection.prepare(sql)
        try {
            st.bindText(1, listId)
            st.bindText(2, kind)
            // Genres take slots 3 through genreCount + 2 in list order, and the loop leaves p at
            // genreCount + 3.
            var p = 3
            for (g in genreNames) {
                st.bindText(p, g)
                p++
            }
            // letter and minYear are bound twice each and maxYear once. Binds follow placeholder
            // order in sql, not parameter order, so limit comes before nameToken.
            if (letter == null) st.bindNull(genreCount + 3) else st.bindText(genreCount + 3, letter)
            if (letter == null) st.bindNull(genreCount + 4) else st.bindText(genreCount + 4, letter)
            if (minYear == null) st.bindNull(genreCount + 5) else st.bindLong(genreCount + 5, minYear.toLong())
            if (minYear == null) st.bindNull(genreCount + 6) else st.bindLong(genreCount + 6, minYear.toLong())
            if (maxYear == null) st.bindNull(genreCount + 7) else st.bindLong(genreCount + 7, maxYear.toLong())
            st.bindLong(genreCount + 8, limit.toLong())
            st.bindText(genreCount + 9, nameToken)
            st.bindText(genreCount + 10, nameToken)
            st.bindText(genreCount + 11, nameToken)
            st.bindText(genreCount + 12, nameToken)
            st.bindLong(genreCount + 13, offset.toLong())
            val out = mutableListOf<UiMovie>()
            while (st.step()) {
                out += UiMovie(
                    streamId = st.getLong(0), name = st.getText(1),
                    tmdbTitle = if (st.isNull(2)) null else st.getText(2),
                    posterPath = if (st.isNull(3)) null else st.getText(3),
                    backdropPath = if (st.isNull(4)) null else st.getText(4),
                    rating = if (st.isNull(5)) null else st.getDouble(5),
                    year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                    overview = if (st.isNull(7)) null else st.getText(7),
                )
            }
            out
        } finally {
            st.close()
        }
    }
}

// Binds a prepared query whose SQL holds one placeholder per genre name after the first one.
internal fun listSearchQuery(
    sql: String,
    kind: String,
    genreNames: List<String>,
    primaryText: String,
    secondaryText: String,
    tertiaryText: String,
    nameToken: String,
): (SQLiteConnection) -> List<UiMovie> {
    // kind takes slot 1 and the genres take 2 through genreCount + 1. With 3 genres, primaryText
    // is at 5, nameToken at 8-11 and the limit at 12.
    val genreCount = genreNames.size
    return { _connection ->
        val st = _connection.prepare(sql)
        try {
            st.bindText(1, kind)
            var p = 2
            for (g in genreNames) {
                st.bindText(p, g)
                p++
            }
            st.bindText(genreCount + 2, primaryText)
            st.bindText(genreCount + 3, secondaryText)
            st.bindText(genreCount + 4, tertiaryText)
            st.bindText(genreCount + 5, nameToken)
            st.bindText(genreCount + 6, nameToken)
            st.bindText(genreCount + 7, nameToken)
            st.bindText(genreCount + 8, nameToken)
            // The row limit here is always 36 and cannot be passed in.
            st.bindLong(genreCount + 9, 36)
            val out = mutableListOf<UiMovie>()
            while (st.step()) {
                out += UiMovie(
                    streamId = st.getLong(0), name = st.getText(1),
                    tmdbTitle = if (st.isNull(2)) null else st.getText(2),
                    posterPath = if (st.isNull(3)) null else st.getText(3),
                    backdropPath = if (st.isNull(4)) null else st.getText(4),
                    rating = if (st.isNull(5)) null else st.getDouble(5),
                    year = if (st.isNull(6)) null else st.getLong(6).toInt(),
                    overview = if (st.isNull(7)) null else st.getText(7),
                )
            }
            out
        } finally {
            st.close()
        }
    }
}
