/*
 * Handles focus changes on a row card. Every callback mirrors focus into focused. On gaining focus
 * it records the card index and stream id, cancels the previous detail job, and optionally starts
 * a DelayedRefreshJob. It then logs how long focus took after the last key.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.catalog.UiMovie
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Focus-change handler for a row card. */
class FocusRowHandler(
    private val kind: Int,
    private val item: UiMovie,
    private val onFocusLost: (() -> Unit)?,
    private val loadDetails: Boolean,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val rowTitle: String,
    private val focused: MutableState<Boolean>,
    private val cardIndexState: MutableState<Int>,
    private val selectedIdState: MutableState<Long>,
    private val detailJobState: MutableState<Job?>,
    private val context: android.content.Context,
) : (FocusState) -> Unit {
    override fun invoke(f: FocusState) {
        focused.value = f.isFocused
        if (f.isFocused) {
            cardIndexState.value = kind
            selectedIdState.value = item.streamId
            // This runs when focus is gained, not when it is lost.
            onFocusLost?.invoke()
            val id = item.streamId
            // This cancels first, so only the latest focused card's job keeps running; when
            // loadDetails is false, the state keeps the cancelled job.
            detailJobState.value?.cancel(null)
            if (loadDetails) {
                detailJobState.value = scope.launch {
                    DelayedRefreshJob(context, item)()
                }
            }
            // The logged delay is uptimeMillis minus KeyEvents.lastKeyTime, so a key at 1000 and
            // focus at 1180 logs "+180ms".
            val formatted = KeyEvents.lastKey
            AppLogger.log(
                "focus row='$rowTitle' card=$kind id=$id after " + formatted + "+${android.os.SystemClock.uptimeMillis() - KeyEvents.lastKeyTime}ms"
            )
        }
    }
}
