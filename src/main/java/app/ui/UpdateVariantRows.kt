/*
 * Updates variant, brand, catword and flags in a table the caller names, matching rows on a column
 * the caller names.
 */
package app.ui

import app.catalog.DbTask
import kotlin.jvm.internal.Ref
import androidx.room.PooledConnection

internal suspend fun updateVariantRows(
    database: PooledConnection,
    table: String,
    column: String,
    values: ArrayList<Any?>,
    params: HashMap<Any?, Any?>,
    prefix: String,
    counter: Ref.IntRef
) {
    // The names are spliced into the text, not bound: table t and column id give "UPDATE t SET
    // variant = ?, brand = ?, catword = ?, flags = ? WHERE id = ?".
    val sql = StringBuilder("UPDATE ").append(table).append(" SET variant = ?, brand = ?, catword = ?, flags = ? WHERE ").append(
        column).append(" = ?"
    ).toString()
    database.b(sql, DbTask(values, params, prefix, counter))
}
