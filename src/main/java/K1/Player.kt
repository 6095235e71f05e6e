// Joins the minified names of package K1 to androidx.media3.common.
package K1

/** isPlaying. */
fun androidx.media3.common.BasePlayer.g(): Boolean = isPlaying
