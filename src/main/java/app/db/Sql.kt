// Joins readable names that the app uses to androidx.sqlite and Room's statement helpers.
package app.db

typealias SqlConnection = z2.a_2
typealias CursorUtil = dbutil.CursorUtil
typealias StartMode = androidx.room.Transactor.SQLiteTransactionType
