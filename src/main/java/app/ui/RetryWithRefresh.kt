package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.LazyListState

// Moves the player lane to index 0 (errors ignored), waits for
// CountryNameTables, lets three frames pass and returns the current result state.
internal suspend fun retryWithRefresh(
    scope: CoroutineScope,
    refresher: FocusRequester,
    playerController: LazyListState,
    resultState: MutableState<Boolean>,
): Boolean {
    // runCatching keeps a failed move from skipping the wait and result read that follow.
    runCatching { playerController.j(0, 0) }
    CountryNameTables.awaitReady(refresher, null)
    repeat(3) { withFrameNanos { } }
    return resultState.value
}
