package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.VersionDetail
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the saved playback position of a movie; 0 when nothing is saved or the movie was finished.
 */
internal class WatchPositionLoader(
    private val streamId: Long,
    private val context: Context,
    private val resolved: MutableState<VersionDetail?>,
    private val watchPosition: MutableState<Long>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Prefers the resolved version's stream id; while resolved is null, the constructor's id
        // is used.
        val cid = (resolved.value?.streamId ?: streamId).toString()
        val db = DatabaseProvider.getDatabase(context)
        // A finished entry counts as no saved position, the same as a missing row, and yields 0.
        watchPosition.value = db.getDao()
            .findByKey(cid, "movie")
            ?.takeIf { !it.finished }
            ?.positionMs ?: 0L
    }
}
