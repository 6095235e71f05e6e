package app.ui

import android.os.SystemClock
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/**
 * Key predicates: mode 0 matches confirm keys within 400 ms of the stored time,
 * other modes match D-pad presses that follow the previous one within 150 ms.
 */
internal class KeyDebounceFilter(
    private val lastRecordingKeyMs: LongArray,
    private val mode: Int,
) : kotlin.jvm.functions.Function1<KeyEvent, Boolean> {
    override fun invoke(e: KeyEvent): Boolean {
        return when (this.mode) {
            0 -> {
                val keyCode = e.nativeKeyEvent.keyCode
                (keyCode == 23 || keyCode == 66) &&
                        SystemClock.uptimeMillis() - lastRecordingKeyMs[0] < 400
            }
            else -> {
                if (e.type == KeyEventType.KeyDown &&
                    e.nativeKeyEvent.keyCode in 19..22
                ) {
                    val now = SystemClock.uptimeMillis()
                    if (now - lastRecordingKeyMs[0] < 150) return true
                    lastRecordingKeyMs[0] = now
                }
                false
            }
        }
    }
}
