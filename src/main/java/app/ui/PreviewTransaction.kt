package app.ui

import androidx.room.TransactionScope

/**
 * The brain audit's purge, run inside its write transaction: each (name key, kind) pair in [items] loses its
 * match record, so that title goes back to the matching backlog.
 */
class PreviewTransaction(
    private val items: List<*>,
) : suspend (TransactionScope<Unit>) -> Unit {
    override suspend fun invoke(scope: TransactionScope<Unit>) {
        for (item in items) {
            val (nameKey, kind) = item as Pair<*, *>
            scope.usePrepared("DELETE FROM match_records WHERE nameKey = ? AND kind = ?") { statement ->
                statement.bindText(1, nameKey.toString())
                statement.bindText(2, kind.toString())
                statement.step()
            }
        }
    }
}
