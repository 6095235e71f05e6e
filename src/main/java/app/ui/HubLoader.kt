/*
 * Queries the database once for the hub language and publishes the results through four flows:
 * category counts kept only when they match a streaming service, the count for the hub language, a
 * ready flag, and a catalog page. The ready flag is set before the catalog list is assigned.
 */
package app.ui

import android.content.Context
import app.catalog.CatalogQuery
import app.catalog.CountedKey
import app.catalog.MixedFunction
import app.query.QueryTask

class HubLoader(
    private val context: Context,
    private val hubLang: String,
    private val newMoviesFlow: B.f0_2<List<Pair<String, Int>>>,
    private val selectedFlow: B.f0_2<Int>,
    private val moviesFlow: B.f0_2<Boolean>,
    private val hubFlow: B.f0_2<List<Any?>>
) {
    suspend fun load() {
        val repository = DatabaseProvider.getDatabase(context).getDao()
        val categoryRows = x2.m_2.i(repository.database, QueryTask(hubLang, 16), true, false) as Iterable<CountedKey>
        val categories = categoryRows.mapNotNull { row ->
            val label = row.name ?: return@mapNotNull null
            Pair(label, row.count)
        }
        val providers = Constants.streamingServices
        newMoviesFlow.value = categories.filter { candidate ->
            providers.any { category -> C3.y_2.m0(candidate.i, category) }
        }
        val languages = x2.m_2.i(repository.database, MixedFunction(5), true, false) as Iterable<CountedKey>
        val language = languages.firstOrNull { `it` ->
            `it`.name == hubLang
        }
        // Falls back to 0 when no row matches the hub language.
        selectedFlow.value = language?.count ?: 0
        moviesFlow.value = true
        hubFlow.value = x2.m_2.i(
            repository.database,
            CatalogQuery(hubLang, "default", 20, 0, 5),
            true,
            false
        ) as List<Any?>
        AppLogger.log("hub[${hubLang}] newMovies loaded: ${hubFlow.value.size}")
    }
}
