package app.ui

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [MovieStore.refresh] in the form that its saved-state frame ([RepositoryContinuation]) resumes: a first call runs
 * the library refresh of [context] with the frame as its completion; when the refresh ends, the frame re-enters here
 * and its result (the [RefreshResult], or the failure) goes on to [continuation].
 */
@Suppress("UNCHECKED_CAST")
fun MovieStore.refresh(context: Context?, continuation: Continuation<Any?>): Any? {
    if (continuation is RepositoryContinuation && continuation.label and Int.MIN_VALUE != 0) {
        continuation.label -= Int.MIN_VALUE
        return (continuation.result as Result<Any?>).getOrThrow()
    }
    val frame = RepositoryContinuation(this, continuation)
    frame.label = 1
    return suspend { refresh(context!!) }.startCoroutineUninterceptedOrReturn(frame)
}
