/*
 * Orders mixed rows by a kind code. Most kinds chain: arg holds a primary comparator, and the kind
 * adds a tie-break that runs only when that primary returns 0. Kinds 0, 6 and 9 need no inner
 * comparator, so a chain is built by wrapping them. Each kind casts both operands to the type it
 * expects, so a comparator of a given kind must only sort lists of that type.
 */
package app.ui

import app.catalog.BrowseIndexEntity
import app.catalog.LadderRow
import app.catalog.UiChannel
import app.util.SortOrder
import app.util.SortedItem
import java.util.Comparator

internal class EntryComparator(
    val arg: Any?,
    val kind: Int = 12,
) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        0 -> {
            val needle = arg as String
            // Because false sorts before true, entries whose key equals the needle come first;
            // with needle "FR", FR sorts before DE, and all other keys stay tied.
            compareValues((first as CountryEntry).key != needle, (second as CountryEntry).key != needle)
        }
        1 -> {
            val primary = (arg as EntryComparator).compare(first, second)
            // Ties put "US" first, using the same false-before-true order.
            if (primary == 0) compareValues((first as CountryEntry).key != "US", (second as CountryEntry).key != "US") else primary
        }
        2 -> {
            val primary = (arg as EntryComparator).compare(first, second)
            // The operands are swapped so a larger movies-plus-shows total comes first, for
            // example 30 before 12.
            if (primary == 0) compareValues((second as CountryEntry).movies + second.shows, (first as CountryEntry).movies + first.shows) else primary
        }
        3 -> {
            val primary = (arg as EntryComparator).compare(first, second)
            // The operands are swapped here too, so more channels sorts first.
            if (primary == 0) compareValues((second as CountryEntry).channels, (first as CountryEntry).channels) else primary
        }
        4 -> {
            val primary = (arg as KeyComparator).compare(first, second)
            if (primary == 0) compareValues((first as ScheduleEntry).priority, (second as ScheduleEntry).priority) else primary
        }
        5 -> {
            val primary = (arg as EntryComparator).compare(first, second)
            // A null start time becomes Long.MAX_VALUE, so undated entries sort after every dated
            // one.
            if (primary == 0) compareValues((first as ScheduleEntry).startMs ?: Long.MAX_VALUE, (second as ScheduleEntry).startMs ?: Long.MAX_VALUE) else primary
        }
        6 -> {
            @Suppress("UNCHECKED_CAST")
            val favorite = arg as HashSet<Long?>
            // contains returning true compares above false, so ids in the set sort after all
            // others.
            compareValues(favorite.contains((first as UiChannel).streamId), favorite.contains((second as UiChannel).streamId))
        }
        7 -> {
            val primary = (arg as KeyComparator).compare(first, second)
            if (primary == 0) {
                // A true third component uses the row's year, or 9999 when the year is null; false
                // gets 10000, so 2001 < 9999 < 10000 places unflagged rows last.
                val firstYear = if ((first as Triple<*, *, *>).third as Boolean) ((first.first as LadderRow).year ?: 9999) else 10000
                val secondYear = if ((second as Triple<*, *, *>).third as Boolean) ((second.first as LadderRow).year ?: 9999) else 10000
                compareValues(firstYear, secondYear)
            } else {
                primary
            }
        }
        8 -> ratingDescending(arg as EntryComparator, first, second)
        9 -> {
            @Suppress("UNCHECKED_CAST")
            val shelf = arg as List<Long?>
            // Position in the shelf list decides the order; an id not in the list gets indexOf -1
            // and so sorts before every listed id.
            compareValues(shelf.indexOf((first as BrowseIndexEntity).tmdbId), shelf.indexOf((second as BrowseIndexEntity).tmdbId))
        }
        10 -> {
            val primary = (arg as KeyComparator).compare(first, second)
            if (primary == 0) {
                val firstYear = if ((first as Triple<*, *, *>).third as Boolean) ((first.first as LadderRow).year ?: 9999) else 10000
                val secondYear = if ((second as Triple<*, *, *>).third as Boolean) ((second.first as LadderRow).year ?: 9999) else 10000
                compareValues(firstYear, secondYear)
            } else {
                primary
            }
        }
        11 -> ratingDescending(arg as EntryComparator, first, second)
        12 -> {
            @Suppress("UNCHECKED_CAST")
            val primary = (arg as Comparator<Any?>).compare(first, second)
            // Ties fall back to SortOrder's comparator on each item's order.
            if (primary == 0) SortOrder.comparator.compare((first as SortedItem).order, (second as SortedItem).order) else primary
        }
        else -> {
            val primary = (arg as EntryComparator).compare(first, second)
            // Ties fall back to ascending rank.
            if (primary == 0) compareValues((first as SortedItem).rank, (second as SortedItem).rank) else primary
        }
    }
}

// Ties on the primary order are broken by rating, highest first.
private fun ratingDescending(order: EntryComparator, first: Any?, second: Any?): Int {
    val primary = order.compare(first, second)
    if (primary == 0) {
        // A null rating counts as 0.0; the second rating is compared before the first, so 8.5
        // sorts ahead of 7.0.
        val secondRating = ((second as Triple<*, *, *>).first as LadderRow).rating ?: 0.0
        val firstRating = ((first as Triple<*, *, *>).first as LadderRow).rating ?: 0.0
        return compareValues(secondRating, firstRating)
    }
    return primary
}
