// Joins the names that the row binder's bodies call to androidx.sqlite's statement: SqlStatement is the statement,
// bindDouble / bindLong take the value before the index, and a text bind of a missing value binds NULL.
package app.ui

import androidx.sqlite.SQLiteStatement

typealias SqlStatement = SQLiteStatement

fun SQLiteStatement.bindDouble(value: Double, index: Int) = bindDouble(index, value)
fun SQLiteStatement.bindLong(value: Long, index: Int) = bindLong(index, value)
fun SQLiteStatement.bindText(index: Int, value: String?) = if (value == null) bindNull(index) else bindText(index, value)

/** The app's language tag for a title's original language ("es" -> "ES"), under the name the title rows look it up by. */
val LanguageCodes.codes: Map<String, String> get() = byOriginalLanguage
