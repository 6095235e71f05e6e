// Joins the minified name a1.g_2 to Room's RoomOpenDelegate, handing each step the connection under its minified name.
package a1

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import z2.a_2

/**
 * Takes the identity hash before the version, the reverse of RoomOpenDelegate's constructor, which
 * it forwards them to.
 */
abstract class g_2(identityHash: String, version: Int, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {
    abstract fun a(connection: a_2)
    abstract fun c(connection: a_2)
    abstract fun s(connection: a_2)
    abstract fun t(connection: a_2)
    abstract fun u(connection: a_2)
    abstract fun v(connection: a_2)
    /**
     * The ValidationResult is handed back unchanged from onValidateSchema, so this step decides
     * whether Room accepts the opened schema.
     */
    abstract fun w(connection: a_2): ValidationResult
    /**
     * Each override wraps the raw connection in a new a_2 on every call, so a step never gets the
     * wrapper an earlier step used.
     */
    final override fun createAllTables(connection: SQLiteConnection) = a(a_2(connection))
    final override fun dropAllTables(connection: SQLiteConnection) = c(a_2(connection))
    final override fun onCreate(connection: SQLiteConnection) = s(a_2(connection))
    final override fun onOpen(connection: SQLiteConnection) = t(a_2(connection))
    final override fun onPostMigrate(connection: SQLiteConnection) = u(a_2(connection))
    final override fun onPreMigrate(connection: SQLiteConnection) = v(a_2(connection))
    final override fun onValidateSchema(connection: SQLiteConnection) = w(a_2(connection))
}
