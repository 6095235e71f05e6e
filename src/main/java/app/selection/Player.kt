// Joins the minified names of package app.selection to androidx.media3.common: Player.Listener and PlaybackException.
package app.selection

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

typealias H_2 = PlaybackException

/** errorCode. */
val H_2.i: Int get() = errorCode

/** errorCodeName ("ERROR_CODE_…"). */
fun H_2.a(): String = errorCodeName

/**
 * Player.Listener under the names the app's listeners implement: [A] play-when-ready changed (reason, flag), [B] an
 * error, [E] is-playing changed, [c] the playback state.
 */
interface L_2 : Player.Listener {
    fun A(value: Int, flag: Boolean) {}
    fun B(error: H_2) {}
    fun E(flag: Boolean) {}
    fun c(state: Int) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = A(reason, playWhenReady)
    override fun onPlayerError(error: PlaybackException) = B(error)
    override fun onIsPlayingChanged(isPlaying: Boolean) = E(isPlaying)
    override fun onPlaybackStateChanged(playbackState: Int) = c(playbackState)
}
