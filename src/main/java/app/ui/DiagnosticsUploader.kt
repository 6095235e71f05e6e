package app.ui

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.io.File
import java.util.Date

/**
 * Uploads the debug log, preceded by the tail of the previous log, and returns
 * the key the server assigns to the upload.
 */
class DiagnosticsUploader(private val scope: CoroutineScope) {

    companion object {

        /**
         * Returns the diagnostic key, or `null` when the license is not ready, there is
         * no log directory, the server answers with a status other than 200, or the
         * upload fails.
         */
        suspend fun upload(): String? {
            // Checked before any log file is read.
            if (!LicenseManager.isLicenseReady) return null

            return runCatching {
                // A missing log directory returns null without logging a failure.
                val dir = AppLogger.logDir ?: return@runCatching null
                val current = File(dir, "debug.log").takeIf { it.exists() }
                    ?.readText() ?: ""
                val previousRaw = File(dir, "debug.prev.log").takeIf { it.exists() }
                    ?.readText()
                // Only the newest 400,000 characters of the previous log are kept.
                val previous: String = previousRaw?.takeLast(400_000) ?: ""
                val header = "# Example Player 0.10.26 (81) · " +
                    "${Build.MODEL} · Fire OS ${Build.VERSION.RELEASE} · ${Date()}\n"
                val combined = header +
                    (if (previous.isNotEmpty()) {
                        "# ---- previous log (tail) ----\n$previous\n# ---- current log ----\n"
                    } else "") + current
                // takeLast cuts from the front, so the header and the oldest previous lines are
                // dropped first and the end of the current log survives.
                val body = combined.takeLast(2_900_000)

                val conn = LicenseManager.openConnection2("/v1/diag", "POST", body).apply {
                    readTimeout = 60_000
                }
                try {
                    // Any status other than 200 is logged and gives null.
                    if (conn.responseCode != 200) {
                        AppLogger.log("diag http=${conn.responseCode}")
                        conn.errorStream?.close()
                        return@runCatching null
                    }
                    val txt = conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                    // optString returns an empty string when "key" is missing, so a 200 without a key
                    // yields "" rather than null.
                    val key = JSONObject(txt).optString("key")
                    AppLogger.log("diag sent ${body.length} bytes -> $key")
                    key
                } finally {
                    conn.disconnect()
                }
            }.getOrElse { t -> AppLogger.log("diag FAIL $t ${t.message?.take(60)}"); null }
        }
    }
}
