package app.ui

import androidx.compose.runtime.MutableState
import app.media.ui.ServerConfig
import kotlinx.coroutines.delay

/**
 * Restores the last live channel: when a restore key is stored, the player state is
 * [NotSubscribed] and no restore is running, it sets [restoredId] and waits for it
 * to be cleared.
 */
class LiveRestoreChecker(
    private val playerState: MutableState<SubscriptionState>,
    private val isRestoring: MutableState<Boolean>,
    private val restoredId: MutableState<String?>,
) {
    /** The check as the library refresh's frame builds it (with its continuation). */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        playerState: MutableState<SubscriptionState>, isRestoring: MutableState<Boolean>, restoredId: MutableState<String?>,
        completion: kotlin.coroutines.Continuation<*>?,
    ) : this(playerState, isRestoring, restoredId)

    /**
     * Polls [restoredId] up to 15 times, 100 ms apart.
     *
     * Returns `true` once [restoredId] has been cleared, `false` if nothing was
     * restored or it was still set after the last poll.
     */
    suspend fun check(): Boolean {
        val resource = ServerConfig.restoreKey ?: return false
        // Skips when a subscription already exists or a restore is in progress.
        if (playerState.value !is NotSubscribed || isRestoring.value) return false
        restoredId.value = LiveTvUi.channelKey(resource)
        AppLogger.log("live restore -> ${restoredId.value}")
        // Waits at most about 1.5 s, with the first check made without delay.
        repeat(15) {
            // Another component is expected to clear restoredId when the restore is handled.
            restoredId.value ?: return true
            delay(100)
        }
        return false
    }
}
