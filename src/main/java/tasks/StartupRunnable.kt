package tasks

import android.content.Context
import app.media.ui.ServerConfig
import app.ui.AppLogger
import app.ui.EventCatalog
import app.ui.LensSelfHealJob
import app.ui.LibraryMaintenance
import app.ui.LicenseManager
import app.ui.refreshLibrary
import kotlinx.coroutines.runBlocking

/**
 * Startup work on its own thread: with a license token, the license is pinged once (a fatal answer wipes licensed
 * data); with a provider account, the library is refreshed from the provider, the live events' channels renamed
 * as the provider names them now, the lens rebuilt when requested and the library's maintenance run.
 */
class StartupRunnable(private val context: Context) : Runnable {
    override fun run() {
        AppLogger.log("startup: account=${ServerConfig.server.isNotBlank()} license=${LicenseManager.isLicenseReady()}")
        if (LicenseManager.isLicenseReady()) {
            runCatching { runBlocking { LicenseManager.refreshLicense() } }
        }
        if (ServerConfig.server.isNotBlank()) {
            runBlocking { refreshLibrary(context.applicationContext) { } }
            // The events' refresh: the PPV channels' names carry the events' titles and times (loadEvents reads them).
            runBlocking { EventCatalog.fetchEvents(context.applicationContext) }
            // The lens (carousels, channel curation, country cards) is rebuilt on the synced library when requested.
            runBlocking { LensSelfHealJob(context.applicationContext).run() }
            // Then the library's maintenance: pending one-time repairs, brand tags, planner statistics, cache cleanup.
            runBlocking { LibraryMaintenance(context.applicationContext).run() }
        }
    }
}
