package ranking

/** An item with its [rank]. */
class Ranked(@JvmField val rank: Comparable<*>?)
