package app.ui

import androidx.sqlite.SQLiteStatement

/** Binding of plain values to a prepared statement. */
object CopyBackfiller {
    /** Binds [values] to placeholders 1..n by their type: null, numbers, booleans (1/0), anything else as text. */
    fun bindAll(statement: SQLiteStatement, values: List<Any?>) = values.forEachIndexed { i, value ->
        when (value) {
            null -> statement.bindNull(i + 1)
            is Boolean -> statement.bindLong(i + 1, if (value) 1 else 0)
            is Double -> statement.bindDouble(i + 1, value)
            is Float -> statement.bindDouble(i + 1, value.toDouble())
            is Number -> statement.bindLong(i + 1, value.toLong())
            else -> statement.bindText(i + 1, value.toString())
        }
    }
}
