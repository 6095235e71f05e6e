// Joins the minified names of package n1 to androidx.media3.exoplayer: ExoPlayerImpl is not public, so its name is
// joined to the ExoPlayer interface that it implements.
package n1

typealias D_2 = androidx.media3.exoplayer.ExoPlayer

/** setPlayWhenReady. */
fun D_2.P(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)
