/*
 * Waits for the id's release, lets two frames pass, then focuses its handle if one is registered;
 * failures in either step are ignored.
 */
package app.ui

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

internal class ReleaseHandles(val store: CallbackMap, val id: Int, val handles: MutableMap<Int, FocusRequester>) {
    suspend fun run() {
        runCatching { store.awaitRelease(id) }
        // Let two frames pass before using the handle.
        repeat(2) { withFrameNanos { } }
        runCatching { handles[id]?.requestFocus() }
    }
}
