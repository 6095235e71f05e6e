package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import app.catalog.DbStatement
import app.catalog.StreamQueryDao
import app.query.QueryTask

/**
 * Counts the entries behind a filter card and publishes the count to [result].
 * When the catalogue already has rows, the language-scoped kinds are counted
 * first. If that gives no count, the kind is counted through its own query.
 * A failure in that second step publishes null.
 */
class FilterCountLoader(
    private val context: Context,
    private val filter: Grid,
    private val result: MutableState<Int?>,
) {
    /**
     * Writes result at most once per call: the scoped count, the fallback count, or null.
     */
    suspend fun load() {
        val database = DatabaseProvider.getDatabase(context)
        val dao = database.getDao()
        // Scope to the chosen language; without one, fall back to the region codes.
        val keys = filter.lang?.let { listOf(it) } ?: CatalogSignature.loadRegions(context)

        // Language-scoped counts for tv and movie kinds, only once the catalogue has rows.
        val liveOrVodResult: Int? = if (dao.getTotalCount() <= 0) {
            // With no rows, every kind, including "lang" and "fourk", skips the scoped count and
            // uses its own query.
            null
        } else {
            // Kinds such as "sCategory", "wlMovies" or "brand" have no scoped count here and
            // always fall through.
            when (filter.kind) {
                "lang" -> dao.countFilteredBrowse("movie", keys, null, null, null, 0, 0)
                "langGenre" -> dao.countFilteredBrowse("movie", keys, filter.genre, null, null, 0, 0)
                "langDecade" -> dao.countFilteredBrowse("movie", keys, null, filter.yearFrom, filter.yearTo, 0, 0)
                "langNew" -> dao.countFilteredBrowse("movie", keys, null, null, null, 1, 0)
                "fourk" -> dao.countFilteredBrowse("movie", keys, null, null, null, 0, 1)
                "sLang" -> dao.countFilteredBrowse("tv", keys, null, null, null, 0, 0)
                "sLangGenre" -> dao.countFilteredBrowse("tv", keys, filter.genre, null, null, 0, 0)
                "sLangDecade" -> dao.countFilteredBrowse("tv", keys, null, filter.yearFrom, filter.yearTo, 0, 0)
                "sNew" -> dao.countFilteredBrowse("tv", keys, null, null, null, 1, 0)
                else -> null
            }
        }
        // A scoped count of 0 is not null, so it is published and ends the load. Only an unmatched
        // kind or a catalogue with no rows reaches the second step.
        if (liveOrVodResult != null) {
            result.value = liveOrVodResult
            return
        }

        // Any throw here other than cancellation, including a missing lang, category or person
        // hitting !!, publishes null instead of propagating. The scoped counts above have no such
        // guard.
        result.value = (try {
            when (filter.kind) {
                "sCategory" -> dao.searchSeriesByRange(null, filter.category, null, null, null)
                "sLangGenre" -> dao.searchSeriesByRange(filter.lang, null, filter.genre, null, null)
                "sLangDecade" -> dao.searchSeriesByRange(filter.lang, null, null, filter.yearFrom, filter.yearTo)
                "langDecade" -> dao.searchLiveChannels(filter.lang!!, null, filter.yearFrom, filter.yearTo, 0)
                "langNew" -> dao.searchLiveChannels(filter.lang!!, null, null, null, 1)
                "langGenre" -> dao.searchLiveChannels(filter.lang!!, filter.genre, null, null, 0)
                "sNew", "sLang" -> dao.searchSeriesByRange(filter.lang, null, null, null, null)
                "wlMovies" -> dao.searchByNameKey("movie", "watchlater")
                "wlSeries" -> dao.searchByNameKey("series", "watchlater")
                "favMovies" -> dao.searchByNameKey("movie", "favorite")
                "favSeries" -> dao.searchByNameKey("series", "favorite")
                "actorAll", "directorAll" -> this.personQuery(dao)
                "category" -> x2.m_2.i(dao.db, QueryTask(filter.category!!, 5), true, false)
                // A brand count of zero falls back to the second brand query.
                "brand" -> x2.m_2.i(dao.db, DbStatement("movie", 8, filter.category!!), true, false).takeIf { (it as Int) > 0 }
                    ?: x2.m_2.i(dao.db, QueryTask(filter.category!!, 12), true, false)
                "sBrand" -> x2.m_2.i(dao.db, DbStatement("tv", 8, filter.category!!), true, false).takeIf { (it as Int) > 0 }
                    ?: x2.m_2.i(dao.db, QueryTask(filter.category!!, 9), true, false)
                "new" -> x2.m_2.i(dao.db, QueryTask(null, 10), true, false)
                "lang" -> dao.searchLiveChannels(filter.lang!!, null, null, null, 0)
                "fourk" -> x2.m_2.i(dao.db, QueryTask(filter.lang, 8), true, false)
                else -> null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            null
        }) as Int?
    }

    private suspend fun personQuery(dao: StreamQueryDao): Int? {
        // Throws when the filter has no person; the catch in load turns that into a null count.
        val person = filter.person!!
        return x2.m_2.i(dao.db, QueryTask(person, 10), true, false) as Int?
    }

}
