package recycler

/** A row in a recycled list: its [view] (null while it has none), whether it is [pinned], its [weight] and [order]. */
class Row(@JvmField val view: Any?, @JvmField val pinned: Boolean, @JvmField val weight: Int, @JvmField val order: Int)
