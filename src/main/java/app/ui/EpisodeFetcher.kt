/*
 * Downloads a series' episode list from the get_series_info endpoint, maps each episode object to
 * an EpisodeEntity and replaces that series' stored episodes with them. It returns true only after
 * at least one episode was inserted. The episodes field may be an object of season-keyed arrays or
 * an array of arrays, and in the array form the array index is used as the season key. Once
 * parsing succeeds, a timestamp under the series id goes to the epfetch preferences, even when no
 * episode survives. Any Throwable (network, HTTP error, JSON or database) is logged with at most
 * 80 characters of its message and yields false.
 */
package app.ui

import android.content.Context
import app.catalog.EpisodeEntity
import app.media.ui.ServerConfig
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches all episodes for a series from get_series_info and writes them to the database.
 * Returns true if episodes were fetched and saved, false otherwise.
 * Records the fetch timestamp in SharedPreferences.
 */
suspend fun fetchEpisodes(seriesId: Long, context: Context): Boolean { return try {
    val url = ServerConfig.apiUrl(ServerConfig.server, ServerConfig.user, ServerConfig.pass, "get_series_info") + "&series_id=$seriesId"
    // A non-2xx status makes inputStream throw, which the outer catch turns into false.
    val conn = (URL(url).openConnection() as HttpURLConnection).apply {
        connectTimeout = 10_000
        readTimeout = 15_000
    }
    val root = conn.inputStream.use { String(it.readBytes()) }.let { JSONObject(it) }

    val episodes = mutableListOf<EpisodeEntity>()
    // getJSONArray throws for a season value that is not an array and fails the whole fetch,
    // whereas in the array form mapNotNull drops non-array entries.
    val keyedEpisodes: Iterable<Pair<String, JSONArray>> = root.optJSONObject("episodes")?.let { map ->
        map.keys()
            .asSequence()
            .map { key -> key to map.getJSONArray(key) }
            .toList()
    } ?: root.optJSONArray("episodes")?.let { arr ->
        (0 until arr.length()).mapNotNull { index ->
            arr.optJSONArray(index)?.let { index.toString() to it }
        }
    } ?: run {
        AppLogger.log("epfetch $seriesId: no episodes object")
        // Returns before the timestamp is written, so a response without episodes is not recorded
        // as fetched.
        return false
    }

    // Flatten all season arrays into episodes list for Room
    for ((seasonKey, eps) in keyedEpisodes) {
        val epsArr = eps
        for (i in 0 until epsArr.length()) {
            val ep = epsArr.getJSONObject(i)
            val epId = ep.optString("id")
            // Episodes without an id are skipped, but the fallback episode number still counts
            // them because it uses i.
            if (epId.isEmpty()) continue
            val info = ep.optJSONObject("info")
            val durationSecs = info?.optLong("duration_secs", 0) ?: 0L
            // Season falls back to the key parsed as a number, then to 1; in the array form the
            // first array's key is 0.
            val season = ep.optInt("season", seasonKey.toIntOrNull() ?: 1)
            val epNo = ep.optInt("episode_num", i + 1)
            val title = ep.optString("title").takeIf { it.isNotEmpty() }
            val containerExt = ep.optString("container_extension").takeIf { it.isNotEmpty() }
            // Series episode info: thumbnail is in info.movie_image
            val coverUrl = info?.optString("movie_image")?.takeIf { it.startsWith("http") }
            val airDate = info?.optString("air_date")?.takeIf { it.length >= 8 }
            // runtimeMin rounds seconds to the nearest minute, half up: 2729 s gives 2759 / 60 =
            // 45, 2730 s gives 46, and zero or missing duration gives null.
            episodes.add(EpisodeEntity(
                seriesId = seriesId,
                season = season,
                episode = epNo,
                episodeId = epId,
                title = title,
                containerExtension = containerExt,
                still = coverUrl,
                rating = info?.optDouble("rating", 0.0)?.takeIf { it > 0.0 },
                runtimeMin = if (durationSecs > 0) ((durationSecs + 30) / 60).toInt() else null,
                airDate = airDate
            ))
        }
    }

    // Record the fetch timestamp before the database write
    val prefs = context.getSharedPreferences("epfetch", android.content.Context.MODE_PRIVATE)
    // The timestamp stays recorded even if the database write below throws.
    prefs.edit().putLong(seriesId.toString(), System.currentTimeMillis()).apply()

    if (episodes.isEmpty()) {
        AppLogger.log("epfetch $seriesId: empty list")
        return false
    }
    val dao = DatabaseSnapshot.getDatabase(context).getDao()
    // Delete then insert replaces the series' episodes wholesale, so episodes absent from the new
    // response disappear.
    dao.deleteEpisodesForSeries(seriesId)
    dao.insertEpisodes(episodes)
    AppLogger.log("epfetch $seriesId: ${episodes.size} episodes")
    true
} catch (e: Throwable) {
    val msg = e.message
    AppLogger.log("epfetch $seriesId FAILED ${if (msg != null) msg.take(80) else null}")
    false
} }
