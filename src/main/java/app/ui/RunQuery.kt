/*
 * Executes one SQL statement once, binding each argument by position as text or as NULL.
 */
package app.ui

import androidx.room.Transactor

/** Run a SQL statement with parameterized arguments. */
class RunQuery(
    private val sql: String,
    private val args: List<String?>,
) : suspend (Transactor) -> Unit {
    override suspend operator fun invoke(db: Transactor) {
        // Placeholders are numbered from 1, so list index 0 binds parameter 1.
        db.usePrepared(sql) { statement ->
            args.forEachIndexed { i, a ->
                if (a == null) statement.bindNull(i + 1) else statement.bindText(i + 1, a)
            }
            statement.step()
        }
    }
}
