// Joins the name that VACUUM/ANALYZE calls a pooled connection by to Room's PooledConnection.
package storage

typealias Database = androidx.room.PooledConnection
