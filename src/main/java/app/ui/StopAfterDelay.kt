package app.ui

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Run after a screen is pushed: once its first frames are drawn, the focus left on the previous screen is dropped. */
class StopAfterDelay(private val focusManager: FocusManager, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(50)
        focusManager.clearFocus()
    }
}
