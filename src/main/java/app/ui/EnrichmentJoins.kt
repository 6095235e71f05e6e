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
