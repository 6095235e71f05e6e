package app.catalog

import androidx.sqlite.SQLiteConnection

/** Writes [values] through one of [target]'s statements, chosen by [position]. */
class TableWriter(
    val target: StreamQueryDao,
    val values: List<Any?>,
    val position: Int
) : (Any?) -> Any? {

    /**
     * position selects the statement: 0 is entityAdapter6, 1 is entityAdapter2, 2 is entityAdapter8, and any other value,
     * negative ones included, is entityAdapter9.
     */
    override fun invoke(scope: Any?): Any? {
        val connection: SQLiteConnection = scope as SQLiteConnection
        when (position) {
            0 -> target.entityAdapter6.insert(connection, values)
            1 -> target.entityAdapter2.insert(connection, values)
            2 -> target.entityAdapter8.insert(connection, values)
            else -> target.entityAdapter9.insert(connection, values)
        }
        // Always returns Unit, so callers get no result from the write.
        return Unit
    }
}
