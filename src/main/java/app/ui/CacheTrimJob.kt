package app.ui

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.grid.LazyGridState

/** Moves the loader back before [key], then refocuses the entry for [key]. */
internal class CacheTrimJob(
    private val loader: LazyGridState,
    private val attempt: Int,
    private val key: Int,
    private val cache: HashMap<Int, FocusRequester>,
) {
    suspend fun run() {
        // Step back 10 entries when attempt is positive, otherwise 5, never below 0.
        val half = if (attempt > 0) 10 else 5
        // Example: key 7 with attempt 0 gives 2; key 3 gives 0.
        val cutoff = if (Integer.signum(key - half) < 0) 0 else key - half
        // A trim failure is swallowed, so the refocus still runs.
        runCatching {
            loader.trimTo(cutoff)
        }
        // Wait two frames before refocusing.
        repeat(2) { withFrameNanos { } }
        runCatching {
            // A key with no entry does nothing; focus failures are ignored.
            cache[key]?.requestFocus()
        }
    }
}
