/*
 * Fetches one page of browse results from the repository, turning the numeric kind into
 * favourites-only or recents-only flags and passing the pendingAdvanced value read at call time.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.catalog.StreamQueryDao
import app.catalog.UiChannel

private class LookupPageCall(
    private val kind: Int,
    private val repo: StreamQueryDao,
    private val uiList: List<String>,
    private val pendingAdvanced: MutableState<String?>,
) : suspend (String?, Int, Int) -> Any? {
    override suspend fun invoke(query: String?, offset: Int, limit: Int): Any? {
        val pending = pendingAdvanced.value
        // Kind 0 sets neither flag and 1 sets only favourites; any other value, such as 2, sets
        // only recents.
        val favouritesOnly = kind == 1
        val recentsOnly = kind != 0 && kind != 1
        return repo.filterBrowseResults(
            query,
            uiList,
            /* allowedTypes */ null,
            /* disabledTypes */ null,
            /* typePriority */ null,
            favouritesOnly,
            recentsOnly,
            pending,
            offset,
            limit,
        )
    }
}
