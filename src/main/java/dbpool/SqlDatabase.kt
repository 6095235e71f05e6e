// Joins the name that the repairs call a pooled connection by to Room's PooledConnection (its execute is in app/ui/PooledConnectionJoins.kt).
package dbpool

typealias SqlDatabase = androidx.room.PooledConnection
