/*
 * Reloads the selected kind's items when a check on the IO dispatcher reports that a refresh is
 * needed.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.StreamQueryDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun listRefreshCoroutine(
    selectedKind: MutableState<Long>,
    context: Context,
    listState: MutableState<List<Any?>>,
    repository: StreamQueryDao,
) {
    val needsRefresh = withContext(Dispatchers.IO) {
        needsRefreshCoroutine(selectedKind.value, context)
    }
    if (!needsRefresh) {
        return
    }
    // Reads selectedKind again, so a kind chosen during the check is the one loaded; this load
    // runs on the caller's dispatcher.
    val list = toItemList(repository.itemsForKind(selectedKind.value))
    // Only publish a new list when the contents actually changed.
    if (list != listState.value) {
        listState.value = list
    }
}
