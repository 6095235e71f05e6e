package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.VersionDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Runs the action picked by `branch`: toggles the favorite or watch-later mark, or hands an id to the callback held in `context`. */
internal class ListToggleAction(
    private val context: Any?,
    private val itemId: Long,
    private val myGroups: MutableState<Any?>,
    private val branch: Int
) : () -> Unit {
    override fun invoke() {
        // Any other branch treats context as a callback. It passes the held detail's streamId, or
        // itemId when no detail is held.
        when (branch) {
            // The history entry gets the mark as it was before the tap. The state flips at once,
            // without waiting for the write.
            0 -> { val wasFav = myGroups.value as Boolean; GlobalScope.launch(Dispatchers.IO, block = SaveHistoryEntry(context as Context, wasFav, itemId.toString(), "movie", "favorite")); myGroups.value = !wasFav }
            1 -> { val wasWl = myGroups.value as Boolean; GlobalScope.launch(Dispatchers.IO, block = SaveHistoryEntry(context as Context, wasWl, itemId.toString(), "movie", "watchlater")); myGroups.value = !wasWl }
            else -> (context as (Long) -> Unit)(((myGroups.value as VersionDetail?)?.streamId) ?: itemId)
        }
    }
}
