package app.ui

import app.catalog.MixedFunction
import kotlin.coroutines.coroutineContext

// Name: StopAfterDelay
// Responsibility: Waits on the frame clock of the current coroutine context, then calls a() on the given handle.
suspend fun StopAfterDelay(stopper: S.i_2) {
    // a() runs only after this call returns; cancellation while waiting skips it.
    B.d_2.H(coroutineContext)
        .W(MixedFunction(12))

    (stopper as S.k_2).a()
}
