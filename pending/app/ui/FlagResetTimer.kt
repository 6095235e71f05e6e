/*
 * Keeps a visible flag in step with Settings: it turns the flag on when visibility and thumbs are
 * both set, and when thumbs is off it hides a shown flag and raises hideState.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class FlagResetTimer(
    private val visibleState: MutableState<Boolean>,
    private val hideState: MutableState<Boolean>,
) {
    suspend fun run() {
        val initialState = Settings.visibility.value
        val needsMore = initialState && Settings.thumbs.value
        if (needsMore) {
            visibleState.value = true
        }
        if (!Settings.thumbs.value && visibleState.value) {
            visibleState.value = false
            hideState.value = true
            // Because run suspends here for 3000 ms, a caller that awaits it resumes only after
            // hideState is false again.
            delay(3000)
            hideState.value = false
        }
    }
}
