package app.ui

import app.catalog.DbTask
import kotlin.jvm.internal.A_2

internal suspend fun updateVariantRows(
    database: t2.n_2,
    table: String,
    column: String,
    values: ArrayList<Any?>,
    params: HashMap<Any?, Any?>,
    prefix: String,
    counter: A_2
) {
    // Table and column names go into the SQL text; DbTask binds the five placeholders.
    val sql = kotlinx.serialization.json.internal.a_2.i(
        StringBuilder("UPDATE ").append(table).append(" SET variant = ?, brand = ?, catword = ?, flags = ? WHERE "),
        column, " = ?"
    )
    database.b(sql, DbTask(values, params, prefix, counter))
}
