/*
 * Handles key-down events for a player screen and reports whether each event was consumed. An
 * error state takes priority: confirm keys reload the media and restart playback, Back calls
 * onBack, and every key is consumed. Otherwise each Back press clears one layer: first the
 * controls, then the lock, then D-pad mode, then onBack. Other keys record an interaction and,
 * unless D-pad mode or the lock is active, map to seeks, a pause or play/pause.
 */
package app.ui

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.playback.markInteraction
import app.playback.playPause
import app.playback.seekRelative
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

internal class KeyEventHandler(
    private val mediaUri: String?,
    private val player: ExoPlayer,
    private val onBack: (() -> Unit)?,
    private val locked: Boolean,
    private val errorMessage: MutableState<String?>,
    private val retryRequested: MutableState<Boolean>,
    private val controlsVisible: MutableState<Boolean>,
    private val overlayDismissed: MutableState<Boolean>,
    private val seekOffsets: LongArray,
    private val lockDismissed: MutableState<Boolean>,
    private val dpadActive: MutableState<Boolean>
) : (ComposeKeyEvent) -> Boolean {
    override fun invoke(wrapper: ComposeKeyEvent): Boolean {
        val keyEvent = wrapper.nativeKeyEvent
        // Key-up and other event types return false, so they are not consumed.
        if (wrapper.type != KeyEventType.KeyDown) return false
        val keyCode = keyEvent.keyCode
        if (errorMessage.value != null) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    AppLogger.log("play ERROR retry")
                    errorMessage.value = null
                    retryRequested.value = true
                    // With no mediaUri the current item is kept, and only prepare is repeated.
                    mediaUri?.let { player.setMediaItem(MediaItem.fromUri(it)) }
                    player.prepare()
                    player.setPlayWhenReady(true)
                }
                KeyEvent.KEYCODE_BACK -> onBack?.invoke()
            }
            // Any key pressed while the error is shown is consumed, even a key with no action.
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return when {
                controlsVisible.value -> {
                    controlsVisible.value = false
                    overlayDismissed.value = true
                    markInteraction(seekOffsets)
                    true
                }
                locked -> {
                    lockDismissed.value = true
                    markInteraction(seekOffsets)
                    true
                }
                dpadActive.value -> {
                    dpadActive.value = false
                    markInteraction(seekOffsets)
                    true
                }
                // Back passes to the host only when no overlay, lock or D-pad state remains, and
                // the final false leaves the key to the system.
                onBack != null -> {
                    onBack.invoke()
                    true
                }
                else -> false
            }
        }
        markInteraction(seekOffsets)
        // Once D-pad mode is set, later keys are left to other handlers. For example, LEFT seeks
        // back 10 s and sets dpadActive, so a second LEFT returns false until Back clears the
        // mode.
        if (dpadActive.value || locked) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                seekRelative(player, seekOffsets, -10000L)
                dpadActive.value = true
                true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                seekRelative(player, seekOffsets, 10000L)
                dpadActive.value = true
                true
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Center and Enter only pause, never toggle, and they also enter D-pad mode.
                player.setPlayWhenReady(false)
                dpadActive.value = true
                true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                playPause(player, seekOffsets)
                true
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                dpadActive.value = true
                true
            }
            // Media fast-forward and rewind jump 30 s and, unlike the D-pad seeks, leave
            // dpadActive unchanged.
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                seekRelative(player, seekOffsets, 30000L)
                true
            }
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                seekRelative(player, seekOffsets, -30000L)
                true
            }
            else -> false
        }
    }
}
