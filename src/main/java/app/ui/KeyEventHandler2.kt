/*
 * Handles key events for the live TV player screen and returns whether each event was consumed.
 * Every key-down records its time and resumes playback if a resume was armed. While the overlay is
 * visible and no channel is pending, every event is consumed. In that mode back (4) closes the
 * overlay and may restore the strip, and channel up or down tunes the next or previous channel.
 * Outside the overlay, a key-up after the menu opened is swallowed. Back or D-pad down (20) can
 * then restore the strip, close an event picker, clear a pending channel or reset the screen.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.StreamInfo
import app.ui.LiveTvUi.channelKey
import app.ui.LiveTvUi.tuneChannel
import kotlinx.coroutines.CoroutineScope

internal class KeyEventHandler2(
    val player: ExoPlayer,
    val lastKeyPressTime: MutableState<Long?>,
    val resumeOnKey: MutableState<Boolean>,
    val overlayVisible: MutableState<Boolean>,
    val pendingChannel: MutableState<Pair<StreamInfo?, Any?>?>,
    val channelList: MutableState<List<StreamInfo>>,
    val currentChannel: MutableState<StreamInfo?>,
    val channelTimestamps: LongArray,
    val channelFlags: BooleanArray,
    val context: Context,
    val scope: CoroutineScope,
    val focusedItem: MutableState<StreamInfo?>,
    val isFullscreen: MutableState<Boolean>,
    val lastChannelRef: MutableState<Long?>,
    val lastKeyAt: MutableState<Long>,
    val menuOpen: MutableState<Boolean>,
    val returnPending: MutableState<Boolean>,
    val ticketState: MutableState<Long?>,
    val screenState: MutableState<ScreenStateHolder>,
    val stripRef: MutableState<String?>,
    val subReclaimCount: MutableState<Int>,
    val isLive: MutableState<Boolean>,
    val hasStrip: MutableState<Boolean>,
    val previewState: MutableState<LiveEventItemHolder?>,
    val previewJob: FocusRequester,
) : (KeyEvent) -> Boolean {

    override fun invoke(wrapper: KeyEvent): Boolean {
        val event = wrapper.nativeKeyEvent
        if (wrapper.type == KeyEventType.KeyDown) {
            // This runs before any branch returns, so every key-down updates the time, including
            // ones consumed later.
            lastKeyPressTime.value = System.currentTimeMillis()
            if (resumeOnKey.value) {
                resumeOnKey.value = false
                player.play()
            }
        }
        var consumed = false
        // In overlay mode every event is consumed, key-ups included, because this block ends by
        // returning true.
        if (overlayVisible.value && pendingChannel.value == null) {
            if (wrapper.type == KeyEventType.KeyDown) {
                run {
                    val keyCode = event.keyCode
                    if (keyCode == 4) {
                        overlayVisible.value = false
                        // menuOpen makes the check further down swallow the key-up that belongs to
                        // this back press.
                        menuOpen.value = true
                        consumed = true
                        if (returnPending.value) {
                            returnPending.value = false
                            val ticketChannel = ticketState.value
                            // With a ticket channel and a NotSubscribed screen, the strip is
                            // pointed at that channel. Any other screen state bumps the reclaim
                            // counter. NotSubscribed with no ticket does neither.
                            if (ticketChannel != null && screenState.value is NotSubscribed) {
                                stripRef.value = channelKey(ticketChannel)
                                Logger2.log("fullscreen exit: rescued -> ticket chan:$ticketChannel")
                            } else if (screenState.value !is NotSubscribed) {
                                subReclaimCount.value = subReclaimCount.value + 1
                                Logger2.log("fullscreen exit: rescued -> subReclaim")
                            }
                        }
                        return consumed
                    }
                    // Channel up / channel down wrap around the list.
                    if (keyCode == 166) {
                        val channels = channelList.value
                        if (channels.isNotEmpty()) {
                            // indexOfFirst returns -1 when the current channel is not in the list,
                            // and mod keeps the result in 0 until size-1. With size 5, up from
                            // index 4 gives 0 and up from -1 gives 0.
                            val index = channels.indexOfFirst { it.streamId == currentChannel.value?.streamId }
                            tuneChannel(channelTimestamps, channelFlags, player, context, scope, currentChannel, focusedItem, channelList, isFullscreen, lastChannelRef, channels[(index + 1).mod(channels.size)], channelList.value)
                            lastKeyAt.value = System.currentTimeMillis()
                        }
                    } else if (keyCode == 167) {
                        val channels = channelList.value
                        if (channels.isNotEmpty()) {
                            // With index -1 and size 5, (-1 - 1).mod(5) is 3, so down from an
                            // unknown channel lands on the second-to-last entry. Down from index 0
                            // wraps to 4.
                            val index = channels.indexOfFirst { it.streamId == currentChannel.value?.streamId }
                            tuneChannel(channelTimestamps, channelFlags, player, context, scope, currentChannel, focusedItem, channelList, isFullscreen, lastChannelRef, channels[(index - 1).mod(channels.size)], channelList.value)
                            lastKeyAt.value = System.currentTimeMillis()
                        }
                    } else {
                        // Other keys only refresh lastKeyAt, and the event is still consumed by
                        // the return below.
                        lastKeyAt.value = System.currentTimeMillis()
                    }
                }
            }
            return true
        }
        // Swallows the key-up that follows the back press that closed the overlay.
        if (menuOpen.value && wrapper.type == KeyEventType.KeyUp) {
            menuOpen.value = false
            return true
        }
        if (wrapper.type == KeyEventType.KeyDown) {
            // Strip return needs all of these: a remembered channel, no overlay, a NotSubscribed
            // screen, and either live mode or a visible strip outside fullscreen.
            if (lastChannelRef.value != null && !overlayVisible.value && screenState.value is NotSubscribed &&
                (isLive.value || (hasStrip.value && !isFullscreen.value))
            ) {
                when (event.keyCode) {
                    4 -> {
                        // The !! holds because the guard checked for null. The ref is cleared only
                        // after logging, so the log line still shows the channel.
                        stripRef.value = channelKey(lastChannelRef.value!!)
                        Logger2.log("strip return -> chan:${lastChannelRef.value}")
                        lastChannelRef.value = null
                        return true
                    }
                    // D-pad down performs the same strip return as back.
                    20 -> {
                        stripRef.value = channelKey(lastChannelRef.value!!)
                        Logger2.log("strip return -> chan:${lastChannelRef.value}")
                        lastChannelRef.value = null
                        return true
                    }
                    else -> Unit
                }
            }
            if (event.keyCode == 4) {
                // An open event picker is handled before a pending channel. Focus moves back to
                // the preview, and a failure only shows up as ok=false in the log.
                val focused = previewState.value
                if (focused != null) {
                    var ok = false
                    try { previewJob.requestFocus(); ok = true } catch (e: Throwable) {}
                    Logger2.log("live evpicker close -> preview ok=$ok")
                    previewState.value = null
                    consumed = true
                } else {
                    val returnedItem = pendingChannel.value
                    if (returnedItem != null) {
                        // A focus failure is ignored here, and the pending entry is cleared either
                        // way.
                        runCatching { previewJob.requestFocus() }
                        if (screenState.value is NotSubscribed) {
                            val returnTarget = pendingChannel.value?.first
                            if (returnTarget != null) {
                                stripRef.value = channelKey(returnTarget.streamId)
                            }
                        } else {
                            subReclaimCount.value = subReclaimCount.value + 1
                        }
                        pendingChannel.value = null
                        consumed = true
                    } else if (screenState.value !is NotSubscribed) {
                        screenState.value = EmptyFilterOption.instance
                        consumed = true
                    }
                }
            }
        }
        // False lets unhandled keys pass on, including key-ups outside the overlay.
        return consumed
    }
}
