package app.ui

import android.content.Context
import androidx.room.useWriterConnection
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * The library's maintenance, run by the startup thread after the refresh and the lens rebuild: the one-time repairs
 * that MainActivity's migration stamps ("repair.*.v1", pre-satisfied on a fresh install) leave pending, the brand
 * tags of untagged browse rows, the query planner's statistics, the brain session (none without a brain), and the cache
 * cleanup. Each step logs its result.
 */
class LibraryMaintenance(private val context: Context) {
    suspend fun run() {
        val db = DatabaseSnapshot.getDatabase(context)
        val prefs = context.getSharedPreferences("ui", Context.MODE_PRIVATE)
        // A repair whose stamp is not set runs once; the stamp is written only when it succeeds.
        suspend fun once(stamp: String, repair: suspend () -> Unit) {
            if (prefs.getBoolean(stamp, false)) return
            runCatching { repair() }
                .onSuccess { prefs.edit().putBoolean(stamp, true).apply() }
                .onFailure { AppLogger.log("$stamp FAIL ${it::class.simpleName} ${it.message?.take(80)}") }
        }
        once("repair.era.v1") { db.useWriterConnection { it.DispatchJob() } }
        once("repair.colshift.v1") { db.useWriterConnection { BackgroundLauncher()(it) } }
        once("repair.vacuum.v1") {
            val file = java.io.File(context.filesDir, "iptv.db")
            val before = file.length()
            db.useWriterConnection { VacuumAnalyzeCoroutine(it) }
            AppLogger.log("vacuum: VACUUM and ANALYZE done, iptv.db ${before / 1024} KB -> ${file.length() / 1024} KB")
        }
        once("repair.analyze.v1") { db.useWriterConnection { AnalyzeRequest(it).run() }; AppLogger.log("analyze: ANALYZE done") }
        runCatching {
            db.useWriterConnection { c ->
                val count = "SELECT COUNT(*) FROM browse_index WHERE brand IS NOT NULL"
                val before = c.usePrepared(count) { it.step(); it.getLong(0) }
                dispatchOnMain(c)
                c.usePrepared(count) { it.step(); it.getLong(0) } - before
            }
        }.onSuccess { AppLogger.log("brand index: tagged=$it browse rows") }
            .onFailure { AppLogger.log("brand index FAIL ${it::class.simpleName} ${it.message?.take(80)}") }
        val optimized = runCatching { db.useWriterConnection { DatabaseOptimizer().optimize(it) } }.getOrElse { Result.failure(it) }
        AppLogger.log("optimize: ANALYZE and PRAGMA optimize ${optimized.exceptionOrNull()?.let { "FAIL ${it.message?.take(80)}" } ?: "done"}")
        // The brain session: with a lookup file and its brain, the stored verdicts are audited against the brain, the
        // posterless titles take its artwork and the unmatched titles are looked up in it; without one there is none.
        val session = OpenLookupDb(context) { AppLogger.log("lookup: $it") }.run()
        if (session == null) AppLogger.log("lookup session: none (no brain)") else try {
            val dao = db.getDao()
            runCatching { session.auditVerdicts(dao) }.onFailure { AppLogger.log("brain audit FAIL ${it::class.simpleName} ${it.message?.take(80)}") }
            runCatching { session.repairPosters(dao) }.onFailure { AppLogger.log("poster sweep FAIL ${it::class.simpleName} ${it.message?.take(80)}") }
            val matched = ConcurrentHashMap<String, Int>()
            runCatching { session.dressTitles(dao, { line -> AppLogger.log(line.toString()) }, matched, { line -> AppLogger.log(line) }) }
                .onSuccess { AppLogger.log("lookup bulk: matched by kind $matched") }
                .onFailure { AppLogger.log("lookup bulk FAIL ${it::class.simpleName} ${it.message?.take(80)}") }
        } finally {
            session.close()
        }
        // The cleanup waits for a running lens rebuild and runs at most once a day.
        MovieStore.scope.launch { CacheCleanupJob(context).run() }
    }
}
