package app.ui

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Fetches the logo manifest via `GET /v1/logos/manifest` and returns the keys of its
 * "countries" object. Returns null when [BrainApi.needsLicense] is false, the response
 * code is not 200, or the request fails; an empty set when the manifest has no countries.
 */
internal class LogoManifestFetcher : suspend (CoroutineScope) -> Set<String>? {
    override suspend fun invoke(scope: CoroutineScope): Set<String>? {
        if (!BrainApi.needsLicense()) return null
        return try {
            val conn = BrainApi.openGetConnection("/v1/logos/manifest")
            // This returns from invoke itself, giving null without reading the body.
            if (conn.responseCode != 200) {
                conn.errorStream?.close(); conn.disconnect(); return null
            }
            val root = conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            // A manifest without "countries" gives an empty set, so callers can tell it apart from
            // a failed fetch, which gives null.
            val countries = JSONObject(root).optJSONObject("countries") ?: return emptySet()
            countries.keys().asSequence().toSet()
        } catch (t: Throwable) {
            // The message is cut to 60 characters to keep the log line short.
            AppLog.logError("logo manifest FAIL " + t.javaClass.simpleName + " " + t.message?.take(60))
            null
        }
    }
}
