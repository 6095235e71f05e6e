package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import app.media.ui.ServerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The live TV screen's holder: its stream addresses, channel keys and names, and the tune that plays a channel. */
object LiveTvUi {
    /** Quality tokens, matched as whole words in any case (the tags that LiveHomeLoader groups rows by). */
    @JvmField
    val QUALITY_TAG_REGEX = Regex("\\b(8K|UHD|4K|FHD|HD|HEVC|LOW|SD)\\b", RegexOption.IGNORE_CASE)

    /** A channel's name without its prefix and quality tags, lower case: the name that copies of a channel share. */
    @JvmStatic
    fun normalizeName(name: String): String = LiveHomeLoader.normalizeTitle(QUALITY_TAG_REGEX, name)

    /** The key of a live channel in the screen's selection and focus states. */
    @JvmStatic
    fun channelKey(streamId: Long): String = "live:$streamId"

    /** The provider's address of a live stream for the saved account. */
    @JvmStatic
    fun streamUrl(streamId: Long): String =
        "${ServerConfig.baseUrl}/live/${ServerConfig.username}/${ServerConfig.password}/$streamId.m3u8"

    /**
     * Plays [channel]: it becomes the current and focused channel, [channels] the list that CH+/CH- walk, [tunedId]
     * its id; the player loads its stream, [tuneState] holds the tune time (index 1 until the first frame clears it),
     * and the channel is kept as the last one ("live.lastChannel") and in the watch history.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun tuneChannel(
        tuneState: LongArray, flags: BooleanArray, player: ExoPlayer, context: Context, scope: CoroutineScope,
        current: MutableState<*>, focused: MutableState<*>, channelList: MutableState<*>, fullscreen: MutableState<*>,
        tunedId: MutableState<*>, channel: UiChannel, channels: List<*>,
    ) {
        AppLogger.log("live tune ${channel.streamId} ${channel.name}")
        (current as MutableState<Any?>).value = channel
        (focused as MutableState<Any?>).value = channel
        (channelList as MutableState<Any?>).value = channels
        (tunedId as MutableState<Any?>).value = channel.streamId
        tuneState[0] = System.currentTimeMillis()
        tuneState[1] = tuneState[0]
        player.setMediaItem(MediaItem.fromUri(streamUrl(channel.streamId)))
        player.prepare()
        player.playWhenReady = true
        context.getSharedPreferences("ui", Context.MODE_PRIVATE).edit().putLong("live.lastChannel", channel.streamId).apply()
        scope.launch(Dispatchers.IO) { LiveHistoryRecorder(context.applicationContext, channel).record() }
    }
}
