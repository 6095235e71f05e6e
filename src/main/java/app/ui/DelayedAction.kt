/*
 * Waits 100 ms, then asks the requester for focus, discarding any exception the request throws.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAction(val action: FocusRequester) { suspend fun CoroutineScope.run() { delay(100); runCatching{action.requestFocus()} } }
