package app.ui

import androidx.sqlite.SQLiteStatement
import app.catalog.LiveUpdateQuery

/** A record's tmdb id, which the matched records carry in [TitleRecord.startTime]. */
val TitleRecord.tmdbId: Long get() = startTime

/** The app's language tag for a title's original language, under the name the browse index write reads it by. */
val LanguageCodes.byOriginal: Map<String, String> get() = byOriginalLanguage

/** Binds and inserts one tmdb_details row for each record whose details are in [details] (by "kind|id"). */
fun bindTmdbDetails(statement: SQLiteStatement, records: List<TitleRecord>, details: HashMap<String, MovieDetails>) {
    app.browse.DispatchLambda(records, 10, details).invoke(statement)
}

/** Binds and inserts one browse_index row for each record and its details. */
fun bindBrowseIndex(statement: SQLiteStatement, rows: ArrayList<Pair<TitleRecord, MovieDetails>>) {
    RowBinder(ArrayList<Any?>(rows), 2).invoke(statement)
}

/** Binds and inserts the search document of each browse row, the last one under [lastRowId]. */
fun bindSearchDocs(statement: SQLiteStatement, lastRowId: Long, rows: ArrayList<Pair<TitleRecord, MovieDetails>>) {
    LiveUpdateQuery(lastRowId, rows, 2).invoke(statement)
}
