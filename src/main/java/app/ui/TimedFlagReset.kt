package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Shows a flag for four seconds when the tracked value is positive. */
class TimedFlagReset(
    private val catchupProgrammeId: MutableState<Long>,
    private val epgShowUpcoming: MutableState<Boolean>
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // Zero or a negative id leaves the flag untouched.
        if (catchupProgrammeId.value > 0L) {
            epgShowUpcoming.value = true
            delay(4000L)
            epgShowUpcoming.value = false
        }
    }
}
