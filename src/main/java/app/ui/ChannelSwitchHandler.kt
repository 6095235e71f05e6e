/*
 * Handles a channel pick by first looking for an alternate stream through channelRepoint and
 * repointChannelIds. Depending on lastClickTime, it then calls onChannelChange, calls
 * LiveTvUi.tuneChannel, or gives a SetupPlayer built with the alternate id to F3.D_2.t. Every
 * other holder and array is only passed through to those calls.
 */
package app.ui

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope

// Name: ChannelSwitchHandler
// Responsibility: Handles channel switching logic by trying repoint streams and initiating player setup or delegating channel change.
class ChannelSwitchHandler(
    val channelRepoint: Map<Long, String>,
    val onChannelChange: (Long) -> Unit,
    val scope: CoroutineScope,
    val context: Context,
    val lastClickTime: B.f0_2<UiChannel?>,
    val pendingSwitchTime: LongArray,
    val isPlayingPendingSwitch: BooleanArray,
    val exoPlayer: ExoPlayer,
    val pendingSwitchClickTime: B.f0_2<UiChannel?>,
    val frameRate: B.f0_2<Int>,
    val applyHdResolution: B.f0_2<Int>,
    val brightness: B.f0_2<Int>
) : Function2<UiChannel, List<*>, Unit> {

    override fun invoke(ch: UiChannel, list: List<*>) {
        val channelId = ch.streamId
        // The alternate id takes two lookups: channelRepoint gives a key, and
        // repointChannelIds(context) maps that key to an id. An id equal to the channel's own,
        // such as 7 mapping back to 7, counts as no alternate.
        val alternateId = channelRepoint[channelId]?.let { repointChannelIds(context)[it] }?.takeIf { it != channelId }
        if (alternateId == null) {
            val lastClickedCh = lastClickTime.value
            if (lastClickedCh != null && lastClickedCh.streamId == channelId) {
                onChannelChange(channelId)
            } else {
                LiveTvUi.tuneChannel(pendingSwitchTime, isPlayingPendingSwitch, exoPlayer, context, scope,
                    lastClickTime, pendingSwitchClickTime, frameRate, applyHdResolution, brightness, ch,
                    list)
            }
        } else {
            val lastClickedCh2 = lastClickTime.value
            // A repeat of this choice is detected by matching the alternate id, yet
            // onChannelChange is still given the original channelId.
            if (lastClickedCh2?.streamId == alternateId) {
                onChannelChange(channelId)
            } else {
                F3.D_2.t(scope, null, null,
                    SetupPlayer(ch, list, context, alternateId, pendingSwitchTime, isPlayingPendingSwitch,
                        exoPlayer, scope, lastClickTime, pendingSwitchClickTime, frameRate, applyHdResolution,
                        brightness, null),
                    3
                )
            }
        }
    }
}
