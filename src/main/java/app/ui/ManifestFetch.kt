/*
 * Fetches the manifest as JSON through LicenseManager. It returns null when the license isn't
 * ready, when the status isn't 200, or when connecting, reading or parsing throws.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class ManifestFetch(private val scope: CoroutineScope) {

    suspend fun run(): org.json.JSONObject? {
        if (!LicenseManager.isLicenseReady()) return null
        return runCatching {
            val conn = LicenseManager.openGetConnection("/v1/manifest")
            if (conn.responseCode != 200) {
                // This return leaves run directly, bypassing getOrNull.
                conn.errorStream?.close(); conn.disconnect(); return null
            }
            org.json.JSONObject(conn.inputStream.use {
                it.readBytes().toString(Charsets.UTF_8)
            })
        }.getOrNull()
    }
}
