package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

class ClaimHeroRetry(
    private val scope: CoroutineScope,
    private val tileOutput: FocusRequester,
    private val hero: MutableState<List<HeroUi>>,
    private val store: LaneState,
    private val autoClaimed: MutableState<Boolean>,
) : suspend () -> Boolean {
    /** The claim as a job hands it on, with the job's [completion]; the claim runs when it is invoked. */
    constructor(
        scope: CoroutineScope, tileOutput: FocusRequester, hero: MutableState<List<HeroUi>>, store: LaneState,
        autoClaimed: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(scope, tileOutput, hero, store, autoClaimed)

    /**
     * Returns false if the generation changed during the wait; otherwise returns whatever
     * autoClaimed holds after the frames pass.
     */
    override suspend fun invoke(): Boolean {
        // Wait up to 3s for the hero list to fill. The generation is snapshotted first
        // so that a user action during the wait can be detected.
        val waited0 = 0
        var waited = waited0
        val gen = PriorityRetryGate.generation.get()
        // Thirty polls of 100 ms cap the wait near 3 s; a still-empty list does not stop the
        // claim.
        while (hero.value.isEmpty() && waited < 30) { delay(100); waited++ }
        // The generation moved while waiting: the user acted, so give up.
        if (PriorityRetryGate.generation.get() != gen) {
            AppLogger.log("sworld claim voided by user (waited=$waited)")
            return false
        }
        // Failures here are ignored.
        runCatching {
            store.scrollToItem(0, 0)
        }
        awaitReadyWithRetry(tileOutput, null)
        // Let a few frames pass before reading the result.
        repeat(3) { withFrameNanos { } }
        AppLogger.log("sworld claim hero=${hero.value.size} waited=$waited focused=${autoClaimed.value}")
        return autoClaimed.value
    }
}
