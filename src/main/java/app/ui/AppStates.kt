package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.catalog.StreamQueryDao
import app.catalog.UiResume

/** App-wide UI states: the library refresh's progress in percent (-1 while none is reported), the followed regions. */
object AppStates {
    val progress = mutableStateOf(-1)

    /** The followed regions as (code, display name), as [loadRegions] last read them. */
    val regions = mutableStateListOf<Pair<String, String>>()

    /** Reads the followed regions into [regions]. */
    fun loadRegions(context: Context) {
        val loaded = LensRegions.loadRegions(context).map { it to CountryCodes.displayName(it) }
        if (loaded != regions.toList()) { regions.clear(); regions.addAll(loaded) }
    }

    /** The first [limit] movies of Continue Watching (watched past 30 s, unfinished), most recent first. */
    suspend fun continueWatching(dao: StreamQueryDao, limit: Int): List<UiResume> = dao.resumeMovies(limit, 0)
}
