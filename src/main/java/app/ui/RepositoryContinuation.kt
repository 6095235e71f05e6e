/*
 * Resumes MovieStore.refresh after a suspension: it stores the incoming result and calls refresh
 * again, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.coroutines.Continuation
import p3.c_2 as ContinuationImpl
import kotlin.jvm.internal.Ref

/** Continuation state of [MovieStore.refresh]. */
class RepositoryContinuation(
    private val store: MovieStore,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var savedLong: Long = 0L
    var resultRef: Ref.ObjectRef<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit of label is set, so its lower bits stay intact for refresh.
        this.label = label or Int.MIN_VALUE
        return store.refresh(null, this)
    }
}
