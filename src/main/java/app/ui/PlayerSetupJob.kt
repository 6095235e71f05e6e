/*
 * Resolves a channel through FavoriteRemover on the IO dispatcher, using fallbackItem when that
 * yields null. It then hands the channel, playlist, shared arrays and state holders to
 * LiveTvUi.tuneChannel. The caller suspends until both steps finish.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Resolves the channel by id off the main thread, then tunes the player to it. */
class PlayerSetupJob(
    private val fallbackItem: UiChannel,
    private val playlist: List<Any>,
    private val context: Context,
    private val movieId: Long?,
    private val positions: LongArray,
    private val flags: BooleanArray,
    private val player: ExoPlayer,
    private val scope: CoroutineScope,
    private val playbackState: MutableState<Any?>,
    private val positionState: MutableState<Any?>,
    private val durationState: MutableState<Any?>,
    private val speedState: MutableState<Any?>,
    private val trackState: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        // movieId must be non-null, because FavoriteRemover applies !! to it; a null result is
        // replaced by fallbackItem.
        val resolved = withContext(Dispatchers.IO) {
            // Database lookup off the main thread; may return null.
            FavoriteRemover(context, movieId)()
        } as UiChannel? ?: fallbackItem
        // positions and flags are passed as the same array objects, so writes made by tuneChannel
        // are visible to their owners.
        LiveTvUi.tuneChannel(positions, flags, player, context, scope, playbackState, positionState, durationState, speedState, trackState, resolved, playlist)
    }
}
