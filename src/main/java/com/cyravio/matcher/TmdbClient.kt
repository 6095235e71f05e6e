package com.cyravio.matcher

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicLong

/**
 * TMDb v3 search client using the `ignoreUnknownKeys = true` posture (we cherry-pick
 * a few fields out of a large response).
 *
 * - Search endpoint: `query`, `year` (movie) / `first_air_date_year` (tv),
 *   `include_adult=false`.
 * - Client-side rate limit floor (30 ms by default between queued requests) so several
 *   workers can share one client. The limit is global to the client instance — every
 *   concurrent caller queues up to the next available slot.
 * - 429 → back-off, retry up to 3 attempts in total, then give up.
 * - 401 / 403 → flip [dead] so the caller can skip remaining work cleanly.
 * - Network failure → back-off and retry; after the last attempt, no result.
 */
class TmdbClient(
    private val apiKey: String,
    private val minIntervalMs: Long = 30,
    private val endpoint: String = "https://api.themoviedb.org/3",
    private val headers: Map<String, String> = emptyMap(),
) {
    private val json: Json = Json { configureJson(this) }

    @Volatile
    var dead: Boolean = false
        private set

    private val nextSlot = AtomicLong(0L)

    private fun keyParam(first: Boolean): String {
        if (apiKey.isBlank()) return ""
        val prefix = if (first) "?" else "&"
        return "${prefix}api_key=$apiKey"
    }

    /** Reserve the next request slot and sleep until our turn. */
    private fun pace() {
        while (true) {
            val now = System.currentTimeMillis()
            val slot = nextSlot.get()
            // An idle client (slot in the past) starts at once rather than catching up on missed
            // slots.
            val mine = maxOf(now, slot)
            // If another thread moved nextSlot since our read, the slot is re-read and reserved
            // again, so no two callers get the same start time. Example: now=1000, nextSlot=1020,
            // interval 30 gives mine=1020, nextSlot becomes 1050, and this call sleeps 20 ms.
            if (!nextSlot.compareAndSet(slot, mine + minIntervalMs)) continue
            val wait = mine - now
            if (wait > 0) Thread.sleep(wait)
            return
        }
    }

    private fun rateLimitedGet(url: String): String? {
        if (dead) return null
        pace()
        // Only the first attempt is paced; retries wait only on their own back-off.
        repeat(3) { attempt ->
            try {
                val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                    connectTimeout = 15_000
                    readTimeout = 30_000
                    instanceFollowRedirects = true
                    for ((k, v) in headers) setRequestProperty(k, v)
                }
                val code = conn.responseCode
                when (code) {
                    in 200..299 -> {
                        return conn.inputStream.bufferedReader().use { it.readText() }
                    }
                    429 -> {
                        conn.disconnect()
                        // Brief back-off before the next attempt.
                        Thread.sleep(1000L * (attempt + 1))
                    }
                    401, 403 -> {
                        conn.disconnect()
                        // Volatile, so other threads see it at their next check and stop issuing
                        // requests.
                        dead = true
                        return null
                    }
                    else -> {
                        // Other statuses, 404 and 5xx included, are not retried.
                        conn.disconnect()
                        return null
                    }
                }
            } catch (e: IOException) {
                // Network errors back off 500, 1000, then 1500 ms before moving on or giving up.
                Thread.sleep(500L * (attempt + 1))
            }
        }
        return null
    }

    private fun search(kind: String, query: String, year: Int?): List<TmdbResult> {
        val encoded = java.net.URLEncoder.encode(query, "UTF-8")
        val yearClause = if (year == null) "" else when (kind) {
            "movie" -> "&year=$year"
            else -> "&first_air_date_year=$year"
        }
        // keyParam(false) is used because the query string already began with "?". A blank key
        // adds no parameter.
        val url = "$endpoint/search/$kind?query=$encoded$yearClause&include_adult=false${keyParam(false)}"
        val body = rateLimitedGet(url) ?: return emptyList()
        // A malformed body throws here and is not caught, so the exception reaches the caller.
        val root = json.parseToJsonElement(body).jsonObject
        val results = root["results"]?.jsonArray ?: return emptyList()
        return results.mapNotNull { item ->
            val obj = item.jsonObject
            // Reading content before toLongOrNull accepts the id as a number or a string. An entry
            // without a numeric id is dropped.
            val id = obj["id"]?.jsonPrimitive?.content?.toLongOrNull() ?: return@mapNotNull null
            // Movies carry "title" and TV shows carry "name". An entry with neither is dropped.
            val title = (obj["title"] ?: obj["name"])?.jsonPrimitive?.content
                ?: return@mapNotNull null
            val original = (obj["original_title"] ?: obj["original_name"])?.jsonPrimitive?.content ?: title
            val date = (obj["release_date"] ?: obj["first_air_date"])?.jsonPrimitive?.content
            // "2019-05-01" gives 2019. An empty or malformed date gives null.
            val releaseYear = date?.let { it.take(4).toIntOrNull() }
            val popularity = obj["popularity"]?.jsonPrimitive?.content?.toDoubleOrNull() ?: 0.0
            val posterPath = obj["poster_path"]?.jsonPrimitive?.content
            val genreIds = obj["genre_ids"]?.jsonArray?.mapNotNull { it.jsonPrimitive.content.toIntOrNull() }.orEmpty()
            val overview = obj["overview"]?.jsonPrimitive?.content.orEmpty()
            TmdbResult(id, title, original, releaseYear, popularity, posterPath, genreIds, overview)
        }
    }

    fun searchMovie(query: String, year: Int? = null): List<TmdbResult> = search("movie", query, year)

    fun searchTv(query: String, year: Int? = null): List<TmdbResult> = search("tv", query, year)

    /**
     * Fetch detailed metadata for a movie / TV picked from search results. Single
     * request; appends `credits` so cast + director comes in the same round-trip.
     *
     * @param kind    `"movie"` or `"tv"` — TMDb's path parameter.
     * @param id      TMDb numeric id from [TmdbResult.id].
     * @return populated [TmdbDetails], or null on transport failure / missing title.
     */
    fun details(kind: String, id: Long): TmdbDetails? {
        val url = "$endpoint/$kind/$id?append_to_response=credits${keyParam(false)}"
        val body = rateLimitedGet(url) ?: return null
        val root = json.parseToJsonElement(body).jsonObject
        val credits = root["credits"] as? JsonObject

        fun s(key: String): String? {
            val v = root[key] ?: return null
            val prim = v as? JsonPrimitive ?: return null
            // JsonNull is a JsonPrimitive whose content is "null", so it is mapped to Kotlin null
            // here.
            return if (prim is kotlinx.serialization.json.JsonNull) null else prim.content
        }
        fun crewNames(creditsKey: String, jobFilter: String?): List<String> {
            // "created_by" sits at the top level of a TV response, not under "credits".
            val arr = when (creditsKey) {
                "created_by" -> (root["created_by"]) as? kotlinx.serialization.json.JsonArray
                else -> credits?.get(creditsKey) as? kotlinx.serialization.json.JsonArray
            } ?: return emptyList()
            return arr.mapNotNull { el ->
                val obj = el.jsonObject
                if (jobFilter != null
                    && (obj["job"] as? JsonPrimitive)?.content != jobFilter
                ) return@mapNotNull null
                (obj["name"] as? JsonPrimitive)?.content
            }
        }

        val title = s("title") ?: s("name") ?: return null
        val release = s("release_date") ?: s("first_air_date")
        val year = release?.let { it.take(4).toIntOrNull() }

        return TmdbDetails(
            id = id,
            kind = kind,
            title = title,
            year = year,
            releaseDate = release?.takeIf { it.isNotEmpty() },
            posterPath = s("poster_path"),
            backdropPath = s("backdrop_path"),
            overview = s("overview")?.takeIf { it.isNotEmpty() },
            rating = s("vote_average")?.toDoubleOrNull(),
            runtimeMinutes = s("runtime")?.toIntOrNull()
                ?: (root["episode_run_time"] as? kotlinx.serialization.json.JsonArray)
                    ?.firstOrNull()?.let { (it as? JsonPrimitive)?.content }?.toIntOrNull(),
            genres = (root["genres"] as? kotlinx.serialization.json.JsonArray).orEmpty().mapNotNull {
                (it.jsonObject["name"] as? JsonPrimitive)?.content
            },
            directors = if (kind == "movie") crewNames("crew", jobFilter = "Director")
                        else crewNames("created_by", jobFilter = null),
            cast = crewNames("cast", jobFilter = null).take(10),
            originalLanguage = s("original_language")?.takeIf { it.isNotEmpty() },
        )
    }

    companion object {
        /** The settings of this client's Json reader. */
        fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true; builder.isLenient = true
        }
    }
}
