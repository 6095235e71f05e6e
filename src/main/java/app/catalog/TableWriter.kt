/*
 * Inserts the given values on a SqlConnection through one of four adapters on the StreamQueryDao
 * target, choosing the adapter by position.
 */
package app.catalog

import app.functions.OneArgFunction
import app.sqlite.SqlConnection
import androidx.sqlite.SQLiteConnection

/** Writes [values] through one of [target]'s statements, chosen by [position]. */
class TableWriter(
    val target: StreamQueryDao,
    val values: List<Any?>,
    val position: Int
) : OneArgFunction {

    override fun invoke(scope: Any?): Any? {
        val connection: SqlConnection = scope as SqlConnection
        // Any position other than 0, 1 or 2 falls through to entityAdapter9; invoke always returns
        // Unit.
        when (position) {
            0 -> target.entityAdapter6.insert(connection, values)
            1 -> target.entityAdapter2.insert(connection, values)
            2 -> target.entityAdapter8.insert(connection, values)
            else -> target.entityAdapter9.insert(connection, values)
        }
        return Unit
    }
}
