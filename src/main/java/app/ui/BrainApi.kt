// Joins the names that the brain, logo and diagnostics code call the licence server's client by to LicenseManager,
// and AppLog's error line to AppLogger.
package app.ui

typealias BrainApi = LicenseManager

/** LicenseManager.isLicenseReady() read as a property, as DiagnosticsUploader reads it. */
val LicenseManager.isLicenseReady: Boolean get() = isLicenseReady()

/** An error line of the debug log. */
fun AppLogger.logError(message: String) = log(message)

/** The remote config check's fetch: the licence server's answer to the ping (runOnIo), null when there is none. */
suspend fun LicenseManager.fetchConfig(): LicenseResult? = runOnIo()

/** The provider line that a licensed answer carries; a refused answer carries none. */
val LicenseResult.config: org.json.JSONObject? get() = if (ok) provider else null

/**
 * Applies the provider line [config] (applyProviderLine) when it names another server, user or password than the saved
 * ones; true when it was applied, so the app restarts onto it.
 */
fun LicenseManager.applyConfig(context: android.content.Context, config: org.json.JSONObject): Boolean {
    val saved = app.media.ui.ServerConfig
    val same = config.optString("server").isNotBlank() && saved.normalizeUrl(config.optString("server")) == saved.server &&
        config.optString("user").trim() == saved.user && config.optString("pass").trim() == saved.pass
    return !same && applyProviderLine(context, config)
}

/** The restart onto an applied config (restartApp). */
internal fun LensWidgetRefresher.refresh(context: android.content.Context) = restartApp(context)
