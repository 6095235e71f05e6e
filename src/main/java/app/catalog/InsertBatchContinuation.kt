package app.catalog

/** Suspending block that inserts [items] through [dao]. */
fun insertBatchBlock(dao: StreamQueryDao, items: List<Any>): suspend () -> Unit = {
    dao.insertBatch(items)
}
