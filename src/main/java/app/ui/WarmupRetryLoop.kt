package app.ui

import S.i_2
import S.k_2
import S.q
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos

// Resets the warmer, waits for CountryNameTables, lets three frames pass
// and returns the current result state.
internal suspend fun warmupRetryLoop(
    cacheWarmer: i_2,
    dataSource: q,
    resultState: MutableState<Boolean>,
): Boolean {
    (cacheWarmer as k_2).a()
    CountryNameTables.awaitReady(dataSource, null)
    // resultState is read only after three frames, so updates applied during them are returned.
    repeat(3) { withFrameNanos { } }
    return resultState.value
}
