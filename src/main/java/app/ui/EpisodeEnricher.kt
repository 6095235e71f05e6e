/*
 * Fetches a season's episode list from BouncerClient, or from the TMDB HTTP API when that yields
 * nothing and a key is set, and saves per-episode metadata through LookupManager. Provider titles
 * are compared with the fetched names to decide whether episodes can be matched by number or only
 * by a unique name. Returns true only when at least one episode was saved, logs counters on every
 * path, and turns any thrown error into false.
 */
package app.ui

import android.content.Context
import app.catalog.UiEpisode
import app.ui.AppLogger
import com.cyravio.data.AppDatabase
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Empty in this build, so the direct TMDB fallback is skipped.
private const val TMDB_API_KEY = ""

suspend fun enrichEpisodes(tvId: Long, seasonNum: Int, episodes: ArrayList<UiEpisode>, context: Context, t0: Long): Boolean {
    return try {
        // A null season or one without an "episodes" array falls through to the HTTP fallback
        // below.
        val season = withContext(Dispatchers.IO) { BouncerClient.fetchSeason(tvId, seasonNum) }
        val arr = season?.optJSONArray("episodes") ?: run {
            if (TMDB_API_KEY.isBlank()) {
                AppLogger.log("enrich $t0" + "" + "$seasonNum SKIP: bouncer season unavailable, no key in build")
                return false
            }
            val url = URL("https://api.themoviedb.org/3/tv/$tvId/season/$seasonNum?api_key=$TMDB_API_KEY")
            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 8000
            conn.readTimeout = 12000
            if (conn.responseCode != 200) {
                AppLogger.log("enrich $t0" + "" + "$seasonNum http=" + conn.responseCode)
                conn.errorStream?.close(); conn.disconnect()
                return false
            }
            val bytes = conn.inputStream.use { it.readBytes() }
            JSONObject(String(bytes, Charsets.UTF_8)).optJSONArray("episodes") ?: return false
        }
        val byNum = HashMap<Int, JSONObject>()
        val byName = HashMap<String, ArrayList<JSONObject>>()
        for (i in 0 until arr.length()) {
            val e = arr.getJSONObject(i)
            var en = e.optInt("episode_number", -1)
            // A later entry with the same number replaces an earlier one, and entries lacking
            // episode_number share the key -1.
            byNum[en] = e
            var nm: String? = if (e.isNull("name")) null else e.optString("name")
            if (nm != null && (nm.isBlank() || nm == "null")) nm = null
            // Names shorter than 8 characters are left out of name matching as too likely to
            // collide.
            if (nm != null && nm.length < 8) nm = null
            if (nm != null) {
                var key = nm as String
                var list: ArrayList<JSONObject>? = byName[key]
                if (list == null) { list = ArrayList(); byName[key] = list }
                list.add(e)
            }
        }
        var provTitled = 0
        var agreeA = 0
        for (ep in episodes) {
            val pe = byNum[ep.episode] ?: continue
            val shownTitle = SeriesScreens.episodeTitle(ep.title, ep.episode, null)
            // Generic "Episode N" titles carry no provider name to compare, so they are not
            // counted as titled.
            if (shownTitle.startsWith("Episode ", false)) continue
            provTitled = provTitled + 1
            var pName = LookupManager.optNonBlankString(pe, "name") ?: ""
            var a = LookupManager.normalizeTitle(shownTitle)
            var b = LookupManager.normalizeTitle(pName)
            // Short normalized titles still count toward provTitled but can never agree, which
            // lowers the agreement ratio.
            if (a.length < 3 || b.length < 3) continue
            if (a == b || b.contains(a, false) || a.contains(b, false)) agreeA = agreeA + 1
        }
        // Episode numbers are trusted when most provider titles agree with TMDB,
        // or, without provider titles, when the episode counts are close.
        val trustNumbers = if (provTitled == 0) {
            // Example: 10 fetched episodes against 13 provider episodes differ by 3, so numbers
            // are trusted.
            Math.abs(byNum.size - episodes.size) <= 3
        } else {
            // Integer form of a 60% threshold; with 5 titled and 3 agreeing, 300 >= 300, so
            // numbers are trusted.
            agreeA * 100 >= provTitled * 60
        }
        val dao = (DatabaseSnapshot.getDatabase(context) as AppDatabase).getDao()
        var filled = 0
        var named = 0
        if (!trustNumbers) {
            for (ep in episodes) {
                val t = ep.tmdbName ?: continue
                val hits = byName[t] ?: continue
                // An ambiguous name that matches several fetched episodes is skipped rather than
                // guessed.
                if (hits.size != 1) continue
                // Name is passed as null here, unlike the number path, which passes the fetched
                // name.
                if (LookupManager.saveEpisodeMetadata(dao, ep, hits[0], null)) filled += 1
            }
            AppLogger.log("enrich $t0" + "" + "$seasonNum" + "" + byNum.size + " prov=" + episodes.size + " titled=" + provTitled + " agreed=" + agreeA + " filled=" + filled + (if (filled == 0) " (SKIP)" else ""))
            filled > 0
        } else {
            for (ep in episodes) {
                val pe = byNum[ep.episode] ?: continue
                val name = LookupManager.optNonBlankString(pe, "name")
                if (LookupManager.saveEpisodeMetadata(dao, ep, pe, name)) {
                    filled += 1
                    if (name != null) named += 1
                }
            }
            AppLogger.log("enrich $t0" + "" + "$seasonNum NUMBER tmdb=" + byNum.size + " prov=" + episodes.size + " titled=" + provTitled + " agreed=" + agreeA + " filled=" + filled + " named=" + named)
            filled > 0
        }
    } catch (t: Throwable) {
        // The message is cut to 60 characters, and catching Throwable also covers JSON and cast
        // errors.
        AppLogger.log("enrich $t0" + "" + "$seasonNum FAILED " + t.message?.take(60))
        false
    }
}
