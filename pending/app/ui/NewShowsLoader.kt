/*
 * Loads a category into Compose state in this order: a short list of matching groups, the
 * category's total count, then a first page of shows, and finally logs the page size.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import db.GroupCountQuery
import db.ShowsPageQuery
import app.query.QueryTask

class NewShowsLoader(
    private val context: Context,
    private val category: String,
    private val newShowsState: MutableState<List<Pair<String, Int>>>,
    private val newShowsCount: MutableState<Int>,
    private val loadingState: MutableState<Boolean>,
    private val showsState: MutableState<List<Any?>>,
) {
    suspend fun load() {
        val appDb = DatabaseProvider.getDatabase(context)
        val d = appDb.getDao()
        val shows = x2.m_2.i(d.database, QueryTask(category, 20), true, false)
        // Rows with a null name are dropped, and each remaining row becomes a (name, count) pair.
        val items = shows.mapNotNull { show -> show.name?.let { it to show.count } }
        // keep only groups whose upper-cased name starts with one of the known prefixes
        val pref = items.filter { (n, _) -> val up = n.uppercase(); ShowHub.groupPrefixes.any { up.startsWith(it) } }.take(6)
        // At most six pairs pass, in the order the rows came back.
        newShowsState.value = pref

        val countryShows = x2.m_2.i(d.database, GroupCountQuery(7), true, false)
        // The count is 0 when no row's name equals the category exactly, including its case.
        val totalAnimeShows = countryShows.find { it.name == category }?.count ?: 0
        newShowsCount.value = totalAnimeShows
        // loadingState becomes true only after both the group list and the count are published,
        // and before the page of shows is assigned.
        loadingState.value = true
        val res = x2.m_2.i(d.database, ShowsPageQuery(category, "default", 20, 0, 2), true, false)
        showsState.value = res
        Logger2.log("shub[$category] newShows loaded: ${showsState.value.size}")
    }
}
