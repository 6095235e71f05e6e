package app.catalog

import androidx.sqlite.SQLiteConnection

class FlushTask(
    val owner: StreamQueryDao,
    val items: ArrayList<*>,
    val kind: Int,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                // Kind 0 uses entityAdapter0 and returns early; every other kind uses
                // entityAdapter1.
                owner.entityAdapter0.insert(connection, items)
                return
            }

            else -> {}
        }
        owner.entityAdapter1.insert(connection, items)
    }
}
