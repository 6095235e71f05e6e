/*
 * Tries to take focus up to ten times, 100 ms apart, and stops at the first request that does not
 * throw.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetryLoop2(val retryAction: FocusRequester) { suspend fun CoroutineScope.run() { repeat(10){ val gainedFocus=runCatching{retryAction.requestFocus()}.isSuccess; if(gainedFocus)return else delay(100) } } }
