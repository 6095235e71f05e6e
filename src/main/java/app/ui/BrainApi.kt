// Joins the names that the brain, logo and diagnostics code call the licence server's client by to LicenseManager,
// and AppLog's error line to AppLogger.
package app.ui

typealias BrainApi = LicenseManager

/** LicenseManager.isLicenseReady() read as a property, as DiagnosticsUploader reads it. */
val LicenseManager.isLicenseReady: Boolean get() = isLicenseReady()

/** An error line of the debug log. */
fun AppLogger.logError(message: String) = log(message)
