/*
 * Runs one of four database operations against the connection passed to invoke, with variant
 * choosing the branch and the three string fields taking a different role in each. Variant 0 reads
 * BrowseIndexEntity rows from browse_index, 1 deletes a list_entries row, and 2 and every other
 * value update one column of categories. Each branch closes its statement in a finally block, so
 * it is released even when a cast or a column read throws. Only variant 0 returns data; the others
 * return Unit.
 */
package app.catalog

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import x2.m_2
import z2.a_2

/**
 * value is nullable for variant 2, which accepts a null country; the other branches cast it to
 * String and throw on null.
 */
class BrowseAndCategoryQuery(
    val variant: Int,
    val value: String?,
    val type: String,
    val categoryId: String,
) : (Any?) -> Any? {

    /**
     * Every branch casts the argument to a_2 first, so any other type, or null, throws before any
     * SQL runs.
     */
    override fun invoke(connection: Any?): Any? = when (variant) {
        0 -> {
            val kind = value as String
            val language = type
            val list = categoryId
            // GROUP BY tmdbId keeps one row per title, and SQLite takes the remaining columns from
            // one of the grouped rows. The genres test is a substring match that ignores ASCII
            // case, so drama matches a genres text of Comedy, Drama. A % or _ in the value acts as
            // a wildcard.
            val stmt = (connection as a_2).X(
                "SELECT * FROM browse_index\n" +
                "           WHERE kind = ? AND lang = ? AND releaseDate IS NOT NULL\n" +
                "             AND rating >= 6.0 AND backdropPath IS NOT NULL AND backdropPath != ''\n" +
                "             AND genres LIKE '%' || ? || '%'\n" +
                "           GROUP BY tmdbId ORDER BY releaseDate DESC LIMIT ?",
            )
            try {
                stmt.s(1, kind)
                stmt.s(2, language)
                stmt.s(3, list)
                stmt.g(6, 4)
                ArrayList<BrowseIndexEntity>().apply {
                    val _id = m_2.f(stmt, "id")
                    val _kind = m_2.f(stmt, "kind")
                    val _lang = m_2.f(stmt, "lang")
                    val _tmdbId = m_2.f(stmt, "tmdbId")
                    val _streamId = m_2.f(stmt, "streamId")
                    val _name = m_2.f(stmt, "name")
                    val _tmdbTitle = m_2.f(stmt, "tmdbTitle")
                    val _posterPath = m_2.f(stmt, "posterPath")
                    val _backdropPath = m_2.f(stmt, "backdropPath")
                    val _rating = m_2.f(stmt, "rating")
                    val _year = m_2.f(stmt, "year")
                    val _overview = m_2.f(stmt, "overview")
                    val _releaseDate = m_2.f(stmt, "releaseDate")
                    val _genres = m_2.f(stmt, "genres")
                    val _quality = m_2.f(stmt, "quality")
                    val _brand = m_2.f(stmt, "brand")
                    while (stmt.J()) {
                        // The nullable fields become null for NULL columns; id, kind, lang,
                        // tmdbId, streamId, name and quality are read without that check.
                        add(BrowseIndexEntity(
                            id = stmt.q(_id),
                            kind = stmt.o(_kind),
                            lang = stmt.o(_lang),
                            tmdbId = stmt.q(_tmdbId),
                            streamId = stmt.q(_streamId),
                            name = stmt.o(_name),
                            tmdbTitle = if (stmt.C(_tmdbTitle)) null else stmt.o(_tmdbTitle),
                            posterPath = if (stmt.C(_posterPath)) null else stmt.o(_posterPath),
                            backdropPath = if (stmt.C(_backdropPath)) null else stmt.o(_backdropPath),
                            rating = if (stmt.C(_rating)) null else stmt.M(_rating),
                            year = if (stmt.C(_year)) null else stmt.q(_year).toInt(),
                            overview = if (stmt.C(_overview)) null else stmt.o(_overview),
                            releaseDate = if (stmt.C(_releaseDate)) null else stmt.o(_releaseDate),
                            genres = if (stmt.C(_genres)) null else stmt.o(_genres),
                            quality = stmt.q(_quality).toInt(),
                            brand = if (stmt.C(_brand)) null else stmt.o(_brand),
                        ))
                    }
                }
            } finally {
                stmt.close()
            }
        }
        1 -> {
            val itemKey = value as String
            val kind = type
            val list = categoryId
            // A row is deleted only when itemKey, kind and list all match; no match leaves the
            // table unchanged without error.
            val stmt = (connection as a_2).X("DELETE FROM list_entries WHERE itemKey = ? AND kind = ? AND list = ?")
            try {
                stmt.s(1, itemKey)
                stmt.s(2, kind)
                stmt.s(3, list)
                stmt.J()
            } finally {
                stmt.close()
            }
            Unit
        }
        2 -> {
            val country = value
            val kind = type
            val categoryId = categoryId
            val stmt = (connection as a_2).X("UPDATE categories SET country = ? WHERE type = ? AND categoryId = ?")
            try {
                // country is checked for null rather than cast; an update matching no type and
                // categoryId pair changes nothing.
                if (country == null) stmt.f(1) else stmt.s(1, country)
                stmt.s(2, kind)
                stmt.s(3, categoryId)
                stmt.J()
            } finally {
                stmt.close()
            }
            Unit
        }
        else -> {
            // Any variant other than 0, 1 and 2, negative ones included, ends here and needs a
            // non-null langTag.
            val langTag = value as String
            val kind = type
            val categoryId = categoryId
            val stmt = (connection as a_2).X("UPDATE categories SET langTag = ? WHERE type = ? AND categoryId = ?")
            try {
                stmt.s(1, langTag)
                stmt.s(2, kind)
                stmt.s(3, categoryId)
                stmt.J()
            } finally {
                stmt.close()
            }
            Unit
        }
    }
}
