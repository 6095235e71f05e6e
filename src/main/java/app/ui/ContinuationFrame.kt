package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A coroutine frame of the package: [invokeSuspend] gets the raw outcome that resumes it (the value, or the failure
 * as createFailure holds it) and returns its own outcome, or COROUTINE_SUSPENDED while it waits; a finished outcome
 * (or what it throws) resumes [completion].
 */
abstract class ContinuationFrame(private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.fold({ it }, { android.support.v4.media.session.b_2.C(it) }))
        } catch (t: Throwable) {
            completion?.resumeWith(Result.failure(t))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion?.resumeWith(Result.success(outcome))
    }
}
