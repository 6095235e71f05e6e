// Joins the focus manager's member that the app's screens and tasks call by its minified name.
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.compose.ui.focus.FocusManager

/** clearFocus: the focus leaves the screen's focused node. */
fun FocusManager.a() = clearFocus()

/** The push's focus drop as ScreenFunction launches it ([completion] is the launch's, null there): [StopAfterDelay]. */
fun StopAfterDelay(stopper: FocusManager, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { StopAfterDelay(stopper) }
