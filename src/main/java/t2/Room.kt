// Joins the minified names of package t2 to Room's PooledConnection.
package t2

typealias n_2 = androidx.room.PooledConnection
