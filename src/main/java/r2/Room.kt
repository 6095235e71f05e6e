// Joins the minified names of package r2 to Room's Transactor and its transaction types.
package r2

typealias F_2 = androidx.room.Transactor
typealias E_2 = androidx.room.Transactor.SQLiteTransactionType
