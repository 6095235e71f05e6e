package app.ui

import androidx.compose.runtime.mutableStateOf
import app.catalog.StreamQueryDao
import app.catalog.UiResume

/** App-wide UI states: the library refresh's progress in percent (-1 while none is reported). */
object AppStates {
    val progress = mutableStateOf(-1)

    /** The first [limit] movies of Continue Watching (watched past 30 s, unfinished), most recent first. */
    suspend fun continueWatching(dao: StreamQueryDao, limit: Int): List<UiResume> = dao.resumeMovies(limit, 0)
}
