package app.ui

import android.content.Context
import app.catalog.ShelfCount
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Requests a lens rebuild when the catalog has entries but none for the
 *  current region, then runs the rebuild whenever one is requested. */
class LensSelfHealJob(private val context: Context) {
    suspend fun run() {
        // A pending rebuild request skips the region check, so the catalog is not loaded for it.
        if (context.getSharedPreferences("ui", 0).getBoolean("lens.rebuild", false)) {
            // A rebuild is already requested; fall through.
        } else {
            val region = LensRegions.currentRegion(context)
            // Catalog has entries but none for this region: request a rebuild.
            val catalog = withContext(Dispatchers.IO) { MoviesLoader(context)(this) as List<ShelfCount> }
            val liveTotal = catalog.sumOf { it.n }
            val normalizedKeys = catalog.mapNotNull { it.label }
            val starKey = CountryCodes.findMatchingKey(region, normalizedKeys)
            // A count of 0 here covers both no entry for the region and an entry with count 0.
            val eligibleThisRegion = catalog.firstOrNull { it.label == starKey }?.n ?: 0
            // An empty catalog never requests a rebuild. For example, counts 5 and 3 with neither
            // matching the region give total 8 and 0 here, so the flag is set.
            if (liveTotal > 0 && eligibleThisRegion == 0) {
                LanguageUtil.setLensRebuildFlag(context)
                AppLogger.log("lens self-heal: star=$region has 0 index rows of $liveTotal -> rebuild")
            }
        }
        // Read again rather than reused, since the branch above may have just requested a rebuild.
        if (!context.getSharedPreferences("ui", 0).getBoolean("lens.rebuild", false)) return
        // Show the building status while this rebuild runs.
        DefaultStates.secondaryFlagState.value = true
        LanguageCodes.statusText.value = "Building your carousels…"
        try {
            withContext(Dispatchers.IO) { LensRebuilder(context).run() }
        } catch (e: Throwable) {
            AppLogger.log("lens rebuild DIED ${e::class.simpleName} ${e.message?.take(100)}")
            // Cancellation still propagates; any other failure is only logged, so the counters
            // below are bumped even after a failed rebuild.
            if (e is CancellationException) throw e
        } finally {
            // Cleared in finally so the building status never outlives a failed or cancelled
            // rebuild.
            LanguageCodes.statusText.value = ""
            DefaultStates.secondaryFlagState.value = false
        }
        // Bump both counters so readers re-evaluate after the rebuild.
        LanguageCodes.rebuildCount.value = LanguageCodes.rebuildCount.value + 1
        LensRegions.lensVersion.value = LensRegions.lensVersion.value + 1
    }
}
