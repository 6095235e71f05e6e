// The player's control steps under the names that the player's key handler imports; MediaUtils holds them.
package app.playback

import androidx.media3.exoplayer.ExoPlayer
import app.media.ui.MediaUtils

/** Stamps a user interaction with the controls ([stamps] index 0). */
fun markInteraction(stamps: LongArray) = MediaUtils.stampUptime(stamps)

/** Toggles play and pause, stamping the interaction. */
fun playPause(player: ExoPlayer, stamps: LongArray) = MediaUtils.togglePlayPause(player, stamps)

/** Seeks by [deltaMs], not before the start, stamping the interaction. */
fun seekRelative(player: ExoPlayer, stamps: LongArray, deltaMs: Long) = MediaUtils.seekRelative(player, stamps, deltaMs)
