package app.ui

// The entries that KeyComparator and EntryComparator order, under the names their kinds cast to.

/** A country card as the country orders compare it: its key and its movie, show and channel counts. */
typealias CountryEntry = Card

/** A scheduled live event as the schedule orders compare it: its priority and start time. */
typealias ScheduleEntry = LiveEvent

/** An entry ordered by its [sortKey], ascending. */
interface SortEntry {
    val sortKey: Comparable<*>?
}

/** An entry ordered by its [score], highest first. */
interface ScoredEntry {
    val score: Comparable<*>?
}
