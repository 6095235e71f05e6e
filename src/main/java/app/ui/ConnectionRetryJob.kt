package app.ui

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

class ConnectionRetryJob(
    private val scope: CoroutineScope,
    private val session: FocusRequester,
    private val checkState: MutableState<(suspend () -> Boolean)?>,
    private val resultState: MutableState<Boolean>,
) {
    suspend fun run(): Boolean {
        val alive = try {
            // A missing check, a thrown exception other than cancellation or a false result all
            // count as not alive and trigger recovery.
            checkState.value?.invoke() ?: false
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            false
        }
        if (!alive) {
            AppTheme.recover(session, null)
        }

        // Let three frames pass before reading the result.
        repeat(3) {
            withFrameNanos { }
        }

        // This is read only after the frames have passed, so it can reflect what recovery set
        // meanwhile.
        return resultState.value
    }
}
