/*
 * Fills three watchlist state holders from the database: recent items with repeated titles
 * removed, then the watchlater and favorite list entries.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import db.RecentItemsQuery
import app.catalog.UiResume

class WatchlistLoader(
    private val context: Context,
    private val allWatchlistState: MutableState<List<UiResume>>,
    private val watchLaterState: MutableState<List<UiResume>>,
    private val favoriteState: MutableState<List<UiResume>>,
) {
    suspend fun load() {
        val appDb = DatabaseProvider.getDatabase(context)
        val d = appDb.getDao()
        val seen = mutableSetOf<String>()
        // Keeps the first item for each key made from tmdbTitle, or name when that is null,
        // lowercased and trimmed; seen.add returns false on a repeat, so "Dune " after "dune" is
        // dropped.
        allWatchlistState.value = x2.m_2.i(d.database, RecentItemsQuery(10, 0, 1), true, false).filter { item ->
            val key = (item.tmdbTitle ?: item.name).lowercase().trim()
            seen.add(key)
        }
        watchLaterState.value = d.getListEntries("watchlater", 10, 0)
        favoriteState.value = d.getListEntries("favorite", 10, 0)
    }
}
