/*
 * Runs a ProfileCache block on the IO dispatcher, passing it the app context and the resume state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheLoader(val appContext: Context, val resumeState: MutableState<Any?>) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // withContext suspends the caller until that block completes.
        withContext(Dispatchers.IO, ProfileCache(appContext, resumeState))
    }
}
