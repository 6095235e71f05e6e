// Joins a readable name that the app uses to androidx.sqlite: the connection Room hands the queries (z2.a_2) and its statements.
package database

typealias SqlConnection = z2.a_2
typealias SqlStatement = androidx.sqlite.SQLiteStatement
