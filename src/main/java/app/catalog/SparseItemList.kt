package app.catalog

/** The items a lazy row reads by index: how many there are, and the item at an index. */
class SparseItemList(private val items: List<Any>) : AbstractList<Any>() {
    override val size: Int
        get() = items.size

    fun itemCount(): Int = size

    override fun get(index: Int): Any = items[index]
}
