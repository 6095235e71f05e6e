// Joins the minified names of package K1 to androidx.media3.common.
package K1

typealias e_2 = androidx.media3.common.BasePlayer

/** isPlaying. */
fun e_2.g(): Boolean = isPlaying
