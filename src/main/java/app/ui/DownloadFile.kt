/*
 * Streams an HTTP GET response body into a file once the license check passes, returning true only
 * on status 200. Other statuses, thrown errors and an unready license all yield false, with the
 * status or exception class logged.
 */
package app.ui

import java.io.File

/** Runs the GET into [target]; false if the license isn't ready or the request fails. */
class DownloadFile(private val url: String, private val target: File) {
    suspend fun download(): Boolean {
        if (!BrainApi.isLicenseReady()) return false
        return runCatching {
            val connection = BrainApi.openGetConnection(url)
            // The read timeout is two minutes, and it is set before responseCode is first read,
            // because that read opens the request.
            connection.readTimeout = 120_000
            try {
                if (connection.responseCode == 200) {
                    connection.inputStream.use { input -> target.outputStream().use { output -> input.copyTo(output) } }
                    true
                } else {
                    Logger2.log("bouncer get $url http=${connection.responseCode}")
                    connection.errorStream?.close()
                    false
                }
            } finally {
                connection.disconnect()
            }
        }.getOrElse { e -> Logger2.log("bouncer get $url FAIL ${e.javaClass.simpleName} ${e.message?.take(60)}"); false }
    }
}
