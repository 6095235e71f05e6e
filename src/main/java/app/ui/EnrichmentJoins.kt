// Joins the names that the episode enrichment calls to the members that hold them: BouncerClient.fetchSeason is the
// bouncer's season fetch (SeasonFetcher); LookupManager's optNonBlankString / normalizeTitle are its optStringOrNull
// and app.text's normalizeTitle (its saveEpisodeMetadata, which Java frames call too, stands in its companion).
package app.ui

import org.json.JSONObject

object BouncerClient {
    suspend fun fetchSeason(tvId: Long, season: Int): JSONObject? = SeasonFetcher(tvId, season)()
}

fun LookupManager.Companion.optNonBlankString(json: JSONObject, key: String): String? = optStringOrNull(json, key)

fun LookupManager.Companion.normalizeTitle(title: String): String = app.text.normalizeTitle(title)

/** A season's episodes ([ids] of series [seriesId]) enriched from the licence server's season details (enrichEpisodes). */
object EpisodeEnricher {
    suspend fun enrichCategory(tvId: Long, seriesId: Long, season: Int, ids: List<Long>, context: android.content.Context): Boolean {
        val episodes = DatabaseSnapshot.getDatabase(context).getDao().getEpisodes(seriesId).filter { it.episodeId in ids }
        return enrichEpisodes(tvId, season, ArrayList(episodes), context, seriesId)
    }
}

/** The log line helpers (failure names). */
typealias LogUtils = app.logging.LogUtils

/** The app's database, as the enrichers fetch it. */
suspend fun DatabaseSnapshot.appDb(context: android.content.Context) = getDatabase(context)

/** The app's DAO under the enrichers' name for it. */
val com.cyravio.data.AppDatabase.channelDao: app.catalog.StreamQueryDao get() = getDao()

/** The episodes with their display numbers (withEpisodeNumbers). */
fun List<app.catalog.UiEpisode>.withEpisodeNumbers(): List<app.catalog.UiEpisode> = app.ui.withEpisodeNumbers(this)

/** The enrichment's log under its name. */
typealias EnrichLog = AppLogger

/**
 * The app's language tag for a title's original language as TMDB gives it ("es" -> "ES"): the upper-case code, for
 * the codes that the app names a language by (TOP_TITLE_NARRATION_CODE_MAP).
 */
val LanguageCodes.byOriginalLanguage: Map<String, String>
    get() = originalLanguageTags

private val originalLanguageTags: Map<String, String> by lazy { TOP_TITLE_NARRATION_CODE_MAP.keys.associateBy { it.lowercase() } }
