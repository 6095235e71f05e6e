// Joins the names that the episode enrichment calls to the members that hold them: BouncerClient.fetchSeason is the
// bouncer's season fetch (SeasonFetcher); LookupManager's optNonBlankString / normalizeTitle / saveEpisodeMetadata are
// its optStringOrNull, app.text's normalizeTitle and its saveEpisodeDetails.
package app.ui

import app.catalog.StreamQueryDao
import app.catalog.UiEpisode
import org.json.JSONObject

object BouncerClient {
    suspend fun fetchSeason(tvId: Long, season: Int): JSONObject? = SeasonFetcher(tvId, season)()
}

fun LookupManager.Companion.optNonBlankString(json: JSONObject, key: String): String? = optStringOrNull(json, key)

fun LookupManager.Companion.normalizeTitle(title: String): String = app.text.normalizeTitle(title)

suspend fun LookupManager.Companion.saveEpisodeMetadata(dao: StreamQueryDao, episode: UiEpisode, json: JSONObject, name: String?): Boolean =
    saveEpisodeDetails(dao, episode, json, name)
