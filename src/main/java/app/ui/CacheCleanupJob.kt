package app.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Starts a cleanup run at once when none has been recorded; otherwise waits
 *  45 s and for any running rebuild to finish, then starts one if the last
 *  run is more than a day old. */
internal class CacheCleanupJob(private val context: android.content.Context) {
    suspend fun run() {
        // No run recorded yet: start one now.
        if (LanguageCodes.lastCleanupTime(context) == 0L) {
            LanguageCodes.appScope.launch {
                LanguageCodes.recordCleanupRun(context)
            }
            return
        }
        // The 45 s wait applies only when a run has been recorded before.
        delay(45_000L)
        // Wait while a rebuild is running.
        while (DefaultStates.secondaryFlagState.value) { delay(1_000L) }
        val sinceLast = System.currentTimeMillis() - LanguageCodes.lastCleanupTime(context)
        // 86,400,000 ms; a gap of exactly one day does not start a run.
        if (sinceLast > 24L * 60 * 60 * 1000L) {
            LanguageCodes.appScope.launch {
                LanguageCodes.recordCleanupRun(context)
            }
        }
    }
}
