package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.delay
import java.util.HashMap
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusManager

/**
 * Checks that the search key doorway can be reached: up to 12 attempts, each one
 * resolving the node for the clicked key, letting three frames pass and then
 * looking at the verified label.
 */
private suspend fun DoorwayVerifier(
    stressReports: MutableState<Int>,
    trustedTaps: FocusManager,
    nodeRegistry: HashMap<String, FocusRequester>,
    anchorTag: FocusRequester,
    clickedLabel: MutableState<String>,
    verifiedLabel: MutableState<String>,
) {
    // Zero or negative reports skip the check entirely.
    if (stressReports.value <= 0) return
    var attempt = 0
    while (attempt < 12) {
        trustedTaps.a()
        // An unregistered clicked label falls back to the anchor node.
        val node = nodeRegistry[clickedLabel.value] ?: anchorTag
        AppTheme.awaitReadyWithRetry(node, null)
        repeat(3) { withFrameNanos { } }   // wait three frames before checking
        // An empty label means not verified yet.
        if (verifiedLabel.value.isNotEmpty()) {
            AppLogger.log("search doorway VERIFIED key=${verifiedLabel.value}")
            return
        }
        // Worst case is twelve attempts, each waiting three frames plus 100 ms.
        delay(100)
        attempt++
    }
    AppLogger.log("search doorway NEVER verified")
}
