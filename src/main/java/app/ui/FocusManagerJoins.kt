// Joins the focus manager's member that the app's screens and tasks call by its minified name.
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** clearFocus: the focus leaves the screen's focused node. */
fun S.k_2.a() = clearFocus()

/** The push's focus drop as ScreenFunction launches it ([completion] is the launch's, null there): [StopAfterDelay]. */
fun StopAfterDelay(stopper: S.i_2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { StopAfterDelay(stopper) }
