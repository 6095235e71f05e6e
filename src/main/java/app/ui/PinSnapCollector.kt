/*
 * Collects flow values in one of two modes chosen by kind. Kind 2 tests each value with the
 * suspend predicate in source and stores the first match in holder. Other kinds read
 * pinned/index/offset triples and call j(0, 0) on the holder list state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.foundation.lazy.LazyListState

/** Flow collector that snaps the list back to the top. */
class PinSnapCollector(
    private val source: Any,
    private val holder: Any,
    private val kind: Int,
) : FlowCollector<Any> {
    /** 0=detail(Triple), 1=sdetail(Triple), 2=first value matching a predicate. */
    override suspend fun emit(value: Any) {
        when (kind) {
            2 -> {
                // On a match the value is stored, then the result of J3.a_2 is thrown.
                if ((source as suspend (Any?) -> Boolean)(value)) {
                    (holder as Ref.ObjectRef<Any?>).element = value
                    throw J3.a_2(this)
                }
            }
            else -> {
                val job = (source as MutableState<Job?>).value
                val t = value as Triple<Boolean, Int, Int> // (pinned, index, offset)
                if (!t.first) return
                // A snap is skipped while the job in source is still active.
                if (job != null && job.isActive) return
                // A triple of (true, 0, 0) is already at the top and is ignored; (true, 3, 40)
                // logs and calls j(0, 0).
                if ((t.second != 0) || (t.third != 0)) {
                    val tag = if (kind == 0) "detail" else "sdetail"
                    AppLogger.log("$tag PIN snap from i=${t.second} o=${t.third}")
                    (holder as LazyListState).j(0, 0)
                }
            }
        }
    }
}
