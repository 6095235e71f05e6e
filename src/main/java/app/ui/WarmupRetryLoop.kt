package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusManager

// Resets the warmer, waits for CountryNameTables, lets three frames pass
// and returns the current result state.
internal suspend fun warmupRetryLoop(
    cacheWarmer: FocusManager,
    dataSource: FocusRequester,
    resultState: MutableState<Boolean>,
): Boolean {
    cacheWarmer.a()
    CountryNameTables.awaitReady(dataSource, null)
    // resultState is read only after three frames, so updates applied during them are returned.
    repeat(3) { withFrameNanos { } }
    return resultState.value
}
