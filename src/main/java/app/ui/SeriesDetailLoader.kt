/*
 * Fills the Compose state holders of a series detail screen from the catalog DAO for the current
 * series id. It first clears episodes and season, then loads the detail, the favourite and
 * watch-later flags and similar versions. Next it loads episodes, either fetching them on the IO
 * dispatcher when none are stored or refreshing them in the background when they are stale. It
 * ends by ranking up to 15 related titles.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.ContentEntity
import app.catalog.SeriesDetail
import app.catalog.UiMovie
import app.text.isSeriesPrefix
import app.text.normalizeTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadSeriesDetail(
    ctx: Context,
    seriesId: MutableState<Long>,
    episodes: MutableState<List<app.catalog.UiEpisode>>,
    activeSeason: MutableState<Int?>,
    detail: MutableState<SeriesDetail?>,
    isFav: MutableState<Boolean>,
    isWl: MutableState<Boolean>,
    similar: MutableState<List<app.catalog.UiVersion>>,
    fetchingEp: MutableState<Boolean>,
    related: MutableState<List<UiMovie>>,
) {
    AppLogger.log("SeriesDetail composed ${seriesId.value}")
    val db = DatabaseSnapshot.getDatabase(ctx)
    val dao = db.catalogDao()
    // Clearing first keeps the previous series' episodes and season from showing while the new
    // ones load.
    episodes.value = emptyList()
    activeSeason.value = null

    detail.value = dao.getSeriesDetail(seriesId.value)
    val listIds = dao.getUserListIds(seriesId.value.toString(), "series")
    isFav.value = "favorite" in listIds
    isWl.value = "watchlater" in listIds
    detail.value?.externalId?.let { sid -> similar.value = dao.getSimilar(sid) }

    episodes.value = withEpisodeNumbers(dao.getEpisodes(seriesId.value))
    if (episodes.value.isEmpty()) {
        fetchingEp.value = true
        val sid = seriesId.value
        // Episodes are re-read from the DAO only when the fetch returns true.
        if (withContext(Dispatchers.IO) { EpisodeFetcher(sid, ctx) }) {
            episodes.value = withEpisodeNumbers(dao.getEpisodes(seriesId.value))
        }
        fetchingEp.value = false
    } else if (System.currentTimeMillis() - ctx.getSharedPreferences("epfetch", 0)
            .getLong(seriesId.value.toString(), 0L) > 6L * 3600L * 1000L
    ) {
        // Episodes were last fetched more than six hours ago: refresh them in the background
        launch { ListRefreshCoroutine(ctx, dao, seriesId, episodes) }
    }

    val d = detail.value
    val g = d?.genres?.split(",")?.map { it.trim() }?.filter { it.length > 0 } ?: emptyList()
    // Without an external id the function stops here and leaves related unchanged.
    val c = d?.externalId ?: return
    // With no genres, a fixed marker string is passed to the query instead.
    val genre = g.getOrNull(0) ?: "\u0001none"
    // Normalized titles shorter than 3 characters are replaced by the same marker.
    val filmTitle = normalizeTitle(d.title ?: d.name).takeIf { it.length >= 3 } ?: "\u0001none"
    // The director is the first comma-separated name of at least 4 characters, or an empty string.
    val director = d.director?.split(",")?.map { it.trim() }?.firstOrNull { it.length >= 4 }.orEmpty()
    val actors = d.cast?.split(",")?.map { it.trim() }?.filter { it.length >= 4 } ?: emptyList()
    val t = System.currentTimeMillis()
    // Only the first three qualifying actors are passed, and missing ones become empty strings.
    val rows = dao.getMoreLikeThis(filmTitle, director, actors.getOrNull(0).orEmpty(), actors.getOrNull(1).orEmpty(), actors.getOrNull(2).orEmpty(), genre, c)
    // Titles starting with the same name lose 8 points unless they look like a sequel or spin-off of it
    val scored = rows.map { x ->
        val xt = x.title ?: x.name
        val spin = xt.startsWith(filmTitle, ignoreCase = true) && isSeriesPrefix(filmTitle, xt)
        // For example, a row scoring 10 that starts with the title keeps 10 and is flagged when
        // isSeriesPrefix agrees, and drops to 2 otherwise.
        Triple(x, x.score - if (xt.startsWith(filmTitle, ignoreCase = true) && !spin) 8 else 0, spin)
    }
    // Rows need an adjusted score above zero. Flagged spin-offs sort first, then higher scores,
    // then titles alphabetically.
    related.value = scored
        .filter { it.second > 0 }
        .sortedWith(compareByDescending<Triple<ContentEntity, Int, Boolean>> { it.third }.thenByDescending { it.second }.thenBy { it.first.title ?: it.first.name })
        .take(15)
        .map {
            UiMovie(
                it.first.id,
                it.first.name,
                it.first.title,
                it.first.poster,
                it.first.plot,
                it.first.rating,
                it.first.year,
                it.first.genre,
            )
        }
    // The elapsed time covers the query and the ranking, measured from t.
    AppLogger.log("mlt series id=$c rows=${rows.size} kept=${related.value.size} ms=${System.currentTimeMillis() - t}")
}
