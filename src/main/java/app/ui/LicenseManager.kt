package app.ui

import android.content.Context
import android.os.Build
import app.media.ui.MediaUtils
import app.media.ui.ServerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** License server client: install headers, error decoding, the provider line carried by the license, and wiping licensed data. */
object LicenseManager {
    @Volatile
    var appContext: Context? = null

    @Volatile
    var providerApplied: Boolean = false

    @Volatile
    var licenseStatus: LicenseResult? = null

    val baseUrl: String = "https://license-server.example".trimEnd('/')

    /** The app's gateway (the bouncer), as the build names it. */
    val bouncerUrl: String = com.cyravio.tv.BuildConfig.BOUNCER_URL

    /* ── state & headers ── */

    @Volatile
    var installToken: String = ""

    @Volatile
    var signature: String = ""

    @Volatile
    var installId: String = ""

    /** Applies the provider line (server/user/pass) from the license; false when any part is blank. */
    fun applyProviderLine(context: Context, pv: JSONObject): Boolean {
        val server = pv.optString("server")
        val user = pv.optString("user")
        val pass = pv.optString("pass")
        // All three parts must be non-blank. Otherwise nothing is saved and providerApplied is
        // left as it was.
        if (server.isBlank() || user.isBlank() || pass.isBlank()) return false
        ServerConfig.saveCredentials(context, server, user, pass)
        providerApplied = true
        // Only the host is logged, keeping user and pass out of the event log. An unparseable
        // server logs "?".
        val host = runCatching { URL(ServerConfig.normalizeUrl(server)).host }.getOrElse { "?" }
        AppLogger.log("provider line applied from the license (server=$host)")
        return true
    }

    fun isLicenseReady(): Boolean = baseUrl.isNotBlank() && installToken.isNotBlank() && MediaUtils.enabled

    /** true while a license server is configured but this install has no token yet. */
    fun needsLicense(): Boolean = baseUrl.isNotBlank() && installToken.isBlank()

    fun readErrorResponse(connection: HttpURLConnection): RequestBouncedException? {
        // any read/parse failure here must not mask the real status (the caller reports the code, not our IO hiccup).
        val code = runCatching { connection.responseCode }.getOrElse { -1 }
        // 200, 206 and 304 count as success and yield null. Any other code, including -1 when
        // responseCode itself failed, becomes an exception.
        if (code != 200 && code != 206 && code != 304) {
            // errorStream can be null or fail to read; both give empty text, which then falls back
            // to "http <code>".
            val text = runCatching { connection.errorStream?.use { String(it.readBytes(), Charsets.UTF_8) } }.getOrNull().orEmpty()
            val errorObject = runCatching { JSONObject(text) }.getOrNull()
            // readable but unparseable ('<html>','') should still surface the HTTP status, not our JSON exception
            return RequestBouncedException(
                code, errorObject?.optString("error").orEmpty().ifBlank { "http $code" }, errorObject?.optBoolean("fatal", false) == true,
            )
        }
        return null
    }

    @Throws(IOException::class)
    fun openGetConnection(path: String): HttpURLConnection = openConnection2(path, "GET", null)

    @Throws(IOException::class)
    fun openConnection2(path: String, method: String, body: String?): HttpURLConnection {
        // baseUrl has no trailing slash, so path must begin with "/", as in "/v1/diag".
        val url = URL("$baseUrl$path")
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.connectTimeout = 10000
        connection.readTimeout = 25000
        // Blank identity values send no header at all rather than an empty one.
        if (installToken.isNotBlank()) connection.setRequestProperty("X-Install-Token", installToken)
        if (signature.isNotBlank()) connection.setRequestProperty("X-Sig", signature)
        if (installId.isNotBlank()) connection.setRequestProperty("X-Install", installId)
        connection.setRequestProperty("X-Build", "81")
        connection.setRequestProperty(
            "X-Device",
            Build.MODEL + " / Fire OS " + Build.VERSION.RELEASE + " / app 0.10.26",
        )
        connection.setRequestProperty("Accept", "application/json")
        if (body != null) {
            connection.doOutput = true
            // /v1/diag is the one path whose body is sent as plain text.
            val v = if (path == "/v1/diag") "text/plain; charset=utf-8" else "application/json; charset=utf-8"
            connection.setRequestProperty("Content-Type", v)
            // Writing the body opens the connection, so every request header must be set before
            // this block.
            connection.outputStream.use {
                it.write(body.toByteArray(Charsets.UTF_8))
            }
        }
        return connection
    }

    suspend fun refreshLicense(): Any? = withContext(Dispatchers.IO, LicensePing(2, null) as suspend CoroutineScope.() -> Any?)

    /** GET with any content type, a long read timeout and extra request headers. */
    @Throws(IOException::class)
    fun openStreamConnection(
        path: String,
        headers: Map<String, String> = emptyMap(),
        readTimeout: Int = 180000,
    ): HttpURLConnection {
        // A GET has no body, so the connection is not yet open and the headers below can still be
        // changed. Caller headers go last and replace any default with the same name.
        val connection = openGetConnection(path)
        connection.setRequestProperty("Accept", "*/*")
        connection.readTimeout = readTimeout
        for ((key, value) in headers) {
            connection.setRequestProperty(key, value)
        }
        return connection
    }

    /** Deletes every licensed data file and cache, clears the lookup prefs and logs how many files went. */
    fun wipeLicensedData(c: Context, why: String) {
        var wiped = 0
        // wiped counts entries that existed, with a directory counting as one, whether or not
        // deletion succeeded.
        fun delete(file: File) {
            if (file.exists()) {
                if (file.isDirectory) file.deleteRecursively() else file.delete()
                wiped++
            }
        }
        for (name in listOf("lookup.db", "lookup.db.new", "lookup.db.seed", "guide_pack.tsv")) {
            delete(File(c.filesDir, name))
        }
        c.filesDir.listFiles()?.filter { it.name.startsWith("brain.") }?.forEach { delete(it) }
        delete(File(c.cacheDir, "lookup.db.gz"))
        delete(File(c.cacheDir, "brain"))
        c.getSharedPreferences("lookup", Context.MODE_PRIVATE).edit().clear().apply()
        c.getSharedPreferences("epg", Context.MODE_PRIVATE).edit().remove("guideVersion").apply()
        // A failing reset must not skip the log line below.
        runCatching { LookupStore.reset() }
        AppLogger.log("license denied ($why): licensed data wiped (files=$wiped)")
    }

    suspend fun fetchLicense(context: Context, s: String): Result<Any?> =
        withContext(Dispatchers.IO) { ActivateRequest(s, context).run() }
}
