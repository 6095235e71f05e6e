/*
 * Suspending block that, when an error message is present, waits 1.4 seconds and then sets it back
 * to null.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Clears [errorMessage] 1.4 seconds after it was set.
 */
class ErrorAutoClear(
    private val errorMessage: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(it: CoroutineScope) {
        // When no message is set, it returns at once.
        if (errorMessage.value != null) {
            delay(1400L)
            errorMessage.value = null
        }
    }
}
