// Joins the names of package app.query to androidx.sqlite.
package app.query

typealias SqlStatement = androidx.sqlite.SQLiteStatement
