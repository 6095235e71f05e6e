package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the channel with [streamId] and tunes it as the only entry of its
 * list; does nothing if no such channel exists.
 */
internal suspend fun restorePlayback(
    context: Context,
    streamId: Long,
    epgData: LongArray,
    tunedIdx: BooleanArray,
    player: ExoPlayer,
    scope: CoroutineScope,
    playingTitle: MutableState<Any?>,
    currentProgram: MutableState<Any?>,
    nextProgram: MutableState<Any?>,
    epg: MutableState<Any?>,
    epgProgress: MutableState<Any?>
) {
    val ch = DatabaseProvider.getDatabase(context).getDao().getById(streamId) ?: return
    // The channel found is passed both as the one to tune and as the only member of a one-element
    // list.
    LiveTvUi.tuneChannel(epgData, tunedIdx, player, context, scope, playingTitle, currentProgram, nextProgram, epg, epgProgress, ch, listOf(ch))
}
