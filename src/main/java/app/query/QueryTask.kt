/*
 * Picks one of many one-argument callbacks by the integer kind, each using the string fixed at
 * construction. Most bodies cast their input to a_2, hand it one fixed SQL text over catalog
 * tables such as live_channels, categories, movies, series, match_records and tmdb_details, and
 * shape the rows into lists, a count or a single id. The statement is used inside try and closed
 * in finally, so it is released even when a read or cast throws. A few kinds instead merge name
 * pieces, set Compose semantics, or drive a SQLiteStatement the caller owns. The caller must pass
 * an input of the type the chosen kind casts to, or the cast throws ClassCastException.
 */
package app.query

import app.catalog.CategoryEntity
import app.catalog.ShelfCount
import app.catalog.SiblingEpgNamed
import app.catalog.UiChannel
import app.catalog.UiVersion
import app.catalog.WorldShelfEntity
import app.text.LogUtils
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.sqlite.SQLiteStatement
import x2.m_2
import z2.a_2
import z2.c_2

/**
 * One-argument callbacks sharing a single class: [kind] selects the body and
 * [arg] is the string each body was built with. Most bodies run one query on
 * the connection they are given and close the statement afterwards.
 */
class QueryTask(@JvmField val arg: String?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * No check is made on kind: any value outside 0 to 27 falls to the else branch, which treats
     * the input as a UiVersion. Every arg!! throws NullPointerException when the task was built
     * with a null arg. Kinds 8 and 10 take a null arg and give it its own meaning in the SQL.
     */
    override fun invoke(conn: Any?): Any? {
        return when (kind) {
            0 -> { // keeps the longer whole name, otherwise joins the piece on
                val piece = conn as String
                var merged = arg
                // When NameParts.isWholeName accepts the piece, the piece wins only if it is at
                // least as long as the current value. For example, with arg of length 4, a piece
                // of length 5 or 4 is returned, but a piece of length 3 leaves arg as the result.
                if (NameParts.isWholeName(piece)) {
                    // merged!! throws here when arg is null, but only on this path; the join path
                    // below takes the null as it is.
                    if (piece.length >= merged!!.length) {
                        merged = piece
                    }
                } else {
                    // Pieces that the check rejects go with the current value to LogUtils.join,
                    // and whatever it returns is the result.
                    merged = LogUtils.join(merged, piece)
                }
                merged
            }
            // Sets the content description from arg and the Image role. The result is always Unit.
            1 -> { // semantics: description plus the Image role
                val receiver = conn as SemanticsPropertyReceiver
                // arg!! is evaluated before anything is assigned, so with a null arg the receiver
                // is left without a description or a role.
                receiver.contentDescription = arg!!
                receiver.role = Role.Image
                Unit
            }
            2 -> { // channels with an EPG id whose name matches
                val c = conn as a_2
                // arg is used as the LIKE pattern exactly as given, so callers must add any %
                // wildcards themselves. LIKE ignores ASCII case by default. Rows with a NULL or
                // empty epgChannelId never appear. The HD test is applied before the length test,
                // so 'News HD' (7 characters) ranks above 'News' (4 characters).
                val st = c.X("SELECT streamId, name, epgChannelId FROM live_channels\n           WHERE name LIKE ? AND epgChannelId IS NOT NULL AND epgChannelId != ''\n           ORDER BY CASE WHEN name LIKE '%HD%' THEN 0 ELSE 1 END, LENGTH(name) LIMIT ?")
                try {
                    st.s(1, arg!!)
                    st.g(20, 2)
                    val out = mutableListOf<SiblingEpgNamed>()
                    // Each returned row adds one SiblingEpgNamed in query order, so the list keeps
                    // the HD-first, shortest-next ranking.
                    while (st.J()) {
                        val streamId = st.q(0)
                        val name = st.o(1)
                        val epgChannelId = st.o(2)
                        out += SiblingEpgNamed(streamId, name, epgChannelId)
                    }
                    out
                } finally {
                    st.close()
                }
            }
            3 -> { // best matching live channel in a tagged language
                val c = conn as a_2
                // A channel qualifies only through a live category whose langTag is set and is not
                // 'XXX'. A channel is dropped when either its own name or its category's
                // displayName contains 24/7. Names containing the escaped marker text sort last,
                // HD names come first among the rest, and shorter names come next. LIMIT 1 keeps
                // only the top row.
                val st = c.X("SELECT lc.streamId FROM live_channels lc\n           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE c.langTag IS NOT NULL AND c.langTag != 'XXX'\n             AND c.displayName NOT LIKE '%24/7%'\n             AND lc.name NOT LIKE '%24/7%' AND lc.name LIKE ?\n           ORDER BY CASE WHEN lc.name LIKE '%\u1d3f\u1d2c\u1d42%' THEN 1 ELSE 0 END,\n                    CASE WHEN lc.name LIKE '%HD%' THEN 0 ELSE 1 END,\n                    LENGTH(lc.name) LIMIT 1")
                try {
                    st.s(1, arg!!)
                    // Returns null both when no row comes back and when st.C(0) is true for the
                    // single column. Otherwise it returns the streamId read from index 0.
                    if (st.J() && !st.C(0)) st.q(0) else null
                } finally {
                    st.close()
                }
            }
            4 -> { // categories of a type whose raw name mentions HINDI
                val c = conn as a_2
                // type is compared exactly with arg, while index 2 is given the fixed text HINDI
                // rather than arg. Because rawName is upper-cased before the contains test, 'Hindi
                // Movies' becomes 'HINDI MOVIES' and counts.
                val st = c.X("SELECT COUNT(*) FROM categories WHERE type = ? AND UPPER(rawName) LIKE '%' || ? || '%'")
                try {
                    st.s(1, arg!!)
                    st.s(2, "HINDI")
                    // COUNT(*) yields one row even when nothing matches, so that row normally
                    // gives 0. The Long is narrowed with toInt.
                    if (st.J()) st.q(0).toInt() else 0
                } finally {
                    st.close()
                }
            }
            5 -> { // poster-bearing movies in one vod category
                val c = conn as a_2
                // Counts distinct tmdbId values, not movie rows: two movies whose nameKeys both
                // match the same tmdbId with HIGH confidence count once. The category's
                // displayName must equal arg exactly, and the details row must have a non-empty
                // posterPath.
                val st = c.X("SELECT COUNT(DISTINCT d.tmdbId) FROM movies mv\n           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId AND c.displayName = ?\n           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'\n           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''")
                try {
                    st.s(1, arg!!)
                    if (st.J()) st.q(0).toInt() else 0
                } finally {
                    st.close()
                }
            }
            6 -> { // tmdb ids in browse_index still missing a poster
                val c = conn as a_2
                // Returns each tmdbId of the kind in arg whose browse_index row has a NULL
                // posterPath. DISTINCT collapses repeats, and the NOT NULL filter means every
                // value read is a real id. An empty-string posterPath is not NULL, so that row is
                // not reported.
                val st = c.X("SELECT DISTINCT tmdbId FROM browse_index\n           WHERE kind = ? AND posterPath IS NULL AND tmdbId IS NOT NULL")
                try {
                    st.s(1, arg!!)
                    val out = mutableListOf<Long>()
                    while (st.J()) {
                        out += st.q(0)
                    }
                    out
                } finally {
                    st.close()
                }
            }
            7 -> { // titles per language in browse_index
                val c = conn as a_2
                // There is no ORDER BY, so group order is whatever SQLite produces. All rows with
                // a NULL lang form one group, which becomes a ShelfCount with a null label.
                val st = c.X("SELECT lang AS label, COUNT(DISTINCT tmdbId) AS n FROM browse_index WHERE kind = ? GROUP BY lang")
                try {
                    st.s(1, arg!!)
                    val out = mutableListOf<ShelfCount>()
                    while (st.J()) {
                        val label = if (st.C(0)) null else st.o(0)
                        val n = st.q(1).toInt()
                        out += ShelfCount(label, n)
                    }
                    out
                } finally {
                    st.close()
                }
            }
            8 -> { // poster-bearing quality 3 movies, optionally in one lens
                val c = conn as a_2
                // The '? IS NULL OR mv.lens = ?' form makes the lens filter optional. With a null
                // arg, every quality-3 movie that has a poster counts. With arg 'X', only rows
                // whose lens is X count. The two lines below must make the same choice for index 1
                // and index 2, or the test becomes unsatisfiable.
                val st = c.X("SELECT COUNT(DISTINCT d.tmdbId) FROM movies mv\n           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'\n           WHERE mv.quality = 3 AND d.posterPath IS NOT NULL AND d.posterPath != ''\n             AND (? IS NULL OR mv.lens = ?)")
                try {
                    if (arg == null) st.f(1) else st.s(1, arg)
                    if (arg == null) st.f(2) else st.s(2, arg)
                    if (st.J()) st.q(0).toInt() else 0
                } finally {
                    st.close()
                }
            }
            9 -> { // poster-bearing series in categories whose name contains the argument
                val c = conn as a_2
                // The LIKE '%' || ? || '%' form matches arg anywhere in displayName, so 'Kids'
                // also counts 'Kids Classics'. A % or _ inside arg still acts as a wildcard.
                // Series details are joined on kind 'tv', not 'series'.
                val st = c.X("SELECT COUNT(DISTINCT d.tmdbId) FROM series s\n           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId\n             AND c.displayName LIKE '%' || ? || '%'\n           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'\n           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''")
                try {
                    st.s(1, arg!!)
                    if (st.J()) st.q(0).toInt() else 0
                } finally {
                    st.close()
                }
            }
            10 -> { // poster-bearing movies by cast or director, or all dated ones when null
                val c = conn as a_2
                // With a non-null arg, counts poster-bearing movies whose cast or directors text
                // contains arg. With a null arg, the first branch is never true and the second
                // counts every poster-bearing movie that has a releaseDate. cast is quoted in
                // backticks because CAST is an SQL keyword. All four indexes below get the same
                // treatment.
                val st = c.X("SELECT COUNT(DISTINCT d.tmdbId) FROM movies mv\n           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'\n           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''\n             AND ((? IS NOT NULL AND (d.`cast` LIKE '%' || ? || '%' OR d.directors LIKE '%' || ? || '%'))\n               OR (? IS NULL AND d.releaseDate IS NOT NULL))")
                try {
                    if (arg == null) st.f(1) else st.s(1, arg)
                    if (arg == null) st.f(2) else st.s(2, arg)
                    if (arg == null) st.f(3) else st.s(3, arg)
                    if (arg == null) st.f(4) else st.s(4, arg)
                    if (st.J()) st.q(0).toInt() else 0
                } finally {
                    st.close()
                }
            }
            11 -> { // poster-bearing movies per decade in one lens
                val c = conn as a_2
                // The label comes from integer division: a year of 1987 gives 1987 / 10 = 198,
                // then 198 * 10 = 1980, labelled '1980s'. Groups run from the newest decade down.
                // The lens test sits in the category join, but it only restricts movies rows, so
                // it filters the same way a WHERE on mv.lens would.
                val st = c.X("SELECT CAST((d.year / 10) * 10 AS TEXT) || 's' AS label, COUNT(DISTINCT d.tmdbId) AS n\n           FROM movies mv\n           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId\n             AND mv.lens = ?\n           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'\n           WHERE d.year IS NOT NULL AND d.posterPath IS NOT NULL AND d.posterPath != ''\n           GROUP BY d.year / 10 ORDER BY d.year / 10 DESC")
                try {
                    st.s(1, arg!!)
                    val out = mutableListOf<ShelfCount>()
                    while (st.J()) {
                        val label = if (st.C(0)) null else st.o(0)
                        val n = st.q(1).toInt()
                        out += ShelfCount(label, n)
                    }
                    out
                } finally {
                    st.close()
                }
            }
            12 -> { // poster-bearing movies in vod categories whose name contains the argument
                val c = conn as a_2
                // Same count as the series contains-query, but over vod categories and movie
                // details. A movie in several matching categories still counts once by tmdbId.
                val st = c.X("SELECT COUNT(DISTINCT d.tmdbId) FROM movies mv\n           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId\n             AND c.displayName LIKE '%' || ? || '%'\n           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'\n           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''")
                try {
                    st.s(1, arg!!)
                    if (st.J()) st.q(0).toInt() else 0
                } finally {
                    st.close()
                }
            }
            13 -> { // live channels matching a name pattern
                val c = conn as a_2
                // The LEFT JOIN keeps channels that have no matching live category. Their langTag
                // reads as NULL, so they pass, while channels in 'XXX' categories are dropped.
                // Ordering puts names with the escaped marker text last, HD names first, then
                // shorter names.
                val st = c.X("SELECT lc.streamId, lc.name, lc.logo FROM live_channels lc\n           LEFT JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE lc.name LIKE ? AND (c.langTag IS NULL OR c.langTag != 'XXX')\n           ORDER BY CASE WHEN lc.name LIKE '%\u1d3f\u1d2c\u1d42%' THEN 1 ELSE 0 END,\n                    CASE WHEN lc.name LIKE '%HD%' THEN 0 ELSE 1 END,\n                    LENGTH(lc.name) LIMIT ?")
                try {
                    st.s(1, arg!!)
                    st.g(14, 2)
                    val out = mutableListOf<UiChannel>()
                    while (st.J()) {
                        val streamId = st.q(0)
                        val name = st.o(1)
                        val logo = if (st.C(2)) null else st.o(2)
                        out += UiChannel(streamId, name, logo)
                    }
                    out
                } finally {
                    st.close()
                }
            }
            14 -> { // live channels containing the text, prefix matches first
                val c = conn as a_2
                // The plain JOIN plus c.langTag != 'XXX' drops channels with no category and those
                // whose langTag is NULL, because a comparison with NULL is never true; the LEFT
                // JOIN query above keeps both. arg fills both the contains pattern and the prefix
                // pattern: for 'sky', 'Sky One' sorts ahead of 'BT Sky', and each group is
                // alphabetical.
                val st = c.X("SELECT lc.streamId, lc.name, lc.logo FROM live_channels lc\n           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE c.langTag != 'XXX' AND lc.name LIKE '%' || ? || '%'\n           ORDER BY CASE WHEN lc.name LIKE ? || '%' THEN 0 ELSE 1 END, lc.name\n           LIMIT ?")
                try {
                    st.s(1, arg!!)
                    // No !! is needed here, because the check on the line above already
                    // smart-casts arg to non-null.
                    st.s(2, arg)
                    st.g(12, 3)
                    val out = mutableListOf<UiChannel>()
                    while (st.J()) {
                        val streamId = st.q(0)
                        val name = st.o(1)
                        val logo = if (st.C(2)) null else st.o(2)
                        out += UiChannel(streamId, name, logo)
                    }
                    out
                } finally {
                    st.close()
                }
            }
            15 -> { // all categories of a type
                val c = conn as a_2
                // SELECT * leaves column positions to the table layout. Each index is therefore
                // looked up once by column name through m_2.f before any row is read, and then
                // reused for every row.
                val st = c.X("SELECT * FROM categories WHERE type = ?")
                try {
                    st.s(1, arg!!)
                    val typeIndex = m_2.f(st, "type")
                    val categoryIdIndex = m_2.f(st, "categoryId")
                    val rawNameIndex = m_2.f(st, "rawName")
                    val displayNameIndex = m_2.f(st, "displayName")
                    val langTagIndex = m_2.f(st, "langTag")
                    val routeIndex = m_2.f(st, "route")
                    val isKidsIndex = m_2.f(st, "isKids")
                    val isDocumentaryIndex = m_2.f(st, "isDocumentary")
                    val hiddenIndex = m_2.f(st, "hidden")
                    val sortOrderIndex = m_2.f(st, "sortOrder")
                    val countryIndex = m_2.f(st, "country")
                    val out = mutableListOf<CategoryEntity>()
                    while (st.J()) {
                        val type = st.o(typeIndex)
                        val categoryId = st.o(categoryIdIndex)
                        val rawName = st.o(rawNameIndex)
                        val displayName = st.o(displayNameIndex)
                        val langTag = if (st.C(langTagIndex)) null else st.o(langTagIndex)
                        val route = st.o(routeIndex)
                        // Integer flags become Boolean values: 0 is false, and any other value,
                        // including a negative one, is true.
                        val isKids = st.q(isKidsIndex).toInt() != 0
                        val isDocumentary = st.q(isDocumentaryIndex).toInt() != 0
                        val hidden = st.q(hiddenIndex).toInt() != 0
                        val sortOrder = st.q(sortOrderIndex).toInt()
                        val country = if (st.C(countryIndex)) null else st.o(countryIndex)
                        out += CategoryEntity(
                            type, categoryId, rawName, displayName, langTag,
                            route, isKids, isDocumentary, hidden, sortOrder, country,
                        )
                    }
                    out
                } finally {
                    st.close()
                }
            }
            16 -> { // movies per vod category in one language
                val c = conn as a_2
                // Only vod categories whose langTag equals arg and whose route is STANDARD or
                // General are counted. Categories that share a displayName merge into one row,
                // with distinct streamIds counted across all of them. The largest count comes
                // first.
                val st = c.X("SELECT c.displayName AS label, COUNT(DISTINCT mv.streamId) AS n FROM categories c\n           JOIN movies mv ON mv.categoryId = c.categoryId\n           WHERE c.type = 'vod' AND c.langTag = ? AND c.route IN ('STANDARD', 'General')\n           GROUP BY c.displayName ORDER BY n DESC")
                try {
                    st.s(1, arg!!)
                    val out = mutableListOf<ShelfCount>()
                    while (st.J()) {
                        val label = if (st.C(0)) null else st.o(0)
                        val n = st.q(1).toInt()
                        out += ShelfCount(label, n)
                    }
                    out
                } finally {
                    st.close()
                }
            }
            17 -> { // featured channels whose network contains the text
                val c = conn as a_2
                // GROUP BY streamId keeps one row per channel even when several featured rows
                // match. The network and rank for each group come from SQLite's handling of bare
                // columns, so ORDER BY lf.rank sorts by one of those ranks.
                val st = c.X("SELECT lf.streamId, lf.network AS name, lc.logo FROM live_featured lf\n           JOIN live_channels lc ON lc.streamId = lf.streamId\n           WHERE lf.network LIKE '%' || ? || '%'\n           GROUP BY lf.streamId ORDER BY lf.rank LIMIT ?")
                try {
                    st.s(1, arg!!)
                    st.g(12, 2)
                    val out = mutableListOf<UiChannel>()
                    while (st.J()) {
                        val streamId = st.q(0)
                        val name = st.o(1)
                        val logo = if (st.C(2)) null else st.o(2)
                        out += UiChannel(streamId, name, logo)
                    }
                    out
                } finally {
                    st.close()
                }
            }
            18 -> { // drops a movie's watch history together with its same-title copies
                val c = conn as a_2
                // Deletes movie history whose itemKey is arg itself, or the text form of the
                // streamId of any movie that shares a tmdbId with movie arg. For example, arg '42'
                // is cast to the integer 42 and leads through match_records to its tmdbId. From
                // there it reaches every movie with a matching nameKey, so streamIds 42 and 77
                // become the keys '42' and '77'. Unlike the count queries, this one applies no
                // confidence filter.
                val st = c.X("DELETE FROM watch_history WHERE kind = 'movie' AND (\n             itemKey = ? OR itemKey IN (\n               SELECT CAST(mv2.streamId AS TEXT)\n               FROM movies mv1\n               JOIN match_records m1 ON m1.nameKey = mv1.nameKey AND m1.kind = 'movie' AND m1.tmdbId IS NOT NULL\n               JOIN match_records m2 ON m2.tmdbId = m1.tmdbId AND m2.kind = 'movie'\n               JOIN movies mv2 ON mv2.nameKey = m2.nameKey\n               WHERE mv1.streamId = CAST(? AS INTEGER)\n             )\n           )")
                try {
                    st.s(1, arg!!)
                    st.s(2, arg)
                    st.J()
                } finally {
                    st.close()
                }
                // The result is Unit no matter how many rows were removed.
                Unit
            }
            19 -> { // world shelf rows of a kind
                val c = conn as a_2
                // Rows come sorted by shelf, then lang, then rank.
                val st = c.X("SELECT kind, lang, shelf, rank, streamId, name, tmdbTitle, posterPath,\n                  backdropPath, rating, year, overview\n           FROM world_shelf WHERE kind = ? ORDER BY shelf, lang, rank")
                try {
                    st.s(1, arg!!)
                    val out = mutableListOf<WorldShelfEntity>()
                    while (st.J()) {
                        val kind = st.o(0)
                        val lang = st.o(1)
                        val shelf = st.o(2)
                        val rank = st.q(3).toInt()
                        val streamId = st.q(4)
                        val name = st.o(5)
                        val tmdbTitle = if (st.C(6)) null else st.o(6)
                        val posterPath = if (st.C(7)) null else st.o(7)
                        val backdropPath = if (st.C(8)) null else st.o(8)
                        val rating = if (st.C(9)) null else st.M(9)
                        val year = if (st.C(10)) null else st.q(10).toInt()
                        val overview = if (st.C(11)) null else st.o(11)
                        out += WorldShelfEntity(
                            kind, lang, shelf, rank, streamId, name,
                            tmdbTitle, posterPath, backdropPath, rating, year, overview,
                        )
                    }
                    out
                } finally {
                    st.close()
                }
            }
            20 -> { // series per category in one language
                val c = conn as a_2
                // Unlike the vod version of this query, no route filter applies here, so every
                // series category with this langTag counts.
                val st = c.X("SELECT c.displayName AS label, COUNT(DISTINCT s.seriesId) AS n FROM categories c\n           JOIN series s ON s.categoryId = c.categoryId\n           WHERE c.type = 'series' AND c.langTag = ?\n           GROUP BY c.displayName ORDER BY n DESC")
                try {
                    st.s(1, arg!!)
                    val out = mutableListOf<ShelfCount>()
                    while (st.J()) {
                        val label = if (st.C(0)) null else st.o(0)
                        val n = st.q(1).toInt()
                        out += ShelfCount(label, n)
                    }
                    out
                } finally {
                    st.close()
                }
            }
            21 -> { // series id of an episode
                val c = conn as a_2
                // episodeId is compared with arg as given. LIMIT 1 takes a single row when
                // duplicates exist, and null is returned when there is no row or st.C(0) is true.
                val st = c.X("SELECT seriesId FROM episodes WHERE episodeId = ? LIMIT 1")
                try {
                    st.s(1, arg!!)
                    if (st.J() && !st.C(0)) st.q(0) else null
                } finally {
                    st.close()
                }
            }
            22 -> { // poster-bearing series per decade in one lens
                val c = conn as a_2
                // Uses the same decade arithmetic as the movie version, but with series rows and
                // tv details: a year of 2009 gives 200 * 10 = 2000, labelled '2000s', with the
                // newest decade first.
                val st = c.X("SELECT CAST((d.year / 10) * 10 AS TEXT) || 's' AS label, COUNT(DISTINCT d.tmdbId) AS n\n           FROM series s\n           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId\n             AND s.lens = ?\n           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'\n           WHERE d.year IS NOT NULL AND d.posterPath IS NOT NULL AND d.posterPath != ''\n           GROUP BY d.year / 10 ORDER BY d.year / 10 DESC")
                try {
                    st.s(1, arg!!)
                    val out = mutableListOf<ShelfCount>()
                    while (st.J()) {
                        val label = if (st.C(0)) null else st.o(0)
                        val n = st.q(1).toInt()
                        out += ShelfCount(label, n)
                    }
                    out
                } finally {
                    st.close()
                }
            }
            23 -> { // best matching US live channel
                val c = conn as a_2
                // Works like the tagged-language lookup, but only a langTag of exactly 'US'
                // qualifies. The middle sort key ranks a name that starts with 'US: ' and ends in
                // HD as 0, any other name starting with 'US:' as 1, and everything else as 2. The
                // escaped-marker test still sorts before it.
                val st = c.X("SELECT lc.streamId FROM live_channels lc\n           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE c.langTag = 'US' AND c.displayName NOT LIKE '%24/7%'\n             AND lc.name NOT LIKE '%24/7%' AND lc.name LIKE ?\n           ORDER BY CASE WHEN lc.name LIKE '%\u1d3f\u1d2c\u1d42%' THEN 1 ELSE 0 END,\n                    CASE WHEN lc.name LIKE 'US: %HD' THEN 0 WHEN lc.name LIKE 'US:%' THEN 1 ELSE 2 END,\n                    LENGTH(lc.name) LIMIT 1")
                try {
                    st.s(1, arg!!)
                    if (st.J() && !st.C(0)) st.q(0) else null
                } finally {
                    st.close()
                }
            }
            // These bodies receive the SQLiteStatement itself, return the result of step(), and do not close it,
            // unlike the bodies above.
            24 -> (conn as SQLiteStatement).run { bindText(1, arg!!); step() }
            // Same body as kind 24: bindText puts arg in placeholder 1, and step() runs the
            // statement the caller passed in.
            25 -> (conn as SQLiteStatement).run { bindText(1, arg!!); step() }
            // Kinds 26 and 27 put the same arg in placeholders 1 and 2, so the caller's statement
            // needs at least two parameters. The !! on the first bind smart-casts arg for the
            // second bind.
            26 -> (conn as SQLiteStatement).run { bindText(1, arg!!); bindText(2, arg); step() }
            // Identical to kind 26. The statement stays open after step(), so closing it is left
            // to the caller.
            27 -> (conn as SQLiteStatement).run { bindText(1, arg!!); bindText(2, arg); step() }
            else -> fieldValue(conn as UiVersion, arg) != null
        }
    }
}
