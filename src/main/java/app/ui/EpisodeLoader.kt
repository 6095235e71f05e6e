package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.UiEpisode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the episodes and header info of a series. When the requested episode is not listed
 * under the given series, the series is refreshed; if it is still missing, the series that
 * owns the episode is looked up and used instead.
 */
internal class EpisodeLoader(
    private val context: Context,
    private val seriesId: Long,
    private val episodeId: Long,
    private val episodeTitle: String,
    private val seriesNameState: MutableState<String>,
    private val seriesMetaState: MutableState<String>,
    private val showHeaderState: MutableState<Long?>,
    private val posterUrlState: MutableState<String?>,
    private val selectedSeasonState: MutableState<List<*>>,
    private val episodesState: MutableState<List<UiEpisode>>,
    private val episodeState: MutableState<UiEpisode?>,
) {
    suspend fun load() {
        val dao = DatabaseProvider.get(context).getDao()
        var ownerId = seriesId
        // Episode numbers are added on every load, including each reload below.
        var episodes: List<UiEpisode> = withEpisodeNumbers(dao.loadAllRows(ownerId))
        // Episode not listed yet: refresh this series and reload.
        if (episodes.none { it.episodeId == episodeId }) {
            // Refreshes on the IO dispatcher, then reloads from the same ownerId.
            withContext(Dispatchers.IO) { refreshSeriesEpisodes(ownerId, context) }
            episodes = withEpisodeNumbers(dao.loadAllRows(ownerId))
        }
        // Heal: the given seriesId may not own this episode. Look up the owning series by the
        // episode id and reload from it.
        if (episodes.none { it.episodeId == episodeId }) {
            val healed = dao.findSeriesIdForEpisode(episodeId.toString())
            // When no owner is found, ownerId stays seriesId and the placeholder episode below is
            // used.
            if (healed != null) {
                Logger.log("epOwner heal: $episodeId belongs to $healed not $ownerId")
                ownerId = healed
                episodes = withEpisodeNumbers(dao.loadAllRows(ownerId))
            }
        }

        // Header data is read from ownerId, so it always matches the series whose episodes are
        // shown.
        val entity = dao.getSeriesDetail(ownerId)
        // Series display title: prefer `tmdbTitle` over `name`.
        seriesNameState.value = entity?.tmdbTitle ?: entity?.name ?: ""

        // Drop empty segments so a missing field never yields a stray "  ·  " separator.
        val runtime = entity?.year?.toString()
        // A rating of zero or less is left out. With year 2019, rating 7.46 and genre "Drama" the
        // line reads "2019  ·  ★ 7.5  ·  Drama".
        val rating = entity?.rating?.takeIf { it > 0.0 }?.let { "★ %.1f".format(it) }
        val genre = entity?.correctedGenre
        seriesMetaState.value = listOfNotNull(runtime, rating, genre).joinToString("  ·  ")
        // Record the (possibly healed) owner.
        showHeaderState.value = ownerId
        posterUrlState.value = entity?.posterPath
        val tmdbId = entity?.tmdbId
        // Without a tmdbId the season list keeps its previous value.
        if (tmdbId != null) {
            selectedSeasonState.value = dao.getByTmdbId(tmdbId)
        }
        episodesState.value = episodes
        // The episode may still be missing from the list. It then becomes a placeholder with zero
        // numbers and the given title, so the episode state is never null after a load.
        episodeState.value = episodes.find { it.episodeId == episodeId }
            ?: UiEpisode(episodeId, 0, 0, null, episodeTitle, null, null, null, null, null, null)
    }
}
