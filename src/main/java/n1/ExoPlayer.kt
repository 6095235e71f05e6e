// Joins the minified names of package n1 to androidx.media3.exoplayer: ExoPlayerImpl is not public, so its name is
// joined to the ExoPlayer interface that it implements.
package n1

typealias D_2 = androidx.media3.exoplayer.ExoPlayer

/** setPlayWhenReady. */
fun D_2.P(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)

/** getPlayWhenReady. */
fun D_2.v(): Boolean = playWhenReady

/** getCurrentPosition. */
fun D_2.A(): Long = currentPosition

/** removeListener. */
fun D_2.L(listener: androidx.media3.common.Player.Listener) = removeListener(listener)

/** The player's listeners: [Listeners.a] adds one. */
val D_2.l: Listeners get() = Listeners(this)
class Listeners(private val player: D_2) {
    fun a(listener: androidx.media3.common.Player.Listener) = player.addListener(listener)
}
