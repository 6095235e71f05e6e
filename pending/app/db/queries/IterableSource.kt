package app.db.queries

import app.sequences.SourceSequence
import app.sequences.SourceSequenceIterator
import app.util.ArrayHolder

/** Iterates either a [SourceSequence] (variant 0) or the array held by an [ArrayHolder]. */
internal class IterableSource(private val source: Any, private val variant: Int) : Iterable<Any?> {
    /**
     * Each call returns a fresh iterator. Non-zero variants require an ArrayHolder whose items are
     * an Array.
     */
    override fun iterator(): Iterator<Any?> = when (variant) {
        0 -> SourceSequenceIterator(source as SourceSequence)
        else -> WrappedIterator(((source as ArrayHolder).items as Array<*>).iterator())
    }
}
