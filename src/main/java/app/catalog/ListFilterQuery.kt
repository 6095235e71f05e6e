/*
 * Both functions turn a caller-supplied SQL string and filter values into a function that, given a
 * connection, binds each value by position and collects the result rows as UiMovie objects. Genre
 * names take a variable run of positions, so every later index is computed from genreCount. The
 * SQL must hold exactly as many ? marks as the code fills, and must select streamId, name,
 * tmdbTitle, posterPath, backdropPath, rating, year and overview as columns 0 to 7.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

// Binds a prepared query whose SQL holds one placeholder per genre name after the first two.
internal fun listFilterQuery(
    sql: String,
    listId: String, kind: String,
    genreNames: List<String>, letter: String? = null,
    minYear: Int? = null, maxYear: Int? = null, limit: Int,
    nameToken: String = "", offset: Int = 0,
): (a_2) -> List<UiMovie> {
    val genreCount = genreNames.size
    return { _connection ->
        val st = _connection.X(sql)
        try {
            st.s(1, listId)
            st.s(2, kind)
            // An empty genreNames leaves the loop idle, and letter then starts at position 3.
            var p = 3
            for (g in genreNames) {
                st.s(p, g)
                p++
            }
            // With three genres at 3, 4 and 5, letter lands at 6 and 7, minYear at 8 and 9,
            // maxYear at 10, limit at 11, nameToken at 12 to 15 and offset at 16; letter and
            // minYear each appear twice.
            if (letter == null) st.f(genreCount + 3) else st.s(genreCount + 3, letter)
            if (letter == null) st.f(genreCount + 4) else st.s(genreCount + 4, letter)
            if (minYear == null) st.f(genreCount + 5) else st.g(minYear.toLong(), genreCount + 5)
            if (minYear == null) st.f(genreCount + 6) else st.g(minYear.toLong(), genreCount + 6)
            if (maxYear == null) st.f(genreCount + 7) else st.g(maxYear.toLong(), genreCount + 7)
            st.g(limit.toLong(), genreCount + 8)
            st.s(genreCount + 9, nameToken)
            st.s(genreCount + 10, nameToken)
            st.s(genreCount + 11, nameToken)
            st.s(genreCount + 12, nameToken)
            st.g(offset.toLong(), genreCount + 13)
            val out = mutableListOf<UiMovie>()
            while (st.J()) {
                out += UiMovie(
                    streamId = st.q(0), name = st.o(1),
                    tmdbTitle = if (st.C(2)) null else st.o(2),
                    posterPath = if (st.isNull(3)) null else st.getText(3),
                    backdropPath = if (st.isNull(4)) null else st.getText(4),
                    rating = if (st.C(5)) null else st.M(5),
                    year = if (st.C(6)) null else st.q(6).toInt(),
                    overview = if (st.isNull(7)) null else st.getText(7),
                )
            }
            // The list is empty when the loop body never runs, and a new list is built on every
            // call of the returned function.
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
): (a_2) -> List<UiMovie> {
    val genreCount = genreNames.size
    return { _connection ->
        val st = _connection.X(sql)
        try {
            st.s(1, kind)
            var p = 2
            for (g in genreNames) {
                st.s(p, g)
                p++
            }
            // With two genres at 2 and 3, the three texts sit at 4, 5 and 6, nameToken fills 7 to
            // 10, and the last position, genreCount + 9 = 11, always gets the constant 36 rather
            // than a caller value.
            st.s(genreCount + 2, primaryText)
            st.s(genreCount + 3, secondaryText)
            st.s(genreCount + 4, tertiaryText)
            st.s(genreCount + 5, nameToken)
            st.s(genreCount + 6, nameToken)
            st.s(genreCount + 7, nameToken)
            st.s(genreCount + 8, nameToken)
            st.g(36, genreCount + 9)
            val out = mutableListOf<UiMovie>()
            while (st.J()) {
                out += UiMovie(
                    streamId = st.q(0), name = st.o(1),
                    tmdbTitle = if (st.C(2)) null else st.o(2),
                    posterPath = if (st.isNull(3)) null else st.getText(3),
                    backdropPath = if (st.isNull(4)) null else st.getText(4),
                    rating = if (st.C(5)) null else st.M(5),
                    year = if (st.C(6)) null else st.q(6).toInt(),
                    overview = if (st.isNull(7)) null else st.getText(7),
                )
            }
            out
        } finally {
            st.close()
        }
    }
}
