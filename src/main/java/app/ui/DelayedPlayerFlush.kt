package app.ui

import kotlinx.coroutines.delay
import t.z_2
import t.d
import t.f

// Waits 150 ms, then calls z_2.f with 0 unless both position values are already 0.
internal suspend fun delayedPlayerFlush(playerController: z_2) {
    // Values are read only after the delay, so changes made meanwhile count.
    delay(150)
    if (playerController.d.b.j() != 0 || playerController.d.c.j() != 0) {
        z_2.f(playerController, 0)
    }
}
