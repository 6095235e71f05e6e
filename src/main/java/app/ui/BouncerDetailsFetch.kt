/*
 * Packs (kind, id) pairs into a compact JSON body, posts it, and maps the abbreviated row keys
 * back onto MovieDetails. fetch does the guards and error logging, and fetchDetails2 does the
 * blocking network and parsing work on whatever thread calls fetch.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/** One batched POST /v1/details for up to 500 (kind, id) pairs.
 *  Returns only rows that came back with a non-blank title; [fetch] yields null
 *  when the license isn't ready, no ids were given, the server answers with
 *  anything but 200, or the request fails. */
class BouncerDetailsFetch(private val ids: List<Pair<String, Long>>) {

    fun fetch(scope: CoroutineScope): List<MovieDetails>? {
        if (!BrainApi.isLicenseReady()) return null
        if (ids.isEmpty()) return null
        // Any exception, whether from the network or from JSON parsing, is logged with its class
        // name and the first 60 characters of its message, then turned into null.
        return runCatching { fetchDetails2() }
            .onFailure { e -> Logger2.log("bouncer details FAIL ${e.javaClass.simpleName} ${e.message?.take(60)}") }
            .getOrNull()
    }

    private fun fetchDetails2(): List<MovieDetails>? {
        val arr = JSONArray()
        // Pairs past the 500th are dropped. Kind "tv" becomes "t" and any other kind becomes "m",
        // so ("movie", 7) is sent as {"k":"m","id":7}.
        ids.take(500).forEach {
            arr.put(JSONObject().put("k", if (it.first == "tv") "t" else "m").put("id", it.second))
        }
        val body = JSONObject().put("ids", arr).toString()
        val c = BrainApi.openConnection2("/v1/details", "POST", body).apply { readTimeout = 60_000 }
        if (c.responseCode != 200) {
            Logger2.log("bouncer details http=${c.responseCode}")
            // The error stream is closed and the connection disconnected before returning null.
            runCatching { c.errorStream?.close() }
            c.disconnect()
            return null
        }
        val text = c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        // A 200 reply without "rows" gives an empty list rather than null.
        val rows = JSONObject(text).optJSONArray("rows") ?: return emptyList()
        fun JSONObject.nonBlank(key: String): String? =
            if (isNull(key)) null else optString(key).takeUnless { it.isBlank() || it == "null" }
        val out = buildList {
            for (i in 0 until rows.length()) {
                // A row without a numeric "id" throws here, and fetch then returns null for the
                // whole batch.
                val r = rows.getJSONObject(i)
                val rel = r.nonBlank("y")
                add(
                    MovieDetails(
                        id       = r.getLong("id"),
                        kind     = if (r.nonBlank("k") == "t") "tv" else "movie",
                        title    = r.nonBlank("t").orEmpty(),
                        year     = rel?.take(4)?.toIntOrNull(),
                        release  = rel,
                        vote     = r.nonBlank("l"),
                        poster   = r.nonBlank("p"),
                        backdrop = r.nonBlank("b"),
                        overview = r.nonBlank("o"),
                        rating   = if (r.isNull("r")) null else r.optDouble("r").takeIf { it > 0 },
                        runtime  = if (r.isNull("rt")) null else r.optInt("rt").takeIf { it > 0 },
                        genres   = r.nonBlank("g")?.replace(",", ", "),
                        director = r.nonBlank("dr")?.replace(",", ", "),
                        cast     = r.nonBlank("c")?.replace(",", ", "),
                    )
                )
            }
        }
        return out.filter { it.title.isNotBlank() }
    }
}
