/*
 * Sends through BrainDestination on the IO dispatcher, then reports the outcome in statusFlow and
 * clears sendingFlow. Implementing a suspend function type lets the task be called directly with a
 * scope.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SendStatusTask(
    private val statusFlow: MutableState<String>,
    private val sendingFlow: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /** The form that ActionRunner launches. */
    constructor(statusFlow: MutableState<String>, sendingFlow: MutableState<Boolean>, completion: Continuation<*>?) : this(statusFlow, sendingFlow)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(coroutineScope: CoroutineScope) {
            val r = withContext(Dispatchers.IO) {
                BrainDestination.send()
            }
            // Any non-null result counts as success and shows the local time, as in "Sent ✓  3:05
            // PM".
            statusFlow.value = if (r != null)
                "Sent \u2713  " + SimpleDateFormat("h:mm a", Locale.US).format(Date())
            else "Could not send \u2014 try again"
            sendingFlow.value = false
    }
}
