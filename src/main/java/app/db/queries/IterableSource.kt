package app.db.queries

/** Iterates either a [Sequence] (variant 0) or an [Array]. */
internal class IterableSource(private val source: Any, private val variant: Int) : Iterable<Any?> {
    /**
     * Each call returns a fresh iterator. Non-zero variants require an Array.
     */
    override fun iterator(): Iterator<Any?> = when (variant) {
        0 -> (source as Sequence<*>).iterator()
        else -> (source as Array<*>).iterator()
    }
}
