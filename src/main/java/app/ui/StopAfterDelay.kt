package app.ui

import app.catalog.MixedFunction
import kotlin.coroutines.coroutineContext
import androidx.compose.ui.focus.FocusManager

// Name: StopAfterDelay
// Responsibility: Waits on the frame clock of the current coroutine context, then calls a() on the given handle.
suspend fun StopAfterDelay(stopper: FocusManager) {
    // a() runs only after this call returns; cancellation while waiting skips it.
    B.d_2.H(coroutineContext)
        .W(MixedFunction(12))

    stopper.a()
}
