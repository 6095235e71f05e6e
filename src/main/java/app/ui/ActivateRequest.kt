/*
 * Activates a license code against the server and, on success, stores the returned token and
 * label. run normalises the code, posts it as JSON, reads the body from the input or error stream
 * depending on the status, and maps known server errors to readable messages. recoverCatching
 * turns any other failure, such as a network or JSON error, into a connection message.
 */
package app.ui

import android.content.Context
import android.os.Build
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

internal class ActivateRequest(private val code: String, private val context: Context) {
    suspend fun run(): Result<String> = runCatching {
        // Example: "ab-12 cd" becomes "AB12CD".
        val cleanCode = code.uppercase().filter { it.isLetterOrDigit() }
        val conn = (URL("${LicenseManager.baseUrl}/v1/activate").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 10_000
            readTimeout = 20_000
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // The signature and install id headers are only sent when they are set.
            if (LicenseManager.signature.isNotBlank()) setRequestProperty("X-Sig", LicenseManager.signature)
            if (LicenseManager.installId.isNotBlank()) setRequestProperty("X-Install", LicenseManager.installId)
            setRequestProperty("X-Build", "81")
            setRequestProperty("X-Device", "${Build.MODEL} / Fire OS ${Build.VERSION.RELEASE} / app 0.10.26")
            doOutput = true
        }
        conn.outputStream.use { it.write(JSONObject().put("code", cleanCode).toString().toByteArray()) }
        val status = conn.responseCode
        // errorStream can be null, and a missing body becomes "{}", so the parse below still
        // succeeds and optString gives empty strings.
        val body = (if (status == 200) conn.inputStream else conn.errorStream).use {
            it?.readBytes()?.let { bytes -> String(bytes) } ?: "{}"
        }
        val json = JSONObject(body)
        if (status != 200) {
            // Unknown or blank errors fall back to a generic message that shows the error text or,
            // for example, "http 500".
            val message = when (json.optString("error")) {
                "unknown code" -> "That code isn't recognised — check it and try again."
                "code already used" -> "That code was already used on another device. Ask Alex for a new one."
                "license not active" -> "This license isn't active. Contact Alex."
                "too many attempts, try later" -> "Too many attempts — wait an hour and try again."
                else -> "Activation failed (${json.optString("error").ifBlank { "http $status" }})."
            }
            AppLogger.log("activate FAIL http=$status ${json.optString("error")}")
            // Thrown as IllegalStateException so that recoverCatching passes this message through
            // unchanged.
            throw IllegalStateException(message)
        }
        // A 200 body without a token makes getString throw, and that failure ends up as the
        // connection message.
        val token = json.getString("token")
        json.optJSONObject("provider")?.let { LicenseManager.applyProviderLine(context, it) }
        // The token and label go to the "license" preferences, and the token is also set on
        // LicenseManager below.
        context.getSharedPreferences("license", Context.MODE_PRIVATE).edit()
            .putString("token", token)
            .putString("label", json.optString("label"))
            .apply()
        LicenseManager.installToken = token
        AppLogger.log("activate OK label=${json.optString("label")}")
        json.optString("label")
    }.recoverCatching { throwable ->
        when (throwable) {
            is IllegalStateException -> throw throwable
            else -> {
                AppLogger.log("activate FAIL ${throwable::class.simpleName} ${throwable.message?.take(60)}")
                throw IllegalStateException("Couldn't reach Alex's server (${NetworkErrors.describeError(throwable)}). Check the internet and try again.")
            }
        }
    }
}
