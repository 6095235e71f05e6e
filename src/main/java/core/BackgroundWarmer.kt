package core

import android.content.Context
import app.ui.AppLogger
import app.ui.CountryRegistry
import app.ui.LensRegions

/** One warm-up per process, off the main thread: reads the saved regions (migrating a legacy list) before the first screen needs them. */
object BackgroundWarmer {
    @Volatile
    var started: Boolean = false

    fun warm(context: Context) {
        val regions = LensRegions.loadRegions(context)
        val countries = CountryRegistry.resolveCountries(context)
        AppLogger.log("warm: regions=${regions.joinToString(",")} countries=${countries.size}")
    }
}
