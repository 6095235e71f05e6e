package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * Never returns. It stops only when its coroutine is cancelled.
 */
suspend fun ParentalLockTimerJob(context: Context, lockState: MutableState<Long>) {
    // Re-check every 500ms so the countdown ticks; SharedPreferences sends no change event here.
    while (true) {
        // A missing key reads as 0, which counts as unlocked.
        val lockUntil = context.getSharedPreferences("parental", 0).getLong("lockUntil", 0L)
        // Whole seconds left, never below 0. 1500 ms left gives 1.
        val remaining = max(0L, (lockUntil - System.currentTimeMillis()) / 1000)
        lockState.value = remaining
        delay(500)
    }
}
