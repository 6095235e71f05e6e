// Joins the minified names of package x2 to Room's util package (androidx.room.util).
package x2

import androidx.room.RoomDatabase
import androidx.room.util.TableInfo
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import z2.a_2

typealias q = TableInfo
typealias n_2 = TableInfo.Column

/** A table's expected shape; the foreign keys come as an untyped set. */
@Suppress("UNCHECKED_CAST")
fun q(name: String, columns: Map<String, n_2>, foreignKeys: Set<Any>, indices: Set<androidx.room.util.TableInfo.Index>) =
    TableInfo(name, columns, foreignKeys as Set<TableInfo.ForeignKey>, indices)

/** A column by primary-key position, origin, name, type, default and nullability. */
fun n_2(primaryKeyPosition: Int, createdFrom: Int, name: String, type: String, defaultValue: String?, notNull: Boolean) =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/** Room's performSuspending, handing the block the connection under its minified name. */
suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (a_2) -> R): R =
    androidx.room.util.performSuspending(db, isReadOnly, inTransaction) { block(a_2(it)) }

object m_2 {
    fun k(connection: SQLiteConnection, table: String) = TableInfo.read(connection, table)
    fun f(statement: SQLiteStatement, column: String) = getColumnIndexOrThrow(statement, column)
    fun g(connection: SQLiteConnection) = getTotalChangedRows(connection)
    suspend fun <R> i(db: RoomDatabase, block: (a_2) -> R, isReadOnly: Boolean, inTransaction: Boolean) =
        performSuspending(db, isReadOnly, inTransaction, block)
    fun a(builder: StringBuilder, count: Int) = androidx.room.util.appendPlaceholders(builder, count)
}
