package app.ui

import app.catalog.SparseItemList

class ListPrefetcher(private val variant: Int, private val source: SparseItemList) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val idx = (p1 as Number).toInt()
        // Every variant only reads the item at the given index.
        when (variant) { 0 -> source.get(idx); 1 -> source.get(idx); 2 -> source.get(idx); else -> source.get(idx) }
        return null
    }
}
