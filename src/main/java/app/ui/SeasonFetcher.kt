/*
 * Sends a GET for /v1/season/{id}/{number} through LicenseManager and parses the body as UTF-8
 * JSON. It returns null when the license is not ready, the status is not 200, or any exception
 * occurs.
 */
package app.ui

import app.logging.LogUtils
import org.json.JSONObject

/** Fetches one season's JSON from the bouncer; null on any failure. */
class SeasonFetcher(
    private val seasonId: Long,
    private val seasonNumber: Int,
) {
    suspend operator fun invoke(): JSONObject? {
        if (!LicenseManager.isLicenseReady()) return null
        val sid = seasonId
        val snum = seasonNumber
        return runCatching {
            val c = LicenseManager.openGetConnection("/v1/season/$sid/$snum")
            if (c.responseCode != 200) {
                AppLogger.log("bouncer season $sid/$snum http=${c.responseCode}")
                // runCatching is inline, so this return leaves invoke directly and skips
                // onFailure.
                c.errorStream?.close(); c.disconnect(); return null
            }
            // A parse error is caught and logged with at most 60 characters of its message.
            JSONObject(String(c.inputStream.use { it.readBytes() }, Charsets.UTF_8))
        }.onFailure { e ->
            LogUtils.concat("bouncer season FAIL ", LogUtils.stackTrace(e), " ", e.message?.take(60))
        }.getOrNull()
    }
}
