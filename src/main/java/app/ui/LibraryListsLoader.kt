/*
 * Runs three queries in sequence against the database's one DAO and writes each result straight
 * into its state; if a query throws, the states after it keep their old lists.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/** Loads the continue-watching, watch-later and favorite lists (10 items each) into their states. */
suspend fun loadLibraryLists(
    context: Context,
    recentState: MutableState<List<CachedPosition>>,
    watchlistState: MutableState<List<CachedPosition>>,
    favoriteState: MutableState<List<CachedPosition>>,
) {
    val dao = DatabaseProvider.getDatabase(context).getDao()
    recentState.value = AppStates.continueWatching(dao, limit = 10)
    // Both list queries read page zero with limit 10 and differ only in the list name.
    watchlistState.value = dao.queryStreamsPage("watchlater", limit = 10, offset = 0)
    favoriteState.value = dao.queryStreamsPage("favorite", limit = 10, offset = 0)
}
