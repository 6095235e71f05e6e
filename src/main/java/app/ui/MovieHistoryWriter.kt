/*
 * Records one movie viewing in the history table, then publishes the movie's stream id through a
 * Compose state on the main thread once the upsert has returned.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.VersionDetail
import app.catalog.WatchHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes a watch-history row for [movie], then updates [heavyTaskHandle] on the main thread. */
private suspend fun MovieHistoryWriter(context: Context, movie: VersionDetail, startedAt: Long, endedAt: Long, heavyTaskHandle: MutableState<Long>) {
    val dao = DatabaseRepository.getDatabase(context).curationDao()
    // The row key is the stream id as text. startedAt and endedAt are stored as given, and
    // watchedAt is the time of writing.
    dao.upsertHistory(WatchHistoryEntity(movie.streamId.toString(), "movie", positionMs = startedAt, durationMs = endedAt, watchedAt = System.currentTimeMillis()))
    withContext(Dispatchers.Main) {
        heavyTaskHandle.value = movie.streamId
    }
}
