package app.util

/** An item that an order places by its [order] (compared by [SortOrder.comparator]) and then by its [rank]. */
interface SortedItem {
    val order: Comparable<*>?
    val rank: Comparable<*>?
}

/** How items' [SortedItem.order] values compare: their natural order, a missing one first. */
object SortOrder {
    val comparator: Comparator<Comparable<*>?> = Comparator { a, b -> compareValues(a, b) }
}
