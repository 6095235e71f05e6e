package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope

/** The saved repoints ("repoints" prefs): a network's name -> the stream id of the copy it now plays. */
fun repointChannelIds(context: Context): Map<String, Long> = CountryRegistry.loadRepointCountries(context)

/**
 * The job that tunes [alternateId], the copy a repoint names in place of [channel]: PlayerSetupJob reads that
 * channel off the main thread (falling back to [channel]) and tunes it with [channels] as the list.
 */
@Suppress("UNCHECKED_CAST")
fun SetupPlayer(
    channel: UiChannel, channels: List<*>, context: Context, alternateId: Long, tuneState: LongArray,
    flags: BooleanArray, player: ExoPlayer, scope: CoroutineScope, current: MutableState<*>, focused: MutableState<*>,
    channelList: MutableState<*>, fullscreen: MutableState<*>, tunedId: MutableState<*>, completion: Any?,
): suspend CoroutineScope.() -> Unit = {
    PlayerSetupJob(channel, channels as List<Any>, context, alternateId, tuneState, flags, player, scope,
        current as MutableState<Any?>, focused as MutableState<Any?>, channelList as MutableState<Any?>,
        fullscreen as MutableState<Any?>, tunedId as MutableState<Any?>)()
}
