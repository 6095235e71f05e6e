// Joins the names that the background repair starts its transaction by to Room's Transactor and its transaction types.
package launcher

typealias StartScope = androidx.room.Transactor
typealias StartMode = androidx.room.Transactor.SQLiteTransactionType
