// Joins the minified names of package z2 to androidx.sqlite: a_2 is a connection, c_2 a prepared statement.
package z2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** A connection under its minified name; what it prepares is a [c_2]. */
class a_2(private val connection: SQLiteConnection) : SQLiteConnection by connection {
    override fun prepare(sql: String): c_2 = c_2(connection.prepare(sql))
    fun X(sql: String) = prepare(sql)
}

/** A prepared statement under its minified name, with the minified and readable names of its members. */
class c_2(private val statement: SQLiteStatement) : SQLiteStatement by statement {
    fun s(index: Int, value: String) = bindText(index, value)
    fun g(value: Long, index: Int) = bindLong(index, value)
    fun g(value: Int, index: Int) = bindInt(index, value)
    fun a(value: Double, index: Int) = bindDouble(index, value)
    fun f(index: Int) = bindNull(index)
    fun J() = step()
    fun q(index: Int) = getLong(index)
    fun o(index: Int) = getText(index)
    fun C(index: Int) = isNull(index)
    fun M(index: Int) = getDouble(index)
    fun d() = clearBindings()
    fun bindString(index: Int, value: String) = bindText(index, value)
    fun getString(index: Int) = getText(index)
}
