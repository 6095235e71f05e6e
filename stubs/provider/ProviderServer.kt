// Stand-in for an IPTV provider (no real one can be had here): a small HTTP server speaking the Xtream Codes
// player_api.php protocol. Every answer is computed from the catalogue file it is given (accounts, categories,
// live channels, movies, series with seasons and episodes, EPG programmes); stream URLs answer for catalogue ids.
// Start: mvn -q compile org.codehaus.mojo:exec-maven-plugin:3.6.4:java -Dexec.mainClass=provider.ProviderServer -Dexec.args="stubs/provider/catalogue.json 8080"
package provider

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64

class ProviderServer(catalogue: File, port: Int = 0) {
    /** The catalogue, read again on every request so that a changed file changes the answers. */
    private val file = catalogue
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    /** The stream paths asked for, in order (what the "stream request" lines print). */
    val streamRequests = java.util.concurrent.CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { ex -> try { answer(ex) } finally { ex.close() } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun catalogue() = Json.parseToJsonElement(file.readText()).jsonObject
    private fun JsonObject.list(key: String) = this[key]?.jsonArray.orEmpty().map { it.jsonObject }
    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.content

    private fun answer(ex: HttpExchange) {
        val cat = catalogue()
        val path = ex.requestURI.path
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        if (path == "/player_api.php") {
            val account = cat.list("accounts").firstOrNull { it.str("username") == query["username"] && it.str("password") == query["password"] }
            send(ex, 200, api(cat, account, query).toString(), "application/json")
            return
        }
        // Stream URLs: /<kind>/<user>/<pass>/<id>.<ext>, or /<user>/<pass>/<id> for live.
        val parts = path.trim('/').split('/')
        val (kind, user, pass, file) = if (parts.size == 4) parts else listOf("live") + parts.takeLast(3).let { if (it.size == 3) it else listOf("", "", "") }
        val known = cat.list("accounts").any { it.str("username") == user && it.str("password") == pass }
        val id = file.substringBefore('.')
        val ids = when (kind) {
            "movie" -> cat.list("movies").map { it.str("stream_id") }
            "series" -> cat.list("series").flatMap { s -> s.list("seasons").flatMap { it.list("episodes") } }.map { it.str("id") }
            else -> cat.list("live").map { it.str("stream_id") }
        }
        println("stream request $path")
        streamRequests += path
        // A stream that is found answers with a short text body naming the kind and id, labelled
        // video/mp2t, where a real provider sends video data.
        when {
            !known -> send(ex, 401, "", "text/plain")
            id !in ids -> send(ex, 404, "", "text/plain")
            else -> send(ex, 200, "$kind stream $id", "video/mp2t")
        }
    }

    private fun api(cat: JsonObject, account: JsonObject?, q: Map<String, String>): JsonElement {
        val action = q["action"]
        if (account == null) {
            return if (action == null) buildJsonObject { put("user_info", buildJsonObject { put("auth", 0) }) } else JsonArray(emptyList())
        }
        fun categories(key: String) = buildJsonArray {
            cat.list(key).forEach { c -> add(buildJsonObject { put("category_id", c.str("category_id")); put("category_name", c.str("category_name")); put("parent_id", 0) }) }
        }
        fun inCategory(o: JsonObject) = q["category_id"] == null || o.str("category_id") == q["category_id"]
        return when (action) {
            null -> buildJsonObject {
                put("user_info", buildJsonObject {
                    put("username", account.str("username")); put("password", account.str("password")); put("auth", 1)
                    put("status", account.str("status") ?: "Active"); put("exp_date", account.str("exp_date"))
                    put("max_connections", account.str("max_connections") ?: "1")
                })
                put("server_info", buildJsonObject { put("url", "127.0.0.1"); put("server_protocol", "http") })
            }
            "get_live_categories" -> categories("live_categories")
            "get_vod_categories" -> categories("vod_categories")
            "get_series_categories" -> categories("series_categories")
            "get_live_streams" -> JsonArray(cat.list("live").filter(::inCategory).mapIndexed { i, c ->
                JsonObject(c + mapOf("num" to JsonPrimitive(i + 1), "stream_type" to JsonPrimitive("live")))
            })
            "get_vod_streams" -> JsonArray(cat.list("movies").filter(::inCategory).mapIndexed { i, m ->
                JsonObject(m + mapOf("num" to JsonPrimitive(i + 1), "stream_type" to JsonPrimitive("movie")))
            })
            "get_series" -> JsonArray(cat.list("series").filter(::inCategory).mapIndexed { i, s ->
                JsonObject(s.filterKeys { it != "seasons" } + mapOf("num" to JsonPrimitive(i + 1)))
            })
            "get_series_info" -> {
                val s = cat.list("series").firstOrNull { it.str("series_id") == q["series_id"] } ?: return JsonArray(emptyList())
                buildJsonObject {
                    put("info", JsonObject(s.filterKeys { it != "seasons" }))
                    put("seasons", buildJsonArray { s.list("seasons").forEach { add(buildJsonObject { put("season_number", it.str("season")?.toInt()) }) } })
                    put("episodes", buildJsonObject {
                        s.list("seasons").forEach { season ->
                            put(season.str("season")!!, JsonArray(season.list("episodes").map { JsonObject(it + ("season" to JsonPrimitive(season.str("season")?.toInt()))) }))
                        }
                    })
                }
            }
            "get_short_epg", "get_simple_data_table" -> {
                val b64 = Base64.getEncoder()
                val rows = cat.list("epg").filter { it.str("stream_id") == q["stream_id"] }
                    .sortedBy { it.str("start_timestamp")?.toLong() }
                    .let { r -> q["limit"]?.toIntOrNull()?.let { r.take(it) } ?: r }
                buildJsonObject {
                    put("epg_listings", JsonArray(rows.mapIndexed { i, e ->
                        buildJsonObject {
                            put("id", i + 1); put("epg_id", q["stream_id"]); put("channel_id", e.str("channel_id"))
                            put("title", b64.encodeToString(e.str("title").orEmpty().toByteArray()))
                            put("description", b64.encodeToString(e.str("description").orEmpty().toByteArray()))
                            put("start_timestamp", e.str("start_timestamp")); put("stop_timestamp", e.str("stop_timestamp"))
                        }
                    }))
                }
            }
            else -> JsonArray(emptyList())
        }
    }

    private fun send(ex: HttpExchange, code: Int, body: String, type: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ProviderServer(File(args.getOrElse(0) { "stubs/provider/catalogue.json" }), args.getOrNull(1)?.toInt() ?: 8080)
            println("provider stand-in on http://127.0.0.1:${server.port}")
        }
    }
}
