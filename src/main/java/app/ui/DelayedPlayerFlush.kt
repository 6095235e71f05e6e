package app.ui

import kotlinx.coroutines.delay
import t.d
import t.f
import androidx.compose.foundation.lazy.LazyListState

// Waits 150 ms, then calls LazyListState.f with 0 unless both position values are already 0.
internal suspend fun delayedPlayerFlush(playerController: LazyListState) {
    // Values are read only after the delay, so changes made meanwhile count.
    delay(150)
    if (playerController.d.b.j() != 0 || playerController.d.c.j() != 0) {
        LazyListState.f(playerController, 0)
    }
}
