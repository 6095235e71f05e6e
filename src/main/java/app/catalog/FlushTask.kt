/*
 * Inserts items with one of the owner's adapters: kind 0 uses entityAdapter0 and returns early,
 * while any other kind falls through to entityAdapter1.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

class FlushTask(
    val owner: StreamQueryDao,
    val items: ArrayList<*>,
    val kind: Int,
) : Function1<a_2, Unit> {
    override fun invoke(connection: a_2) {
        when (kind) {
            0 -> {
                owner.entityAdapter0.insert(connection, items)
                return
            }

            else -> {}
        }
        owner.entityAdapter1.insert(connection, items)
    }
}
