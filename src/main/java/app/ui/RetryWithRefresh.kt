package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import t.z_2
import androidx.compose.ui.focus.FocusRequester

// Moves the player lane to index 0 (errors ignored), waits for
// CountryNameTables, lets three frames pass and returns the current result state.
internal suspend fun retryWithRefresh(
    scope: CoroutineScope,
    refresher: FocusRequester,
    playerController: z_2,
    resultState: MutableState<Boolean>,
): Boolean {
    // runCatching keeps a failed move from skipping the wait and result read that follow.
    runCatching { playerController.j(0, 0) }
    CountryNameTables.awaitReady(refresher, null)
    repeat(3) { withFrameNanos { } }
    return resultState.value
}
