// Joins the minified names of package n1 to androidx.media3.exoplayer: ExoPlayerImpl is not public, so its name is
// joined to the ExoPlayer interface that it implements.
package n1

/** setPlayWhenReady. */
fun androidx.media3.exoplayer.ExoPlayer.P(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)

/** getPlayWhenReady. */
fun androidx.media3.exoplayer.ExoPlayer.v(): Boolean = playWhenReady

/** getCurrentPosition. */
fun androidx.media3.exoplayer.ExoPlayer.A(): Long = currentPosition

/** removeListener. */
fun androidx.media3.exoplayer.ExoPlayer.L(listener: androidx.media3.common.Player.Listener) = removeListener(listener)

/** The player's listeners: [Listeners.a] adds one. */
val androidx.media3.exoplayer.ExoPlayer.l: Listeners get() = Listeners(this)
class Listeners(private val player: androidx.media3.exoplayer.ExoPlayer) {
    fun a(listener: androidx.media3.common.Player.Listener) = player.addListener(listener)
}
