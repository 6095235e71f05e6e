package app.catalog

/** The catalogue DAO under the name that the channel flag loader uses. */
typealias AppDao = StreamQueryDao
