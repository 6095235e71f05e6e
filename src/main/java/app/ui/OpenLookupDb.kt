/*
 * Prepares the lookup database and its loaded brain for a refresh, and returns null when any step
 * fails so the caller can skip the session. The file is ensured, opened read-only, and then the
 * brain is loaded from it. The open database is handed to LookupMaintenance, or closed if loading
 * fails. The durations of the ensure and load steps are logged.
 */
package app.ui

import android.content.Context
import android.database.sqlite.SQLiteDatabase

internal class OpenLookupDb(val context: Context, val progress: (String) -> Unit) {
    suspend fun run(): LookupMaintenance? {
        val t0 = System.currentTimeMillis()
        val f = LookupManager.ensureLookupDb(context, progress) ?: return null
        AppLogger.log("TIMING lookup.ensure=${System.currentTimeMillis() - t0}")
        val t1 = System.currentTimeMillis()
        val db = try { SQLiteDatabase.openDatabase(f.absolutePath, null, SQLiteDatabase.OPEN_READONLY) }
                 catch (t: Throwable) { LogUtils.warn("lookup open FAIL ", t.message?.take(60)); return null }
        progress("Loading the library brain…")
        val ind = runCatching { LookupManager.loadBrain(context, db) }
            .onFailure { t -> AppLogger.log("brain load FAIL ${LogUtils.describe(t)} ${t.message?.take(60)} -> no session this refresh") }
            .getOrNull() ?: run { runCatching { db.close() }; return null }
        AppLogger.log("TIMING lookup.brainload=${System.currentTimeMillis() - t1}")
        return LookupMaintenance(context, ind, db)
    }
}
