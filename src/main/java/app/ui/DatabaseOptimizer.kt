package app.ui
import androidx.room.Transactor

/**
 * Refreshes SQLite's query-planner statistics.
 */
class DatabaseOptimizer {

    /**
     * Executes the "ANALYZE" SQL command on the given connection, then
     * "PRAGMA optimize", whose outcome is returned.
     *
     * @param db The connection to optimize
     * @return The result of "PRAGMA optimize", or the failure it threw
     */
    suspend fun optimize(db: Transactor): Result<Boolean> {
        // ANALYZE runs outside runCatching, so its failure is thrown to the caller rather than
        // returned.
        db.b("ANALYZE", StatementBlock(4))
        return DatabaseMaintenance.runCatching {
            // A non-Boolean result fails this cast inside runCatching and comes back as a failure.
            db.b("PRAGMA optimize", StatementBlock(5)) as Boolean
        }
    }
}
