package app.ui

/** Reads the item at the given index of [items] and always yields null. */
internal class IndexAccessor(
    private val kind: Int,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException before null is returned.
     */
    override fun invoke(p1: Int): Any? {
        when (kind) {
            0 -> items[p1]
            1 -> items[p1]
            2 -> items[p1]
            3 -> items[p1]
            4 -> items[p1]
            5 -> items[p1]
            6 -> items[p1]
            7 -> items[p1]
            8 -> items[p1]
            9 -> items[p1]
            10 -> items[p1]
            11 -> items[p1]
            else -> items[p1]
        }
        return null
    }
}
