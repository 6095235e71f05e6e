package tasks

import android.content.Context
import app.media.ui.ServerConfig
import app.ui.AppLogger
import app.ui.LicenseManager
import kotlinx.coroutines.runBlocking

/** Startup work on its own thread: with a license token, the license is pinged once (a fatal answer wipes licensed data). */
@Suppress("UNUSED_PARAMETER")
class StartupRunnable(context: Context) : Runnable {
    override fun run() {
        AppLogger.log("startup: account=${ServerConfig.server.isNotBlank()} license=${LicenseManager.isLicenseReady()}")
        if (LicenseManager.isLicenseReady()) {
            runCatching { runBlocking { LicenseManager.refreshLicense() } }
        }
    }
}
