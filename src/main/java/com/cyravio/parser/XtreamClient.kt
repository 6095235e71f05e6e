/*
 * Wraps an Xtream Codes server's player_api.php endpoint in blocking HTTP GET calls and returns
 * each response as JSON. Every public call builds a URL with apiUrl, downloads the body with
 * fetch, and parses it with the client's lenient Json instance, while fetchArray adds an array
 * cast for list endpoints. authenticate checks the user_info auth flag, and snapshotTo writes the
 * raw bodies to disk without parsing them. The calls share no mutable state, so they need no
 * particular order.
 */
package com.cyravio.parser

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Minimal Xtream Codes (XC) client.
 *
 * Uses the player_api.php endpoints:
 * <server>/player_api.php?username=U&password=P&action=<action>
 */
class XtreamClient(
    server: String,
    private val username: String,
    private val password: String,
    private val userAgent: String = "okhttp/3.12.0",
) {
    private val base = server.trimEnd('/')
    /**
     * Uses the same settings that configureJson exposes, so unknown keys are skipped and
     * non-strict JSON is accepted.
     */
    private val json = Json { configureJson(this) }

    private fun apiUrl(action: String?): String {
        val actionPart = action?.let { "&action=$it" } ?: ""
        val user = URLEncoder.encode(username, "UTF-8")
        val pass = URLEncoder.encode(password, "UTF-8")
        return "$base/player_api.php?username=$user&password=$pass$actionPart"
    }

    private fun fetch(url: String): String {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 20_000
            readTimeout = 60_000
            instanceFollowRedirects = true
            setRequestProperty("User-Agent", userAgent)
        }
        // Reading responseCode sends the request, and any status outside 2xx throws before a body
        // is read.
        val code = conn.responseCode
        if (code !in 200..299) {
            conn.errorStream?.close()
            conn.disconnect()
            throw IllegalStateException("HTTP $code for $url")
        }
        // The body is decoded as UTF-8, the default of Kotlin's bufferedReader.
        return conn.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * The .jsonArray cast throws IllegalArgumentException when the endpoint returns an object
     * instead of an array.
     */
    private fun fetchArray(action: String?): JsonArray =
        json.parseToJsonElement(fetch(apiUrl(action))).jsonArray

    /** Returns the account info object. Throws on auth failure. */
    fun authenticate(): JsonObject {
        val root = json.parseToJsonElement(fetch(apiUrl(null))).jsonObject
        // A missing user_info or auth key yields null, which fails the check below just as a "0"
        // or "false" would.
        val auth = root["user_info"]?.jsonObject?.get("auth")?.jsonPrimitive?.content
        if (auth != "1" && auth != "true") {
            throw IllegalStateException("Authentication failed (auth=$auth)")
        }
        return root
    }

    fun liveCategories(): JsonArray = fetchArray("get_live_categories")
    fun vodCategories(): JsonArray = fetchArray("get_vod_categories")
    fun seriesCategories(): JsonArray = fetchArray("get_series_categories")

    fun liveStreams(): JsonArray = fetchArray("get_live_streams")
    fun vodStreams(): JsonArray = fetchArray("get_vod_streams")
    fun series(): JsonArray = fetchArray("get_series")

    /** Detail for one series. */
    fun seriesInfo(seriesId: String): JsonObject =
        json.parseToJsonElement(fetch(apiUrl("get_series_info") + "&series_id=$seriesId")).jsonObject

    /**
     * Dumps the raw endpoint JSON to [dir] (created if missing).
     * Returns the list of files written.
     */
    fun snapshotTo(dir: Path): List<Path> {
        dir.createDirectories()
        val endpoints = listOf(
            null,
            "get_live_categories",
            "get_vod_categories",
            "get_series_categories",
            "get_live_streams",
            "get_vod_streams",
            "get_series",
        )
        val written = mutableListOf<Path>()
        for (action in endpoints) {
            // The null action is saved as account_info.json, and existing files are overwritten; a
            // failed fetch throws and leaves the earlier files in place.
            val name = (action ?: "account_info") + ".json"
            val file = dir.resolve(name)
            Files.writeString(file, fetch(apiUrl(action)))
            written.add(file)
        }
        return written
    }

    companion object {
        /** The settings of this client's Json reader. */
        fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true; builder.isLenient = true
        }
        /**
         * Returns null for a non-object receiver, a missing key or a non-primitive value, but a
         * JSON null becomes the string "null".
         */
        fun JsonElement?.str(key: String): String? = (this as? JsonObject)?.get(key)
            ?.let { (it as? JsonPrimitive)?.content }
    }
}
