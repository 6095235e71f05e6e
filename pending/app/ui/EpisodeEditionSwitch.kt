/*
 * Re-points playback to another edition's copy of the playing episode. run() reads that edition's
 * stored episodes from the series DAO, refreshing them once on the IO dispatcher when none are
 * stored. It then picks the match, writes a watch-history row and reads the saved progress.
 * Finally it hands everything to ApplyEditionSwitch on the main dispatcher together with the
 * shared UI states.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Switches to the stored edition of the playing episode and records it in the watch history. */
internal class EpisodeEditionSwitch(
    private val context: Context,
    private val playable: VersionDetail,
    private val playingEpisode: UiEpisode,
    private val showId: Long,
    private val seasonNum: Long,
    private val episodes: MutableState<List<UiEpisode>>,
    private val playingId: MutableState<UiEpisode?>,
    private val resumeReady: MutableState<Boolean>,
    private val seasonNotice: MutableState<Boolean>,
) {
    suspend fun run() {
        val dao = DatabaseSnapshot.getDatabase(context).seriesDao()
        var fresh = SeriesScreens.toEpisodes(dao.episodesForShow(playable.streamId))
        // nothing stored yet: fetch the episodes once, then read them again
        if (fresh.isEmpty()) {
            withContext(Dispatchers.IO) { SeriesEpisodesRefresh(playable.streamId, context).run() }
            fresh = SeriesScreens.toEpisodes(dao.episodesForShow(playable.streamId))
        }
        // Matching is by season and episode number, so playing S2E5 picks the fresh entry whose
        // season is 2 and episode is 5.
        val picked = fresh.firstOrNull { e -> e.season == playingEpisode.season && e.episode == playingEpisode.episode }
        // Without a match only a log line is written and no state or history changes.
        if (picked == null) {
            OneLogger.log("edition switch: S${playingEpisode.season}${""}${playingEpisode.episode} absent in ${playable.streamId}")
            return
        }
        dao.upsertSettingRecord(WatchHistoryEntity(picked.episodeId.toString(), "episode", playable.streamId, showId, seasonNum, false, System.currentTimeMillis()))
        val progress = dao.seriesProgress(playable.streamId)
        // The Compose states are changed only from the main dispatcher.
        withContext(Dispatchers.Main) { ApplyEditionSwitch(playable, progress, fresh, picked, episodes, playingId, resumeReady, seasonNotice).run() }
    }
}
