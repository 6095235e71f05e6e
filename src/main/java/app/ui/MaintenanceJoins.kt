// Joins the names that the library maintenance's pieces call each other by: the repair bodies that DispatchJob,
// BackgroundLauncher and dispatchOnMain hand to a transaction, BrowseKind (KindQuad), and the cache
// cleanup's record on LanguageCodes.
package app.ui

import android.content.Context
import androidx.room.TransactionScope
import app.catalog.IdName
import java.io.File
import kotlin.jvm.internal.Ref

internal typealias BrowseKind = KindQuad

/** The era repair as a transaction body (DispatchJob). */
class EraRepairTask : suspend (TransactionScope<Unit>) -> Unit {
    override suspend fun invoke(db: TransactionScope<Unit>) = repairEra(db)
}

/** The tmdb_details column-shift repair as a transaction body (BackgroundLauncher). */
class TmdbColumnShiftRepair : suspend (TransactionScope<Unit>) -> Unit {
    override suspend fun invoke(db: TransactionScope<Unit>) = tmdbColumnShiftRepair(db)
}

/** BrandIndexSync as a transaction body (dispatchOnMain's `BrandIndexSync(2, null)`). */
operator fun BrandIndexSync.invoke(@Suppress("UNUSED_PARAMETER") mode: Int, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend (TransactionScope<Unit>) -> Unit = { run(it) }

val LanguageCodes.appScope get() = MovieStore.scope

/** When the last cache cleanup ran (ms), 0 when none has. */
fun LanguageCodes.lastCleanupTime(context: Context): Long =
    context.getSharedPreferences("ui", Context.MODE_PRIVATE).getLong("cache.cleanup.at", 0L)

/** One cache cleanup run: removes what an interrupted refresh left in cache/refresh, and records the run's time. */
fun LanguageCodes.recordCleanupRun(context: Context) {
    val left = File(context.cacheDir, "refresh").listFiles().orEmpty()
    val removed = left.filter { it.isFile }.associateWith { it.length() }.filterKeys { it.delete() }
    context.getSharedPreferences("ui", Context.MODE_PRIVATE).edit().putLong("cache.cleanup.at", System.currentTimeMillis()).apply()
    AppLogger.log("cache cleanup: removed ${removed.size} of ${left.size} refresh leftovers (${removed.values.sum() / 1024} KB)")
}

/** BrowseIndexUpdater as a transaction body (ImmediateDispatchJob's `BrowseIndexUpdater(block, null)`). */
fun BrowseIndexUpdater(updateCount: Ref.IntRef, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend (TransactionScope<Unit>) -> Unit =
    { BrowseIndexUpdater(updateCount).run(it) }

/** ChannelCountryUpdater as a transaction body (ImmediateListCollector's `CollectTask(items, resultHolder, null)`). */
@Suppress("UNCHECKED_CAST")
fun CollectTask(items: List<Any>, resultHolder: Ref.IntRef, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend (TransactionScope<Unit>) -> Unit =
    { ChannelCountryUpdater(items as List<IdName>, resultHolder)(it) }
