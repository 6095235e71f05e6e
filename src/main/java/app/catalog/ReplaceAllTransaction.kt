package app.catalog

import x2.performSuspending
import kotlin.coroutines.Continuation

/** Replaces hero shelf rows: each (kind, lang) among [items] loses its stored rows, then [items] are written. */
class ReplaceAllTransaction(val dao: StreamQueryDao, val items: List<*>, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        for ((kind, lang) in items.map { (it as HeroShelfEntity).kind to it.lang }.distinct()) {
            performSuspending(dao.db, false, true, DbStatement(kind, 1, lang))
        }
        performSuspending(dao.db, false, true, FlushTask(dao, ArrayList(items), 0))
    }
}
