// Joins the readable name that the fetch by key uses to a Room connection.
package app.fetch

/** A Room connection, through which a statement is run and read. */
typealias InFlightFetches = androidx.room.PooledConnection
