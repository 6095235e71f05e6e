/*
 * Fetches live events on the IO dispatcher and publishes them to liveState. Any failure publishes
 * an empty list; the total and live counts are then logged.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLiveEvents(context: Context, liveState: MutableState<List<LiveEventItem>>) {
    val result = runCatching {
        withContext(Dispatchers.IO) { LiveEventsRepository.loadEvents(context) }
    }
    val newList = result.getOrDefault(emptyList())
    liveState.value = newList
    AppLogger.log("events loaded=" + liveState.value.size + " live=" + liveState.value.count { it.isLive })
}
