/*
 * Loads two sets on Dispatchers.IO, one after the other, and stores each in its Compose state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetLoaderTask internal constructor(
    private val context: Context,
    private val trackedMovies: MutableState<Set<Any>>,
    private val selectedSeasons: MutableState<Set<Any>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        trackedMovies.value = withContext(Dispatchers.IO, FirstSetLoader(context))
        // Runs only after the first load finishes, so observers can briefly see trackedMovies
        // updated while selectedSeasons still holds its old value.
        selectedSeasons.value = withContext(Dispatchers.IO, SecondSetLoader(context))
    }
}
