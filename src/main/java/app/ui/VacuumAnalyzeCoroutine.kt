/*
 * Compacts the database and then refreshes its statistics, in that order, suspending for both
 * calls.
 */
package app.ui

import storage.Database

suspend fun VacuumAnalyzeCoroutine(database: Database): Any? {
     database.execute("VACUUM", SqlArgs(18))
     // Only the result of ANALYZE is returned, and the result of VACUUM is dropped.
     return database.execute("ANALYZE", SqlArgs(19))
}
