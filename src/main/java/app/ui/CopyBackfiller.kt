package app.ui

import android.content.Context
import x2.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.catalog.DbTask
import app.db.queries.DatabaseQuery

/** Binding of plain values to a prepared statement; the catalog signature and the shelves of the lens rebuild. */
object CopyBackfiller {
    /** Binds [values] to placeholders 1..n by their type: null, numbers, booleans (1/0), anything else as text. */
    fun bindAll(statement: SQLiteStatement, values: List<Any?>) = values.forEachIndexed { i, value ->
        when (value) {
            null -> statement.bindNull(i + 1)
            is Boolean -> statement.bindLong(i + 1, if (value) 1 else 0)
            is Double -> statement.bindDouble(i + 1, value)
            is Float -> statement.bindDouble(i + 1, value.toDouble())
            is Number -> statement.bindLong(i + 1, value.toLong())
            else -> statement.bindText(i + 1, value.toString())
        }
    }

    /** bindAll, for the Java statement bodies. */
    @JvmStatic
    fun bindArgs(statement: SQLiteStatement, values: List<Any?>) = bindAll(statement, values)

    /** The catalog's signature, its movie and series counts, which the lens rebuild compares before its keyed-row repair. */
    @JvmStatic
    suspend fun backfill(context: Context): String {
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        val movies = performSuspending(dao.db, true, false, DatabaseQuery(9)) as Int
        return "m$movies.s${dao.getKnownSeriesIds().size}"
    }

    /**
     * Rebuilds the "top" shelf (the world shelf the home rows read) of movies and series for each language of the
     * browse index, the 20 best-rated titles, from the local index; [shelfDispatcher] gets each language as its
     * shelf is built. [index] picks one language of that list, -1 all of them. [isOffline] is taken as the caller
     * passes it: the shelves are built from the local index either way.
     */
    suspend fun backfillShelves(context: Context, shelfDispatcher: (String) -> Any?, index: Int, isOffline: Boolean) {
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        val shelf = ShelfSpec("top")
        for (kind in listOf("movie", "tv")) {
            val langs = dao.countsByCountry(kind).mapNotNull { it.label }
            for (lang in if (index < 0) langs else listOfNotNull(langs.getOrNull(index))) {
                shelfDispatcher(lang)
                val rows = dao.browseTitles(kind, listOf(lang), null, null, null, 0, 0, "rating", 20, 0)
                    .map { listOf(it.streamId, it.name, it.tmdbTitle, it.posterPath, it.backdropPath, it.rating, it.year, it.overview) }
                performSuspending(dao.db, false, true) { c: SQLiteConnection ->
                    c.prepare("DELETE FROM world_shelf WHERE shelf = ? AND kind = ? AND lang = ?").use { bindAll(it, listOf(shelf.key, kind, lang)); it.step() }
                    c.prepare("INSERT OR REPLACE INTO world_shelf (shelf, kind, lang, rank, streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
                        .use(DbTask(rows, shelf, kind, lang))
                }
            }
        }
        AppLogger.log("shelves rebuilt offline=$isOffline")
    }
}
