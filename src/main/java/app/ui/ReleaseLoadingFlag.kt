/*
 * Runs the channel refresh on the IO dispatcher and can show a spinner flag around it. When shown,
 * the flag is cleared after a 1.5-second hold even if the refresh threw. Any failure is rethrown
 * only after that.
 */
package app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ReleaseLoadingFlag(private val showSpinner: Boolean, private val appContext: Context, private val action: (Any?) -> Any?) : suspend (CoroutineScope) -> Unit {
    /** The form that StartupAction launches. */
    constructor(showSpinner: Boolean, appContext: Context, action: (Any?) -> Any?, completion: Continuation<*>?) : this(showSpinner, appContext, action)

    /**
     * The scope is ignored, so both call forms run the same body.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        if (showSpinner) DefaultStates.secondaryFlagState.value = true
        var failure: Throwable? = null
        try {
            withContext(Dispatchers.IO) { ChannelRefresher.refresh(appContext, action) }
        } catch (e: Throwable) { failure = e }
        // The spinner stays visible for a moment after the work ends.
        if (showSpinner) {
            delay(1500L)
            DefaultStates.secondaryFlagState.value = false
        }
        // Rethrowing after the reset means a failed refresh still clears the spinner.
        failure?.let { throw it }
    }
}
