package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.LadderRow
import app.catalog.StreamQueryDao
import app.catalog.UiEpisode
import app.catalog.UiSeriesDetail
import app.catalog.WorldShelfEntity
import com.cyravio.data.AppDatabase

/** A shelf's titles in their rank order. */
class RankComparator(private val kind: Int) : Comparator<WorldShelfEntity> {
    override fun compare(a: WorldShelfEntity, b: WorldShelfEntity) = a.rank.compareTo(b.rank)
}

/** The series hub's brand rows (world_shelf "brand:<label>"), the labels its rows' ALL tiles know. */
fun seriesBrands(): List<String> = seriesLabels

/** Runs a hub's rescue reload under the retry gate's priority. */
object TaskRunner {
    suspend fun run(tag: String, priority: Int, attempts: Int, action: suspend () -> Unit) =
        PriorityRetryGate.run(tag, priority, attempts) { action(); true }
}

fun AppDatabase.catalogDao(): StreamQueryDao = getDao()
fun AppDatabase.mediaDao(): StreamQueryDao = getDao()

/** The dispose of a DisposableEffect that reports false to [callback] (the effect's on/off flag). */
fun FalseCallbackAction(variant: Int, callback: (Boolean) -> Unit) =
    FalseCallbackAction(variant, w3.c_2<Any?, Any?> { callback(it as Boolean) })

/** Fetches a series' episodes from the provider (get_series_info); true when they were stored. */
suspend fun EpisodeFetcher(seriesId: Long, context: Context): Boolean = fetchEpisodes(seriesId, context)

/** Refreshes stale episodes in the background and republishes them when they changed. */
suspend fun ListRefreshCoroutine(context: Context, dao: StreamQueryDao, seriesId: MutableState<Long>, episodes: MutableState<List<UiEpisode>>) =
    @Suppress("UNCHECKED_CAST") listRefreshCoroutine(seriesId, context, episodes as MutableState<List<Any?>>, dao)
/** Fetches a series' episodes from the provider again (get_series_info); true when they were stored. */
suspend fun refreshSeriesEpisodes(seriesId: Long, context: Context): Boolean = fetchEpisodes(seriesId, context)
suspend fun needsRefreshCoroutine(seriesId: Long, context: Context): Boolean = fetchEpisodes(seriesId, context)
fun toItemList(episodes: List<UiEpisode>): List<Any?> = withEpisodeNumbers(episodes)

/** A season's episodes stored without a number (0) take their place in the season (1-based). */
fun withEpisodeNumbers(episodes: List<UiEpisode>): List<UiEpisode> =
    episodes.groupBy { it.season }.values.flatMap { season -> season.mapIndexed { i, e -> if (e.episode > 0) e else e.copy(episode = i + 1) } }

val UiSeriesDetail.externalId: Long? get() = tmdbId
val UiSeriesDetail.title: String? get() = tmdbTitle
val UiSeriesDetail.director: String? get() = directors
/** The genre line a series' header shows: its stored genres. */
val UiSeriesDetail.correctedGenre: String? get() = genres

/** A "more like this" row under the loader's names, in the order UiMovie takes them. */
val LadderRow.id: Long get() = streamId
val LadderRow.title: String? get() = tmdbTitle
val LadderRow.poster: String? get() = posterPath
val LadderRow.plot: String? get() = backdropPath
val LadderRow.genre: String? get() = overview
