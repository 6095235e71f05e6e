// Joins the minified names of package k3 to the Kotlin collections and to Room's insert adapter and execSQL.
package k3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import z2.c_2

object G_2 {
    fun n(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}

/** Room's insert adapter: [q] is the INSERT statement, [g] binds an entity to it. */
abstract class E_2 : EntityInsertAdapter<Any>() {
    abstract fun q(): String
    abstract fun g(statement: c_2, entity: Any)
    final override fun createQuery() = q()
    public final override fun bind(statement: SQLiteStatement, entity: Any) = g(c_2(statement), entity)
}
