/*
 * Orders entries by a key chosen by kind; kinds 3 and 6 to 9 compare b against a for descending
 * order, the rest ascend, and any kind above 9 behaves like kind 4.
 */
package app.ui

import app.catalog.CatalogEntry
import app.catalog.RankedEntry
import app.catalog.TimedEntry

class KeyComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            // Kinds 0, 1 and 2 are identical ascending comparisons on sortKey.
            0 -> compareValues((a as SortEntry).sortKey, (b as SortEntry).sortKey)
            1 -> compareValues((a as SortEntry).sortKey, (b as SortEntry).sortKey)
            2 -> compareValues((a as SortEntry).sortKey, (b as SortEntry).sortKey)
            3 -> compareValues((b as ScoredEntry).score, (a as ScoredEntry).score)
            4 -> compareValues((a as CatalogEntry).sortKey, (b as CatalogEntry).sortKey)
            // Entries equal to "international" sort after all others.
            5 -> compareValues(
                if ((a as String) == "international") 1 else 0,
                if ((b as String) == "international") 1 else 0
            )
            // With a and b swapped, compareValues' nulls-first rule puts entries whose second is
            // null last.
            6 -> compareValues(
                (b as Triple<*, *, *>).second as Comparable<*>?,
                (a as Triple<*, *, *>).second as Comparable<*>?
            )
            // A null time counts as 0L, so in this descending order it sorts together with entries
            // whose time is 0.
            7 -> compareValues((b as TimedEntry).time ?: 0L, (a as TimedEntry).time ?: 0L)
            8 -> compareValues((b as RankedEntry).rank, (a as RankedEntry).rank)
            9 -> compareValues(
                (b as Triple<*, *, *>).second as Comparable<*>?,
                (a as Triple<*, *, *>).second as Comparable<*>?
            )
            else -> compareValues((a as CatalogEntry).sortKey, (b as CatalogEntry).sortKey)
        }
    }
}
