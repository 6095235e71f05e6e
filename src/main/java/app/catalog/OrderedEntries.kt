package app.catalog

// The catalogue entries that KeyComparator orders, under the names its kinds cast to.

/** A catalogue entry ordered by its [sortKey], ascending. */
interface CatalogEntry {
    val sortKey: Comparable<*>?
}

/** An entry ordered by its [rank], highest first. */
interface RankedEntry {
    val rank: Int
}

/** An entry ordered by its [time] (epoch ms; none counts as 0), latest first. */
interface TimedEntry {
    val time: Long?
}
