// Joins the names that the row binder's bodies call to androidx.sqlite's statement: SqlStatement is the statement,
// bindDouble / bindLong take the value before the index, and a text bind of a missing value binds NULL.
package app.ui

import androidx.sqlite.SQLiteStatement

typealias SqlStatement = SQLiteStatement

fun SQLiteStatement.bindDouble(value: Double, index: Int) = bindDouble(index, value)
fun SQLiteStatement.bindLong(value: Long, index: Int) = bindLong(index, value)
fun SQLiteStatement.bindText(index: Int, value: String?) = if (value == null) bindNull(index) else bindText(index, value)

/** The language code of a country (US -> EN), under the name the title rows look a language key up by. */
val LanguageCodes.codes: Map<String, String> get() = CountryCodes.defaultLanguageByCountry

/** A scheduled title as the title rows store it: its kind, language, times, raw listing name and rating. */
data class TitleEvent(
    val kind: String,
    val subtitle: String?,
    val description: String?,
    val startTime: Long,
    val endTime: Long,
    val rawName: String,
    val rating: Long,
)

/** The details a title row carries beside its event. */
data class TitleDetails(
    val languageKey: String,
    val title: String,
    val genre: String?,
    val director: String?,
    val rating: Double?,
    val year: Int?,
    val cast: String?,
    val plot: String?,
    val poster: String?,
)
