/*
 * Runs the app's catalog reads and writes against one Room database. Most methods build a small
 * query object that carries a number and hand it, with db, to performSuspending. Methods that
 * filter by a caller's list of languages, countries, lenses or category ids build their SQL at
 * call time, with one placeholder per list element from appendPlaceholders. The later methods give
 * those queries the names the screens call, and most of them cast the untyped result to the row
 * type they expect; several are aliases of one another. A few methods prepare SQL directly on a
 * SQLiteConnection, and the class holds no state beyond db and its adapter fields.
 */
package app.catalog

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import x2.performSuspending
import androidx.sqlite.SQLiteConnection
import app.db.queries.DatabaseQuery
import app.query.QueryTask
import app.browse.DispatchLambda

/**
 * Catalog queries over movies, series, live channels, search docs, the browse index and the hero shelf.
 * A numeric suffix on a member names the variant of the shared query block it runs.
 */
class StreamQueryDao(val db: RoomDatabase) {
    /**
     * __db and database both return the constructor's db, so code that reads either name reaches
     * the same database.
     */
    val __db: RoomDatabase get() = db
    val database: RoomDatabase get() = db
    /**
     * Eleven adapters, each built with a different number from 0 to 10. That number is the only
     * thing that distinguishes them here.
     */
    val entityAdapter8 = EntityInsertAdapter(8)
    val entityAdapter9 = EntityInsertAdapter(9)
    val entityAdapter10 = EntityInsertAdapter(10)
    val entityAdapter0 = EntityInsertAdapter(0)
    val entityAdapter1 = EntityInsertAdapter(1)
    val entityAdapter2 = EntityInsertAdapter(2)
    val entityAdapter3 = EntityInsertAdapter(3)
    val entityAdapter4 = EntityInsertAdapter(4)
    val entityAdapter5 = EntityInsertAdapter(5)
    val entityAdapter6 = EntityInsertAdapter(6)
    val entityAdapter7 = EntityInsertAdapter(7)

    /**
     * Like the wrappers that follow, it builds one query object and passes it, with db, to
     * performSuspending. Methods that return results pass true then false. The updates, saves,
     * inserts and removals further down pass false then true.
     */
    suspend fun textPageQuery0(text: String, first: Int, second: Int) =
        performSuspending(db, true, false, TextPageQuery(text, first, second, 0))

    /**
     * The query object receives the number before the text, which is the reverse of this method's
     * parameter order. getByTag and loadCategoryItems both call this method with a tag and a
     * limit.
     */
    suspend fun numberTextQuery(text: String, number: Int) =
        performSuspending(db, true, false, LiveChannelQuery(number, 1, text))

    /**
     * thirdText is passed to FilteredListQuery ahead of the two Ints. All five textTripleQuery
     * variants reorder their arguments the same way.
     */
    suspend fun textTripleQuery5(text: String, otherText: String, first: Int, second: Int, thirdText: String) =
        performSuspending(db, true, false, FilteredListQuery(text, otherText, thirdText, first, second, 5))

    /**
     * CatalogQuery receives otherText before the two Ints. queryVod and catalogPage call variants
     * 8 and 6 with a category or lens, a limit, an offset and a sort word, in that order, so here
     * first is the limit, second is the offset and otherText is the sort.
     */
    suspend fun pairedQuery4(text: String, first: Int, second: Int, otherText: String) =
        performSuspending(db, true, false, CatalogQuery(text, otherText, first, second, 4))

    suspend fun pairedQuery0(text: String, first: Int, second: Int, otherText: String) =
        performSuspending(db, true, false, CatalogQuery(text, otherText, first, second, 0))

    suspend fun textTripleQuery1(text: String, otherText: String, first: Int, second: Int, thirdText: String) =
        performSuspending(db, true, false, FilteredListQuery(text, otherText, thirdText, first, second, 1))

    suspend fun pairedQuery7(text: String, first: Int, second: Int, otherText: String) =
        performSuspending(db, true, false, CatalogQuery(text, otherText, first, second, 7))

    suspend fun pairedQuery3(text: String, first: Int, second: Int, otherText: String) =
        performSuspending(db, true, false, CatalogQuery(text, otherText, first, second, 3))

    suspend fun pairedQuery8(text: String, first: Int, second: Int, otherText: String) =
        performSuspending(db, true, false, CatalogQuery(text, otherText, first, second, 8))

    /**
     * TmdbListingQuery receives its arguments as text, first, second, otherText, third, fourth,
     * which is not the order this method declares them in. rangeQuery0 uses the same order.
     */
    suspend fun rangeQuery1(text: String, first: Int, second: Int, third: Int, fourth: Int, otherText: String) =
        performSuspending(db, true, false, TmdbListingQuery(text, first, second, otherText, third, fourth, 1))

    suspend fun textTripleQuery4(text: String, otherText: String, first: Int, second: Int, thirdText: String) =
        performSuspending(db, true, false, FilteredListQuery(text, otherText, thirdText, first, second, 4))

    /**
     * DatabaseQuery takes only a number. The same class backs these fixed reads, the reads in
     * getExcludedStreamIds, countFeaturedRows and getKnownSeriesIds, and the writes in
     * staticUpdate7, staticUpdate23 and clearFeaturedRows.
     */
    suspend fun staticQuery12() = performSuspending(db, true, false, DatabaseQuery(12))

    suspend fun staticQuery17() = performSuspending(db, true, false, DatabaseQuery(17))

    /**
     * This builds the same TextPageQuery variant as queryStreamsPage, which passes a list name, a
     * limit and an offset.
     */
    suspend fun textPageQuery2(first: Int, second: Int, text: String) =
        performSuspending(db, true, false, TextPageQuery(text, first, second, 2))

    /**
     * insertKeyedRow forwards an item key, a kind and a list name here, in that order.
     */
    suspend fun textTripleUpdate(text: String, otherText: String, thirdText: String) {
        performSuspending(db, false, true, BrowseAndCategoryQuery(1, text, otherText, thirdText))
    }

    suspend fun staticUpdate7() {
        performSuspending(db, false, true, DatabaseQuery(7))
    }

    /**
     * Full-text search over the browse index. It returns one row per tmdbId for the given kind,
     * ranked by how well the title matches the term and then by rating. The language list only
     * decides which language's row stands for each title.
     */
    suspend fun searchIndex(number: Int, text: String, otherText: String, thirdText: String, languages: List<String>) = run {
        val builder = StringBuilder()
        // prefRank is 0 when any row of the title has a listed language and 1 otherwise. Because
        // SQLite takes the bare columns of a MIN() group from the row that gave the minimum,
        // streamId, name and the other columns come from a preferred-language row whenever one
        // exists.
        builder.append("SELECT b.streamId, b.name, b.tmdbTitle, b.posterPath, b.backdropPath,\n                  b.rating, b.year, b.overview,\n                  MIN(CASE WHEN b.lang IN (")
        val size = languages.size
        // Appends one comma-separated "?" per language, so ["en","fr"] gives "IN (?,?)". An empty
        // list gives "IN ()", which SQLite accepts and which matches nothing, so every title then
        // gets prefRank 1.
        appendPlaceholders(builder, size)
        builder.append(") THEN 0 ELSE 1 END) AS prefRank")
        builder.append("\n")
        builder.append("           FROM search_docs f CROSS JOIN browse_index b")
        // The browse_index row is tied to its full-text document through b.id = f.rowid. Without
        // that condition, the cross join would pair every match with every browse row.
        builder.append("\n").append("           WHERE b.id = f.rowid AND search_docs MATCH ").append("?").append(" AND b.kind = ")
        builder.append("?").append("\n").append("           GROUP BY b.tmdbId").append("\n")
        // The ranking rules are as follows. A title (the TMDB title, else the stream name) that
        // starts with the term ranks 0. A title with a word starting with the term ranks 1. A
        // title containing the term ranks 2. Anything else ranks 3. For the term "star": "Star
        // Trek" is 0, "Lone Star" is 1 and "Superstar" is 2. SQLite's LIKE ignores ASCII case.
        builder.append("           ORDER BY CASE").append("\n").append("             WHEN COALESCE(b.tmdbTitle, b.name) LIKE ").append("?")
        builder.append(" || '%' THEN 0").append("\n").append("             WHEN COALESCE(b.tmdbTitle, b.name) LIKE '% ' || ").append("?")
        builder.append(" || '%' THEN 1").append("\n").append("             WHEN b.tmdbTitle LIKE '%' || ").append("?")
        builder.append(" || '%' OR b.name LIKE '%' || ").append("?").append(" || '%' THEN 2").append("\n")
        // Placeholders appear in this order: the languages, the MATCH text, the kind, the four
        // LIKE terms, then LIMIT. That is languages.size + 7 values in all, and the query object
        // must bind them in exactly this order.
        val sql = builder.append("             ELSE 3 END,").append("\n").append("           b.rating DESC LIMIT ").append("?").toString()
        // Only the SQL text and the list size tell StreamListQuery where the language values end
        // and the fixed parameters begin.
        performSuspending(db, true, false, StreamListQuery(sql, languages, size, otherText, text, thirdText, number))
    }

    /**
     * This is the same full-text search, narrowed to one brand. It prefers one exact language over
     * the listed ones when choosing which row represents each title.
     */
    suspend fun searchIndexByBrand(text: String, otherText: String, thirdText: String, languages: List<String>, fourthText: String, fifthText: String) = run {
        val builder = StringBuilder()
        // pref is 2 for the exact language bound first, 1 for a listed language and 0 otherwise.
        // With MAX(), the bare columns come from the best row. For a title stored in "en" and
        // "de", with "de" bound first and the list ["en"], the "de" row is returned.
        builder.append("SELECT b.streamId, b.name, b.tmdbTitle, b.posterPath, b.backdropPath,\n                  b.rating, b.year, b.overview,\n                  MAX(CASE WHEN b.lang = ? THEN 2 WHEN b.lang IN (")
        val size = languages.size
        appendPlaceholders(builder, size)
        builder.append(") THEN 1 ELSE 0 END) AS pref")
        builder.append("\n")
        builder.append("           FROM search_docs f CROSS JOIN browse_index b")
        builder.append("\n").append("           WHERE b.id = f.rowid AND search_docs MATCH ").append("?").append(" AND b.kind = ")
        // Brand and kind are both equality filters, applied before grouping, so a title appears
        // only if one of its rows carries this brand.
        builder.append("?").append(" AND b.brand = ").append("?").append("\n")
        builder.append("           GROUP BY b.tmdbId").append("\n").append("           ORDER BY CASE").append("\n")
        builder.append("             WHEN COALESCE(b.tmdbTitle, b.name) LIKE ").append("?").append(" || '%' THEN 0").append("\n")
        builder.append("             WHEN COALESCE(b.tmdbTitle, b.name) LIKE '% ' || ").append("?").append(" || '%' THEN 1").append("\n")
        builder.append("             WHEN b.tmdbTitle LIKE '%' || ").append("?").append(" || '%' OR b.name LIKE '%' || ").append("?")
        builder.append(" || '%' THEN 2").append("\n").append("             ELSE 3 END,").append("\n")
        // Placeholders run: the exact language, the list, MATCH, kind, brand, four LIKE terms,
        // then LIMIT. That is languages.size + 9 values.
        val sql = builder.append("           b.rating DESC LIMIT ").append("?").toString()
        performSuspending(db, true, false, BrandSearchQuery(sql, thirdText, languages, size, fourthText, text, otherText, fifthText))
    }

    /**
     * Lists one brand's titles for one year, one row per tmdbId, highest rated first. The pref
     * column chooses the row in the same way as in searchIndexByBrand.
     */
    suspend fun browseByBrandAndYear(number: Int, text: String, otherText: String, thirdText: String, languages: List<String>) = run {
        val builder = StringBuilder()
        builder.append("SELECT streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview,\n                  MAX(CASE WHEN lang = ? THEN 2 WHEN lang IN (")
        val size = languages.size
        appendPlaceholders(builder, size)
        builder.append(") THEN 1 ELSE 0 END) AS pref")
        builder.append("\n")
        builder.append("           FROM browse_index WHERE kind = ")
        builder.append("?").append(" AND brand = ").append("?").append(" AND year = ")
        // Placeholders run: the exact language, the list, kind, brand, year, then LIMIT. That is
        // languages.size + 5 values.
        val sql = builder.append("?").append("\n").append("           GROUP BY tmdbId ORDER BY rating DESC LIMIT ").append("?").toString()
        performSuspending(db, true, false, StreamListQuery(sql, thirdText, languages, size, text, otherText, number))
    }

    /**
     * Lists one kind's titles for one year, one row per tmdbId, highest rated first. As in
     * searchIndex, prefRank picks a listed-language row to represent each title where one exists.
     */
    suspend fun browseByYear(text: String, languages: List<String>, first: Int, second: Int) = run {
        val builder = StringBuilder()
        builder.append("SELECT streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview,\n                  MIN(CASE WHEN lang IN (")
        val size = languages.size
        appendPlaceholders(builder, size)
        builder.append(") THEN 0 ELSE 1 END) AS prefRank")
        builder.append("\n")
        builder.append("           FROM browse_index")
        builder.append("\n").append("           WHERE kind = ").append("?").append(" AND year = ")
        // Placeholders run: the languages, kind, year, then LIMIT. That is languages.size + 3
        // values for LoadRowsTask.
        val sql = builder.append("?").append("\n").append("           GROUP BY tmdbId ORDER BY rating DESC LIMIT ").append("?").toString()
        performSuspending(db, true, false, LoadRowsTask(sql, languages, size, text, first, second, 2))
    }

    suspend fun textQuery14(text: String) = performSuspending(db, true, false, QueryTask(text, 14))

    suspend fun textQuery17(text: String) = performSuspending(db, true, false, QueryTask(text, 17))

    /**
     * Finds movies whose TMDB cast contains a name. Only stream names matched with HIGH
     * confidence, with a non-empty poster and a listed lens, are included. The nullable year then
     * narrows the results, and the result is one row per tmdbId.
     */
    suspend fun moviesByCast(text: String, year: Int?, otherText: String, lenses: List<String>) = run {
        val builder = StringBuilder()
        // match_records links a stream to TMDB through nameKey. Details are joined only for kind
        // 'movie' on both sides, so a series detail with the same tmdbId is never mixed in.
        builder.append("SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,\n                  d.rating, d.year, d.overview\n           FROM movies mv\n           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'\n           WHERE d.`cast` LIKE '%' || ? || '%'\n             AND d.posterPath IS NOT NULL AND d.posterPath != ''\n             AND mv.lens IN (")
        val size = lenses.size
        // With an empty lens list, "IN ()" matches no movie and the result is empty.
        appendPlaceholders(builder, size)
        builder.append(")")
        builder.append("\n")
        builder.append("             AND ((")
        // When the year is bound, only that release year passes. When it is null, the title or
        // stream name must contain the second term. A term of 4 or more characters may also match
        // cast or directors, so "Tom" is checked only against titles, while "Hanks" also matches
        // cast lists.
        builder.append("?").append(" IS NOT NULL AND d.year = ").append("?").append(")")
        builder.append("\n").append("               OR (").append("?").append(" IS NULL AND (d.title LIKE '%' || ")
        builder.append("?").append(" || '%' OR mv.name LIKE '%' || ").append("?").append(" || '%'")
        builder.append("\n").append("                 OR (LENGTH(").append("?").append(") >= 4 AND (d.`cast` LIKE '%' || ")
        builder.append("?").append(" || '%' OR d.directors LIKE '%' || ").append("?").append(" || '%')))))")
        builder.append("\n").append("           GROUP BY d.tmdbId").append("\n").append("           ORDER BY CASE")
        // A bound year puts every row in rank 0. Otherwise titles that start with the term rank
        // first, word starts rank next, then titles containing it. Ties are broken by newest year.
        builder.append("\n").append("             WHEN ").append("?").append(" IS NOT NULL THEN 0")
        builder.append("\n").append("             WHEN COALESCE(d.title, mv.name) LIKE ").append("?").append(" || '%' THEN 0")
        builder.append("\n").append("             WHEN COALESCE(d.title, mv.name) LIKE '% ' || ").append("?").append(" || '%' THEN 1")
        builder.append("\n").append("             WHEN d.title LIKE '%' || ").append("?").append(" || '%' OR mv.name LIKE '%' || ")
        builder.append("?").append(" || '%' THEN 2").append("\n").append("             ELSE 3 END,")
        // This SQL has lenses.size + 15 placeholders. RecordListQuery fills all of them, including
        // every repeat of the year and the term, in the order they appear.
        val sql = builder.append("\n").append("           d.year DESC LIMIT ").append("?").toString()
        performSuspending(db, true, false, RecordListQuery(size, 1, year, sql, otherText, text, lenses))
    }

    /**
     * This matches moviesByCast except that the first filter is on directors instead of cast, and
     * RecordListQuery gets 0 instead of 1. The SQL has the same lenses.size + 15 placeholders.
     */
    suspend fun moviesByDirector(text: String, year: Int?, otherText: String, lenses: List<String>) = run {
        val builder = StringBuilder()
        builder.append("SELECT mv.streamId, mv.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,\n                  d.rating, d.year, d.overview\n           FROM movies mv\n           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'\n           WHERE d.directors LIKE '%' || ? || '%'\n             AND d.posterPath IS NOT NULL AND d.posterPath != ''\n             AND mv.lens IN (")
        val size = lenses.size
        appendPlaceholders(builder, size)
        builder.append(")")
        builder.append("\n")
        builder.append("             AND ((")
        builder.append("?").append(" IS NOT NULL AND d.year = ").append("?").append(")")
        builder.append("\n").append("               OR (").append("?").append(" IS NULL AND (d.title LIKE '%' || ")
        builder.append("?").append(" || '%' OR mv.name LIKE '%' || ").append("?").append(" || '%'")
        builder.append("\n").append("                 OR (LENGTH(").append("?").append(") >= 4 AND (d.`cast` LIKE '%' || ")
        builder.append("?").append(" || '%' OR d.directors LIKE '%' || ").append("?").append(" || '%')))))")
        builder.append("\n").append("           GROUP BY d.tmdbId").append("\n").append("           ORDER BY CASE")
        builder.append("\n").append("             WHEN ").append("?").append(" IS NOT NULL THEN 0")
        builder.append("\n").append("             WHEN COALESCE(d.title, mv.name) LIKE ").append("?").append(" || '%' THEN 0")
        builder.append("\n").append("             WHEN COALESCE(d.title, mv.name) LIKE '% ' || ").append("?").append(" || '%' THEN 1")
        builder.append("\n").append("             WHEN d.title LIKE '%' || ").append("?").append(" || '%' OR mv.name LIKE '%' || ")
        builder.append("?").append(" || '%' THEN 2").append("\n").append("             ELSE 3 END,")
        val sql = builder.append("\n").append("           d.year DESC LIMIT ").append("?").toString()
        performSuspending(db, true, false, RecordListQuery(size, 0, year, sql, otherText, text, lenses))
    }

    /**
     * TitleSearchQuery receives otherText first and text last. yearTextQuery1 differs only in the
     * number it passes.
     */
    suspend fun yearTextQuery0(text: String, year: Int?, otherText: String) =
        performSuspending(db, true, false, TitleSearchQuery(otherText, year, 0, text))

    /**
     * The series form of the person search. The first placeholder chooses the column: 1 searches
     * directors, and any other value searches cast. Rows alias seriesId as streamId, so they have
     * the same shape as the movie rows.
     */
    suspend fun querySeriesByPerson(text: String, year: Int?, otherText: String, number: Int, lenses: List<String>) = run {
        val builder = StringBuilder()
        // Series streams join match records of kind 'series' but TMDB details of kind 'tv'.
        builder.append("SELECT s.seriesId AS streamId, s.name, d.title AS tmdbTitle, d.posterPath, d.backdropPath,\n                  d.rating, d.year, d.overview\n           FROM series s\n           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'\n           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'\n           WHERE (CASE WHEN ? = 1 THEN d.directors ELSE d.`cast` END) LIKE '%' || ? || '%'\n             AND d.posterPath IS NOT NULL AND d.posterPath != ''\n             AND s.lens IN (")
        val size = lenses.size
        appendPlaceholders(builder, size)
        builder.append(")")
        builder.append("\n")
        builder.append("             AND ((")
        builder.append("?").append(" IS NOT NULL AND d.year = ").append("?").append(")")
        builder.append("\n").append("               OR (").append("?").append(" IS NULL AND (d.title LIKE '%' || ")
        // Unlike the movie queries, a null year here requires a title or name match. The person
        // term is never also checked against cast or directors.
        builder.append("?").append(" || '%' OR s.name LIKE '%' || ").append("?").append(" || '%')))")
        builder.append("\n").append("           GROUP BY d.tmdbId").append("\n").append("           ORDER BY CASE")
        builder.append("\n").append("             WHEN ").append("?").append(" IS NOT NULL THEN 0")
        builder.append("\n").append("             WHEN COALESCE(d.title, s.name) LIKE ").append("?").append(" || '%' THEN 0")
        builder.append("\n").append("             WHEN COALESCE(d.title, s.name) LIKE '% ' || ").append("?").append(" || '%' THEN 1")
        // This ranking has only three levels (starts with, word start, other), followed by newest
        // year. The SQL takes lenses.size + 11 placeholders.
        builder.append("\n").append("             ELSE 2 END,").append("\n").append("           d.year DESC LIMIT ")
        val sql = builder.append("?").toString()
        performSuspending(db, true, false, StreamListQuery(number, size, year, sql, otherText, text, lenses))
    }

    /**
     * DispatchLambda receives the DAO itself and a case number. This method uses 6;
     * saveCatalogItem uses 2, saveCatalogRecord 3, insertSearch 4 and insertBrowse 5.
     */
    suspend fun saveCatalogRow(row: ListEntryEntity) {
        performSuspending(db, false, true, DispatchLambda(this, 6, row))
    }

    suspend fun yearTextQuery1(text: String, year: Int?, otherText: String) =
        performSuspending(db, true, false, TitleSearchQuery(otherText, year, 1, text))

    suspend fun staticQuery16() = performSuspending(db, true, false, DatabaseQuery(16))

    suspend fun textTripleQuery0(text: String, otherText: String, first: Int, second: Int, thirdText: String) =
        performSuspending(db, true, false, FilteredListQuery(text, otherText, thirdText, first, second, 0))

    /**
     * DbStatement places its number between the two texts. countByKindAndName uses 9,
     * searchByNameKey goes through 6, findWatchHistory uses 4 and getFlags uses 7.
     */
    suspend fun textPairQuery9(text: String, otherText: String) =
        performSuspending(db, true, false, DbStatement(text, 9, otherText))

    suspend fun pairedQuery1(text: String, first: Int, second: Int, otherText: String) =
        performSuspending(db, true, false, CatalogQuery(text, otherText, first, second, 1))

    /**
     * Pages one brand's titles, one row per tmdbId, in the order chosen by a sort word. The row
     * picked for each title follows the same pref rule as browseByBrandAndYear.
     */
    suspend fun browseByBrand(text: String, otherText: String, thirdText: String, languages: List<String>, fourthText: String, first: Int, second: Int) = run {
        val builder = StringBuilder()
        builder.append("SELECT streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview,\n                  MAX(CASE WHEN lang = ? THEN 2 WHEN lang IN (")
        val size = languages.size
        appendPlaceholders(builder, size)
        builder.append(") THEN 1 ELSE 0 END) AS pref")
        builder.append("\n")
        builder.append("           FROM browse_index WHERE kind = ")
        builder.append("?").append(" AND brand = ").append("?").append("\n")
        builder.append("           GROUP BY tmdbId").append("\n").append("           ORDER BY CASE WHEN ").append("?")
        // The sort word is bound three times. Each CASE is NULL unless its word matches, so it has
        // no effect otherwise. "za" sorts by title descending, and any unknown word leaves the
        // order to releaseDate DESC, rating DESC.
        builder.append(" = 'az' THEN COALESCE(tmdbTitle, name) END ASC,").append("\n").append("                    CASE WHEN ").append("?")
        builder.append(" = 'za' THEN COALESCE(tmdbTitle, name) END DESC,").append("\n").append("                    CASE WHEN ").append("?")
        builder.append(" = 'rating' THEN rating END DESC,").append("\n").append("                    releaseDate DESC, rating DESC").append("\n")
        // Placeholders run: the exact language, the list, kind, brand, three sort words, LIMIT,
        // then OFFSET. That is languages.size + 8 values.
        val sql = builder.append("           LIMIT ").append("?").append(" OFFSET ").append("?").toString()
        // CountQuery serves both this page query (number 1) and countFilteredBrowse (number 0).
        performSuspending(db, true, false, CountQuery(sql, thirdText, languages, size, text, otherText, fourthText, first, second, 1))
    }

    suspend fun textTripleQuery2(text: String, otherText: String, first: Int, second: Int, thirdText: String) =
        performSuspending(db, true, false, FilteredListQuery(text, otherText, thirdText, first, second, 2))

    /**
     * Counts the titles that filterBrowseItems would list for the same filters. COUNT(DISTINCT
     * tmdbId) matches that method's GROUP BY tmdbId, so the total agrees with the number of rows
     * across its pages.
     */
    suspend fun countFilteredBrowse(kind: String, langs: List<String>, genre: String?, yearFrom: Int?, yearTo: Int?, newFirst: Int, hdOnly: Int): Int = run {
        val builder = StringBuilder()
        builder.append("SELECT COUNT(DISTINCT tmdbId) FROM browse_index\n           WHERE kind = ? AND lang IN (")
        val size = langs.size
        appendPlaceholders(builder, size)
        builder.append(")")
        builder.append("\n")
        builder.append("             AND (")
        // A null genre disables this filter. Otherwise the genres text must contain it as a
        // substring.
        builder.append("?").append(" IS NULL OR genres LIKE '%' || ").append("?").append(" || '%')")
        // The year test uses three placeholders filled from yearFrom and yearTo. When the value in
        // the IS NULL check is null, year is not filtered. Otherwise year must lie within both
        // bounds, inclusive, so 1990 and 1999 keep 1990 through 1999.
        builder.append("\n").append("             AND (").append("?").append(" IS NULL OR year BETWEEN ")
        builder.append("?").append(" AND ").append("?").append(")")
        // A flag of 0 skips a filter. Any other value requires a releaseDate, or for the next
        // flag, quality = 3.
        builder.append("\n").append("             AND (").append("?").append(" = 0 OR releaseDate IS NOT NULL)")
        val sql = builder.append("\n").append("             AND (").append("?").append(" = 0 OR quality = 3)").toString()
        // Placeholders run: kind, the languages, genre twice, three year values, newFirst, then
        // hdOnly. That is langs.size + 8 values. The result is cast to Int.
        performSuspending(db, true, false, CountQuery(sql, kind, langs, size, genre, yearFrom, yearTo, newFirst, hdOnly, 0)) as Int
    }

    suspend fun pairedQuery6(text: String, first: Int, second: Int, otherText: String) =
        performSuspending(db, true, false, CatalogQuery(text, otherText, first, second, 6))

    /**
     * Counts distinct titles per decade for one kind and the listed languages, newest decade
     * first.
     */
    suspend fun decadeCounts(kind: String, languages: List<String>) = run {
        val builder = StringBuilder()
        // Integer division turns a year of 1987 into 198, then 1980, labelled "1980s". Rows
        // without a year are excluded before grouping.
        builder.append("SELECT CAST((year / 10) * 10 AS TEXT) || 's' AS label, COUNT(DISTINCT tmdbId) AS n\n           FROM browse_index\n           WHERE kind = ? AND lang IN (")
        appendPlaceholders(builder, languages.size)
        val sql = builder.append(") AND year IS NOT NULL").append("\n").append("           GROUP BY year / 10 ORDER BY year / 10 DESC").toString()
        // BoundQuery binds kind and then the languages. countBrowse uses the same class with 0.
        performSuspending(db, true, false, BoundQuery(sql, kind, languages, 1))
    }

    suspend fun rangeQuery0(text: String, first: Int, second: Int, third: Int, fourth: Int, otherText: String) =
        performSuspending(db, true, false, TmdbListingQuery(text, first, second, otherText, third, fourth, 0))

    /**
     * Counts the distinct titles of one kind across the listed languages, with no other filters.
     */
    suspend fun countBrowse(kind: String, languages: List<String>) = run {
        val builder = StringBuilder()
        builder.append("SELECT COUNT(DISTINCT tmdbId) FROM browse_index WHERE kind = ? AND lang IN (")
        appendPlaceholders(builder, languages.size)
        val sql = builder.append(")").toString()
        performSuspending(db, true, false, BoundQuery(sql, kind, languages, 0))
    }

    suspend fun textTripleQuery3(text: String, otherText: String, first: Int, second: Int, thirdText: String) =
        performSuspending(db, true, false, FilteredListQuery(text, otherText, thirdText, first, second, 3))

    /**
     * The main browse page. It applies the same filters as countFilteredBrowse, keeps one row per
     * tmdbId, then orders and pages the result.
     */
    suspend fun filterBrowseItems(kind: String, langs: List<String>, genre: String?, yearFrom: Int?, yearTo: Int?, newFirst: Int, hdOnly: Int, sort: String, limit: Int, offset: Int) = run {
        val builder = StringBuilder()
        builder.append("SELECT streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview\n           FROM browse_index\n           WHERE kind = ? AND lang IN (")
        val size = langs.size
        appendPlaceholders(builder, size)
        builder.append(")")
        builder.append("\n")
        builder.append("             AND (")
        builder.append("?").append(" IS NULL OR genres LIKE '%' || ").append("?").append(" || '%')")
        builder.append("\n").append("             AND (").append("?").append(" IS NULL OR year BETWEEN ")
        builder.append("?").append(" AND ").append("?").append(")")
        builder.append("\n").append("             AND (").append("?").append(" = 0 OR releaseDate IS NOT NULL)")
        builder.append("\n").append("             AND (").append("?").append(" = 0 OR quality = 3)")
        builder.append("\n").append("           GROUP BY tmdbId").append("\n").append("           ORDER BY CASE WHEN ")
        builder.append("?").append(" = 'az' THEN COALESCE(tmdbTitle, name) END ASC,").append("\n").append("                    CASE WHEN ")
        builder.append("?").append(" = 'za' THEN COALESCE(tmdbTitle, name) END DESC,").append("\n").append("                    CASE WHEN ")
        // The release-date ordering applies when sort is "new" or when newFirst is exactly 1. The
        // earlier filter, by contrast, applies for any newFirst other than 0. With sort "az" and
        // newFirst 1, titles run A to Z and releaseDate breaks ties.
        builder.append("?").append(" = 'new' OR ").append("?").append(" = 1 THEN releaseDate END DESC,")
        builder.append("\n").append("                    CASE WHEN ").append("?").append(" = 'rating' THEN rating END DESC,")
        // If no sort CASE is active, newest year and then highest rating decide the order.
        builder.append("\n").append("                    year DESC, rating DESC").append("\n").append("           LIMIT ")
        val sql = builder.append("?").append(" OFFSET ").append("?").toString()
        // The SQL takes langs.size + 15 placeholders. FilteredStreamQuery receives every filter
        // value once and must repeat genre, the years, sort and newFirst as the text requires.
        performSuspending(db, true, false, FilteredStreamQuery(sql, kind, langs, size, genre, yearFrom, yearTo, newFirst, hdOnly, sort, limit, offset))
    }

    /** Replaces the stored items inside a single transaction. */
    suspend fun replaceAll(items: List<*>) {
        performInTransactionSuspending(db, ReplaceAllTransaction(this, items, null))
    }

    /**
     * MixedFunction takes only a number. catalogCount, loadAllRows and getTotalCount reach this
     * one (0), while countLiveChannels() uses 6.
     */
    suspend fun plainQuery() = performSuspending(db, true, false, MixedFunction(0))

    suspend fun saveCatalogItem(item: StreamHealthEntity) {
        // saveCatalogItem and upsertChannelRecord both end up here with a StreamHealthEntity.
        performSuspending(db, false, true, DispatchLambda(this, 2, item))
    }

    suspend fun textQuery15(text: String) = performSuspending(db, true, false, QueryTask(text, 15))

    suspend fun saveCatalogRecord(record: WatchHistoryEntity) {
        // upsert, upsertHistory and upsertSettingRecord all forward a WatchHistoryEntity to this
        // method.
        performSuspending(db, false, true, DispatchLambda(this, 3, record))
    }

    /**
     * getById, channelById and deleteById all cast this read to UiChannel?.
     */
    suspend fun longKeyQuery10(key: Long) = performSuspending(db, true, false, ContentQuery(key, 10))

    /**
     * regionOf and getCategoryId both cast this read to String?.
     */
    suspend fun longKeyQuery6(key: Long) = performSuspending(db, true, false, ContentQuery(key, 6))

    /**
     * Pages live channels whose country is in the list. A channel's own country is used first, and
     * its category's country only when the channel has none.
     */
    suspend fun liveChannelsByCountry(countries: List<String>, first: Int, second: Int, third: Int) = run {
        val builder = StringBuilder()
        builder.append("SELECT lc.streamId, lc.name, lc.logo FROM live_channels lc\n           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE COALESCE(lc.country, c.country) IN (")
        val size = countries.size
        appendPlaceholders(builder, size)
        // A category tagged 'XXX' passes only when the flag is 1. A NULL langTag makes "!= 'XXX'"
        // NULL, so such categories also need the flag.
        builder.append(") AND (c.langTag != 'XXX' OR ")
        builder.append("?")
        builder.append(" = 1)")
        // Channels whose category or name contains "24/7" are always dropped. Pages are ordered by
        // category display name, then channel name.
        builder.append("\n").append("             AND c.displayName NOT LIKE '%24/7%' AND lc.name NOT LIKE '%24/7%'").append("\n").append("           ORDER BY c.displayName, lc.name LIMIT ")
        val sql = builder.append("?").append(" OFFSET ").append("?").toString()
        // ChannelSearchQuery must bind the countries, then the flag, LIMIT and OFFSET. That is
        // countries.size + 3 values, filled from first, second and third in an order the SQL does
        // not show.
        performSuspending(db, true, false, ChannelSearchQuery(sql, countries, size, first, second, third, 1))
    }

    /**
     * The same page as liveChannelsByCountry, selected by category language tag instead of
     * country. ChannelSearchQuery is given 0 here instead of 1.
     */
    suspend fun liveChannelsByLanguage(langTags: List<String>, first: Int, second: Int, third: Int) = run {
        val builder = StringBuilder()
        builder.append("SELECT lc.streamId, lc.name, lc.logo FROM live_channels lc\n           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE c.langTag IN (")
        val size = langTags.size
        appendPlaceholders(builder, size)
        builder.append(") AND (c.langTag != 'XXX' OR ")
        builder.append("?")
        builder.append(" = 1)")
        builder.append("\n").append("             AND c.displayName NOT LIKE '%24/7%' AND lc.name NOT LIKE '%24/7%'").append("\n").append("           ORDER BY c.displayName, lc.name LIMIT ")
        val sql = builder.append("?").append(" OFFSET ").append("?").toString()
        performSuspending(db, true, false, ChannelSearchQuery(sql, langTags, size, first, second, third, 0))
    }

    /**
     * Lists the channels in the given categories, dropping names that contain "NO EVENT STREAMING"
     * or "ENDED". With an empty id list, the result is empty.
     */
    suspend fun channelsInCategories(categoryIds: List<String>) = run {
        val builder = StringBuilder()
        builder.append("SELECT lc.streamId, lc.name, lc.logo FROM live_channels lc\n           WHERE lc.categoryId IN (")
        appendPlaceholders(builder, categoryIds.size)
        val sql = builder.append(")").append("\n").append("             AND lc.name NOT LIKE '%NO EVENT STREAMING%'")
            .append("\n").append("             AND lc.name NOT LIKE '%ENDED%'").toString()
        performSuspending(db, true, false, CountQueryTask(sql, categoryIds, 3))
    }

    /**
     * Counts the channels liveChannelsByLanguage would page through for the same tags and flag,
     * because the WHERE clause is identical. Placeholders run: the tags, then the flag.
     */
    suspend fun countLiveChannels(langTags: List<String>, number: Int) = run {
        val builder = StringBuilder()
        builder.append("SELECT COUNT(*) FROM live_channels lc\n           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE c.langTag IN (")
        val size = langTags.size
        appendPlaceholders(builder, size)
        val sql = builder.append(") AND (c.langTag != 'XXX' OR ").append("?").append(" = 1)").append("\n")
            .append("             AND c.displayName NOT LIKE '%24/7%' AND lc.name NOT LIKE '%24/7%'").toString()
        // This CatalogQuery constructor takes the SQL and list size, unlike the one used by the
        // pairedQuery methods.
        performSuspending(db, true, false, CatalogQuery(sql, langTags, size, number, 9)) as Int
    }

    suspend fun textPairQuery6(text: String, otherText: String) =
        performSuspending(db, true, false, DbStatement(text, 6, otherText))

    /**
     * searchLiveChannels forwards a lens, a genre, both year bounds and a release-date flag here,
     * and casts the result to Int.
     */
    suspend fun yearRangeQuery(text: String, otherText: String?, from: Int?, to: Int?, number: Int) =
        performSuspending(db, true, false, PosterCountQuery(text, otherText, from, to, number))

    suspend fun staticQuery10() = performSuspending(db, true, false, DatabaseQuery(10))

    suspend fun staticQuery24() = performSuspending(db, true, false, DatabaseQuery(24))

    /**
     * searchSeriesByRange and countSearch forward a lens, category, genre and year bounds here,
     * and cast the result to Int.
     */
    suspend fun textYearRangeQuery(text: String?, otherText: String?, thirdText: String?, from: Int?, to: Int?) =
        performSuspending(db, true, false, ScreenFunction(text, otherText, thirdText, from, to, 0))

    suspend fun longKeyQuery9(key: Long) = performSuspending(db, true, false, ContentQuery(key, 9))

    /**
     * Returns the ids of live categories in the listed languages whose display name contains "PPV"
     * or "EVENT". Unlike the channel queries, 'XXX' categories are always excluded here.
     */
    suspend fun eventCategoryIds(langTags: List<String>) = run {
        val builder = StringBuilder()
        builder.append("SELECT c.categoryId FROM categories c WHERE c.type='live'\n           AND c.langTag IN (")
        appendPlaceholders(builder, langTags.size)
        val sql = builder.append(") AND c.langTag != 'XXX'").append("\n")
            .append("           AND (c.displayName LIKE '%PPV%' OR c.displayName LIKE '%EVENT%')").toString()
        performSuspending(db, true, false, CountQueryTask(sql, langTags, 4))
    }

    /**
     * Unlike staticUpdate7, this returns whatever performSuspending yields.
     */
    suspend fun staticUpdate23() = performSuspending(db, false, true, DatabaseQuery(23))

    /**
     * There is no GROUP BY here, so every matching hero_shelf row comes back, including rows for
     * the same title in different languages. Placeholders run: kind, the languages, then LIMIT.
     */
    suspend fun getHeroShelf(kind: String, langs: List<String>) = run {
        val builder = StringBuilder()
        builder.append("SELECT streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview\n           FROM hero_shelf WHERE kind = ? AND lang IN (")
        val size = langs.size
        appendPlaceholders(builder, size)
        // The newest releaseDate comes first. ConnectionTask binds the LIMIT value, since this
        // method takes no limit.
        val sql = builder.append(")").append("\n").append("           ORDER BY releaseDate DESC LIMIT ").append("?").toString()
        performSuspending(db, true, false, ConnectionTask(sql, kind, langs, size))
    }

    suspend fun textPageQuery1(text: String, first: Int, second: Int) =
        performSuspending(db, true, false, TextPageQuery(text, first, second, 1))

    // The names the app's screens and tasks call; each runs one of the queries above.

    // Live channels.
    suspend fun getById(streamId: Long) = longKeyQuery10(streamId) as UiChannel?
    suspend fun channelById(streamId: Long) = longKeyQuery10(streamId) as UiChannel?
    suspend fun deleteById(streamId: Long) = longKeyQuery10(streamId) as UiChannel?
    suspend fun regionOf(streamId: Long) = longKeyQuery6(streamId) as String?
    suspend fun getCategoryId(streamId: Long) = longKeyQuery6(streamId) as String?
    suspend fun epgChannelIdOf(streamId: Long) = performSuspending(db, true, false, ContentQuery(streamId, 0)) as String?
    suspend fun epgNameOf(streamId: Long) = performSuspending(db, true, false, ContentQuery(streamId, 1)) as String?
    suspend fun getByTag(tag: String, limit: Int) = numberTextQuery(tag, limit) as List<UiChannel>
    suspend fun loadCategoryItems(tag: String, limit: Int) = numberTextQuery(tag, limit) as List<UiChannel>
    /**
     * Returns the rows of channelsInCategories, cast to UiChannel.
     */
    suspend fun liveChannelsByCategory(categoryIds: List<String>) = channelsInCategories(categoryIds) as List<UiChannel>
    /**
     * Returns the ids from eventCategoryIds, cast to strings.
     */
    suspend fun categoryIdsForPpv(langTags: List<String>) = eventCategoryIds(langTags) as List<String>
    /**
     * LiveUpdateQuery takes the stream id and the new name. repointFeaturedRow uses a
     * three-argument form ending in 0.
     */
    suspend fun fixLiveName(streamId: Long, name: String) {
        performSuspending(db, false, true, LiveUpdateQuery(streamId, name))
    }
    /**
     * This overload takes no arguments and runs a fixed count. It is unrelated to the
     * language-filtered countLiveChannels above.
     */
    suspend fun countLiveChannels() = performSuspending(db, true, false, MixedFunction(6)) as Int
    /** Everything the provider's sync stored: live channels, movies and series. */
    suspend fun countLibraryItems() = performSuspending(db, true, false) { c: SQLiteConnection ->
        c.prepare("SELECT (SELECT COUNT(*) FROM live_channels) + (SELECT COUNT(*) FROM movies) + (SELECT COUNT(*) FROM series)").use { st ->
            if (st.step()) st.getLong(0).toInt() else 0
        }
    } as Int
    /**
     * CatalogQuery2 receives two Ints. Here the second is 0, while pendingDress passes a limit and
     * a kind.
     */
    suspend fun liveCountsByCountry(adult: Int) = performSuspending(db, true, false, CatalogQuery2(adult, 0)) as List<ShelfCount>
    suspend fun channels(serverId: Long) = performSuspending(db, true, false, ContentQuery2(-1, 0, 0)) as List<UiChannel>
    suspend fun getExcludedStreamIds() = performSuspending(db, true, false, DatabaseQuery(15)) as List<Long>
    /**
     * queryTitleMatchesF and queryStreamPageAlt both pass a pattern to QueryTask and cast the
     * result to Long?.
     */
    suspend fun queryTitleMatchesF(pattern: String) = performSuspending(db, true, false, QueryTask(pattern, 23)) as Long?
    suspend fun queryStreamPageAlt(pattern: String) = performSuspending(db, true, false, QueryTask(pattern, 3)) as Long?
    suspend fun queryLiveStreamIdInLangs(langs: List<String>, pattern: String) = run {
        // Picks one live channel id whose name matches a LIKE pattern, within the listed
        // languages, excluding 'XXX' and "24/7" entries.
        val builder = StringBuilder("SELECT lc.streamId FROM live_channels lc\n           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE c.langTag IN (")
        appendPlaceholders(builder, langs.size)
        builder.append(") AND c.langTag != 'XXX' AND c.displayName NOT LIKE '%24/7%' AND lc.name NOT LIKE '%24/7%'\n")
        // Names containing "HD" come first, then shorter names. For "%NEWS%", "NEWS HD" (7
        // characters) wins over "WORLD NEWS HD" (13) and "NEWS".
        builder.append("             AND lc.name LIKE ?\n           ORDER BY CASE WHEN lc.name LIKE '%HD%' THEN 0 ELSE 1 END, LENGTH(lc.name) LIMIT 1")
        // The SQL has langs.size + 1 placeholders: the languages, then the pattern. The result is
        // null when nothing matches.
        performSuspending(db, true, false, ConnectionTask(builder.toString(), langs, langs.size, pattern, 0)) as Long?
    }
    suspend fun countFeaturedRows() = performSuspending(db, true, false, DatabaseQuery(11)) as Int
    suspend fun clearFeaturedRows() {
        performSuspending(db, false, true, DatabaseQuery(6))
    }
    /**
     * TableWriter receives the DAO, the rows and a number: 0 for episodes, 1 for featured rows, 2
     * for match records and 3 for TMDB details.
     */
    suspend fun insertFeaturedRows(rows: List<LiveFeaturedEntity>) {
        performSuspending(db, false, true, TableWriter(this, rows, 1))
    }
    suspend fun repointFeaturedRow(streamId: Long, network: String) {
        performSuspending(db, false, true, LiveUpdateQuery(streamId, network, 0))
    }
    suspend fun siblingsByName(likePattern: String) = performSuspending(db, true, false, QueryTask(likePattern, 2)) as List<SiblingEpgNamed>
    /**
     * Reads every live channel whose epgChannelId is neither NULL nor empty, stepping until the
     * statement has no more rows. use closes the statement even if a read throws.
     */
    suspend fun streamsForServer(serverId: String) = performSuspending(db, true, false) { c: SQLiteConnection ->
        c.prepare("SELECT streamId, name, epgChannelId FROM live_channels WHERE epgChannelId IS NOT NULL AND epgChannelId != ''").use { st ->
            buildList { while (st.step()) add(SiblingEpgNamed(st.getLong(0), st.getText(1), st.getText(2))) }
        }
    }

    // Categories.
    suspend fun getCategories(type: String) = textQuery15(type) as List<CategoryEntity>
    suspend fun deleteByName(typeId: String) = textQuery15(typeId) as List<CategoryEntity>

    // Movies.
    suspend fun fetchMovieForDetail(streamId: Long) = performSuspending(db, true, false, ContentQuery(streamId, 8)) as UiMovieDetail?
    suspend fun fetchMovieDetail(streamId: Long) = fetchMovieForDetail(streamId)
    /**
     * This lookup is keyed by tmdbId, not by a stream id.
     */
    suspend fun getVersionsForMovie(tmdbId: Long) = performSuspending(db, true, false, ContentQuery(tmdbId, 11)) as List<UiVersion>
    /**
     * SimilarTitlesQuery number 0 serves movies. getMoreLikeThis builds the same query with 1.
     */
    suspend fun findSimilarMoviesWeighted(normTitle: String, director: String, actor1: String, actor2: String, actor3: String, genre1: String, excludeTmdbId: Long) =
        performSuspending(db, true, false, SimilarTitlesQuery(normTitle, director, actor1, actor2, actor3, genre1, excludeTmdbId, 0)) as List<LadderRow>
    /**
     * Calls pairedQuery8 with the category as text, limit and off as the two Ints, and sort as
     * otherText.
     */
    suspend fun queryVod(cat: String, sort: String, limit: Int, off: Int) = pairedQuery8(cat, limit, off, sort) as List<UiMovie>
    /**
     * countsByCountry returns this same list for a kind.
     */
    suspend fun listByType(kind: String) = performSuspending(db, true, false, QueryTask(kind, 7)) as List<ShelfCount>
    suspend fun searchLiveChannels(lens: String, genre: String?, yearFrom: Int?, yearTo: Int?, requireReleaseDate: Int) =
        yearRangeQuery(lens, genre, yearFrom, yearTo, requireReleaseDate) as Int
    /**
     * tvDecades runs the same kind of read with QueryTask 22.
     */
    suspend fun movieDecades(lens: String) = performSuspending(db, true, false, QueryTask(lens, 11)) as List<ShelfCount>

    // Series and episodes.
    suspend fun getSeriesDetail(seriesId: Long) = performSuspending(db, true, false, ContentQuery(seriesId, 5)) as UiSeriesDetail?
    suspend fun getSimilar(tmdbId: Long) = performSuspending(db, true, false, ContentQuery(tmdbId, 7)) as List<UiVersion>
    suspend fun getByTmdbId(tmdbId: Long) = getSimilar(tmdbId)
    /**
     * episodesForShow, loadAllRows(seriesId), seriesItems and itemsForKind all return this list
     * unchanged.
     */
    suspend fun getEpisodes(seriesId: Long) = longKeyQuery9(seriesId) as List<UiEpisode>
    suspend fun episodesForShow(seriesId: Long) = getEpisodes(seriesId)
    suspend fun loadAllRows(seriesId: Long) = getEpisodes(seriesId)
    suspend fun seriesItems(seriesId: Long) = getEpisodes(seriesId)
    suspend fun itemsForKind(seriesId: Long) = getEpisodes(seriesId)
    suspend fun findSeriesIdForEpisode(episodeId: String) = performSuspending(db, true, false, QueryTask(episodeId, 21)) as Long?
    suspend fun getMoreLikeThis(title: String, director: String, actor1: String, actor2: String, actor3: String, genre: String, excludeTmdbId: Long) =
        performSuspending(db, true, false, SimilarTitlesQuery(title, director, actor1, actor2, actor3, genre, excludeTmdbId, 1)) as List<LadderRow>
    suspend fun getKnownSeriesIds() = performSuspending(db, true, false, DatabaseQuery(26)) as List<Long>
    /**
     * Calls pairedQuery6 with the lens, then limit and offset, then the sort word as otherText.
     */
    suspend fun catalogPage(lens: String, sort: String, limit: Int, offset: Int) = pairedQuery6(lens, limit, offset, sort) as List<UiMovie>
    suspend fun searchSeriesByRange(lens: String?, category: String?, genre: String?, yearFrom: Int?, yearTo: Int?) =
        textYearRangeQuery(lens, category, genre, yearFrom, yearTo) as Int
    /**
     * This one-argument overload returns shelfRows(kind), not a count.
     */
    suspend fun searchSeriesByRange(kind: String) = shelfRows(kind)
    /**
     * Same five filters and same Int result as searchSeriesByRange.
     */
    suspend fun countSearch(lens: String?, category: String?, genre: String?, yearFrom: Int?, yearTo: Int?) =
        searchSeriesByRange(lens, category, genre, yearFrom, yearTo)
    suspend fun tvDecades(lens: String) = performSuspending(db, true, false, QueryTask(lens, 22)) as List<ShelfCount>
    suspend fun deleteEpisodesForSeries(seriesId: Long) {
        // Deletes every episode row of the series. Parameter 1 is the only placeholder.
        performSuspending(db, false, true) { c: SQLiteConnection ->
            c.prepare("DELETE FROM episodes WHERE seriesId = ?").use { st -> st.bindLong(1, seriesId); st.step() }
        }
    }
    suspend fun insertEpisodes(episodes: List<EpisodeEntity>) {
        performSuspending(db, false, true, TableWriter(this, episodes, 0))
    }
    /** A field passed as null keeps the stored value. */
    suspend fun updateEpisodeDetails(name: String?, overview: String?, still: String?, airDate: String?, runtimeMin: Int?, rating: Double?, episodeId: String) {
        // COALESCE(?, column) writes the bound value when it is non-null and otherwise rewrites
        // the column's current value. So name "Pilot" with every other field null changes only
        // tmdbName.
        performSuspending(db, false, true) { c: SQLiteConnection ->
            c.prepare("UPDATE episodes SET tmdbName = COALESCE(?, tmdbName), overview = COALESCE(?, overview), still = COALESCE(?, still),\n" +
                "             airDate = COALESCE(?, airDate), runtimeMin = COALESCE(?, runtimeMin), rating = COALESCE(?, rating) WHERE episodeId = ?").use { st ->
                listOf(name, overview, still, airDate).forEachIndexed { i, v -> if (v == null) st.bindNull(i + 1) else st.bindText(i + 1, v) }
                // The four texts fill parameters 1 to 4 in the same order as the SET list
                // (tmdbName, overview, still, airDate). Reordering the list would write each value
                // into the wrong column.
                if (runtimeMin == null) st.bindNull(5) else st.bindInt(5, runtimeMin)
                if (rating == null) st.bindNull(6) else st.bindDouble(6, rating)
                // Parameter 7 is the WHERE key. If no episode has this id, the statement changes
                // nothing.
                st.bindText(7, episodeId)
                st.step()
            }
        }
    }

    // Search.
    suspend fun insertSearch(doc: SearchDocEntity) {
        // Goes through DispatchLambda case 4.
        performSuspending(db, false, true, DispatchLambda(this, 4, doc))
    }

    // Browse index, hero shelf and world shelf.
    suspend fun heroShelfByKind(kind: String, langs: List<String>) = getHeroShelf(kind, langs) as List<UiMovie>
    /**
     * Casts filterBrowseItems' rows to UiMovie. filterBrowseResults, discover and filterStreams
     * pass their arguments straight through to it.
     */
    suspend fun browseTitles(kind: String, langs: List<String>, genre: String?, yearFrom: Int?, yearTo: Int?, newFirst: Int, hdOnly: Int, sort: String, limit: Int, offset: Int) =
        filterBrowseItems(kind, langs, genre, yearFrom, yearTo, newFirst, hdOnly, sort, limit, offset) as List<UiMovie>
    suspend fun filterBrowseResults(kind: String, langs: List<String>, genre: String?, yearFrom: Int?, yearTo: Int?, newFirst: Int, hdOnly: Int, sort: String, limit: Int, offset: Int) =
        browseTitles(kind, langs, genre, yearFrom, yearTo, newFirst, hdOnly, sort, limit, offset)
    /** The same browse filter with its switches as flags; a missing kind or sort is the empty word, which matches no kind and no sort keyword. */
    suspend fun filterBrowseResults(kind: String?, langs: List<String>, genre: String?, yearFrom: Int?, yearTo: Int?, newFirst: Boolean, hdOnly: Boolean, sort: String?, limit: Int, offset: Int) =
        browseTitles(kind.orEmpty(), langs, genre, yearFrom, yearTo, if (newFirst) 1 else 0, if (hdOnly) 1 else 0, sort.orEmpty(), limit, offset)
    suspend fun discover(kind: String, langs: List<String>, genre: String?, yearFrom: Int?, yearTo: Int?, newFirst: Int, hdOnly: Int, sort: String, limit: Int, offset: Int) =
        browseTitles(kind, langs, genre, yearFrom, yearTo, newFirst, hdOnly, sort, limit, offset)
    suspend fun filterStreams(kind: String, langs: List<String>, genre: String?, yearFrom: Int?, yearTo: Int?, newFirst: Int, hdOnly: Int, sort: String, limit: Int, offset: Int) =
        browseTitles(kind, langs, genre, yearFrom, yearTo, newFirst, hdOnly, sort, limit, offset)
    /**
     * With the same arguments, this count matches the total number of rows browseTitles returns
     * across all its pages.
     */
    suspend fun countTitles(kind: String, langs: List<String>, genre: String?, yearFrom: Int?, yearTo: Int?, newFirst: Int, hdOnly: Int) =
        countFilteredBrowse(kind, langs, genre, yearFrom, yearTo, newFirst, hdOnly) as Int
    suspend fun countByKind(kind: String, langs: List<String>) = countBrowse(kind, langs) as Int
    /**
     * Returns decadeCounts' rows as ShelfCount labels with their counts.
     */
    suspend fun decadeLabels(kind: String, langs: List<String>) = decadeCounts(kind, langs) as List<ShelfCount>
    suspend fun countsByCountry(kind: String) = listByType(kind)
    /**
     * The one-argument searchSeriesByRange also returns this list.
     */
    suspend fun shelfRows(kind: String) = performSuspending(db, true, false, QueryTask(kind, 19)) as List<WorldShelfEntity>
    suspend fun catalogCount() = plainQuery() as Int
    suspend fun loadAllRows() = catalogCount()
    suspend fun getTotalCount() = catalogCount()
    /**
     * Goes through DispatchLambda case 5, and unlike the other saves, returns the result as a
     * Long.
     */
    suspend fun insertBrowse(entry: BrowseIndexEntity) = performSuspending(db, false, true, DispatchLambda(this, 5, entry)) as Long

    // People.
    suspend fun countByKindAndName(kind: String, lang: String) = textPairQuery9(kind, lang) as List<ShelfCount>

    // Watch history and saved lists.
    suspend fun forSeries(seriesId: Long) = performSuspending(db, true, false, ContentQuery(seriesId, 3)) as List<WatchHistoryEntity>
    /**
     * Returns the same list as forSeries.
     */
    suspend fun seriesProgress(seriesId: Long) = forSeries(seriesId)
    /**
     * findByKey forwards to this method with the same item key and kind.
     */
    suspend fun findWatchHistory(itemKey: String, kind: String) = performSuspending(db, true, false, DbStatement(itemKey, 4, kind)) as WatchHistoryEntity?
    suspend fun findByKey(itemKey: String, kind: String) = findWatchHistory(itemKey, kind)
    suspend fun upsert(entry: WatchHistoryEntity) = saveCatalogRecord(entry)
    suspend fun upsertHistory(entry: WatchHistoryEntity) = saveCatalogRecord(entry)
    suspend fun upsertSettingRecord(entry: WatchHistoryEntity) = saveCatalogRecord(entry)
    /** Movies watched past 30 s and not finished, most recent first (Continue Watching). */
    suspend fun resumeMovies(limit: Int, offset: Int) = performSuspending(db, true, false, ContentQuery2(limit, offset, 1)) as List<UiResume>
    /** Series with an episode in progress past 30 s or finished, one row per title, most recently watched first. */
    suspend fun resumeSeries(limit: Int, offset: Int) = performSuspending(db, true, false, ContentQuery2(limit, offset, 2)) as List<UiResumeSeries>
    suspend fun removeBySeriesId(seriesId: Long) {
        // ContentQuery usually serves reads here, but this call passes the false-then-true flags
        // that the writes use.
        performSuspending(db, false, true, ContentQuery(seriesId, 12))
    }
    suspend fun removeById(itemKey: String) {
        // QueryTask is run with the write flags here, keyed by the item key.
        performSuspending(db, false, true, QueryTask(itemKey, 18))
    }
    suspend fun upsertBatch(entry: ListEntryEntity) = saveCatalogRow(entry)
    /**
     * Forwards to textTripleUpdate in the same order: item key, kind, list.
     */
    suspend fun insertKeyedRow(itemKey: String, kind: String, list: String) = textTripleUpdate(itemKey, kind, list)
    suspend fun searchByNameKey(kind: String, list: String) = textPairQuery6(kind, list) as Int
    /**
     * getUserListIds returns this same list.
     */
    suspend fun getFlags(itemKey: String, kind: String) = performSuspending(db, true, false, DbStatement(itemKey, 7, kind)) as List<String>
    suspend fun getUserListIds(itemKey: String, kind: String) = getFlags(itemKey, kind)
    suspend fun queryStreamsPage(list: String, limit: Int, offset: Int) = performSuspending(db, true, false, TextPageQuery(list, limit, offset, 2))
    /**
     * Returns the page from queryStreamsPage unchanged.
     */
    suspend fun getListEntries(list: String, limit: Int, offset: Int) = queryStreamsPage(list, limit, offset)

    // Matching and TMDB details.
    suspend fun upsertMatch(records: List<MatchRecordEntity>) {
        // Goes through TableWriter number 2. upsertDetails uses number 3 for TMDB details.
        performSuspending(db, false, true, TableWriter(this, records, 2))
    }
    suspend fun upsertDetails(details: List<TmdbDetailsEntity>) {
        performSuspending(db, false, true, TableWriter(this, details, 3))
    }
    suspend fun pendingDress(limit: Int, kind: Int) = performSuspending(db, true, false, CatalogQuery2(limit, kind)) as List<PendingDress>

    // Stream health and batches.
    suspend fun upsertChannelRecord(record: StreamHealthEntity) = saveCatalogItem(record)
    /**
     * ArrayList(items) copies the list, so changes the caller makes to its own list afterwards do
     * not reach FlushTask.
     */
    suspend fun insertBatch(items: List<Any>) {
        performSuspending(db, false, true, FlushTask(this, ArrayList(items), 1))
    }

    /** One title of the bulk library lookup: the unmatched title and the kind it is looked up as. */
    data class BulkStream(val item: UnmatchedKeyed, val kind: String)
}

