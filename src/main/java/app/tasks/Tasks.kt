// Joins the names that the catalogue's transaction bodies are started by to Room's Transactor and its transaction types.
package app.tasks

typealias TaskScope = androidx.room.Transactor
typealias StartMode = androidx.room.Transactor.SQLiteTransactionType
