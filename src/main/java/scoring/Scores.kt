package scoring

/** An item with its [score]. */
class Scored(@JvmField val score: Comparable<*>?)

/** An item with its weighted [score]. */
class Weighted(@JvmField val score: Comparable<*>?)
