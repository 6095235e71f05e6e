/*
 * Looks up the watch-history row for one playlist and stream and publishes a resume position into
 * Compose state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class LastPositionLoader(
    private val context: Context,
    private val playlistId: String,
    private val streamId: String,
    private val positionState: MutableState<Long>,
    private val loadingState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dao = DatabaseSnapshot.getDatabase(context).dao()
        val row = dao.findWatchHistory(playlistId, streamId)
        // A finished entry resumes from the start.
        val resume = row?.takeIf { !it.finished }?.positionMs ?: 0L
        positionState.value = resume
        // Set after positionState, so anything waiting on this flag reads the loaded position; a
        // missing row gives 0.
        loadingState.value = true
    }
}
