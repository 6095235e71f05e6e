/*
 * Draws a TV-style playback overlay over the video. It shows a title block at top-left and a
 * focusable seek bar with elapsed and total time. A bottom row holds buttons for aspect mode, an
 * audio/subtitle menu, 30-second skips, play/pause and episode switching. PlayerControlsOverlay
 * takes all its state as constructor arguments, so Render only reads and writes state owned by its
 * caller and sends commands straight to the ExoPlayer. Most user actions first write the current
 * uptime into offsets[0], then act, and seeks and play toggles do nothing when player is null.
 * Render must be called inside an AnimatedVisibility content block, since it extends
 * AnimatedVisibilityScope.
 */
package app.ui

import android.content.Context
import android.os.SystemClock
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import app.media.ui.PlayerButton
import app.media.ui.formatDuration
import app.media.ui.switchEpisode

/**
 * Holds no state of its own. The MutableState arguments are shared with the caller, which sees
 * every change Render makes, such as a new aspectMode, subtitleTrackState set to true, or the
 * track selection states cleared. Of offsets, only index 0 is written here.
 */
class PlayerControlsOverlay(
    private val info: PlaybackInfo,
    private val isPaused: MutableState<Boolean>,
    private val offsets: LongArray,
    private val player: ExoPlayer?,
    private val positionMillis: MutableState<Long>,
    private val durationMillis: MutableState<Long>,
    private val episodes: List<*>,
    private val onTrackSelect: ((index: Int, isSubtitle: Boolean, groupIndex: Int) -> Unit)?,
    private val trackMenuModifier: FocusRequester,
    private val aspectMode: MutableState<Int>,
    private val selectedTrack: MutableState<Pair<String, Int>?>,
    private val trackSelection: MutableState<Pair<List<String>, List<String>>?>,
    private val subtitleTrackState: MutableState<Boolean>,
    private val playPauseModifier: FocusRequester,
    private val isPlaying: MutableState<Boolean>,
    private val playPauseFocused: MutableState<Boolean>,
    private val onPreviousEpisode: (() -> Unit)?,
    private val onNextEpisode: (() -> Unit)?,
    private val context: Context,
    private val episodeSelection: MutableState<Int>,
    private val seriesTitle: String,
    private val episodeId: Long?
) {
    /**
     * Re-reads positionMillis, durationMillis, isPaused, isPlaying and aspectMode on every
     * recomposition, so the caller updating those states is what moves the bar and flips labels.
     */
    @Composable
    fun AnimatedVisibilityScope.Render() {
        // The vertical gradient darkens the top (78% opaque) and the bottom (92%), and leaves 38%
        // to 60% of the height clear, so text stays readable without covering the middle of the
        // picture.
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0f to PlayerColors.background.copy(alpha = 0.78f),
                    0.38f to Color.Transparent,
                    0.6f to Color.Transparent,
                    1f to PlayerColors.background.copy(alpha = 0.92f)
                )
            )
        ) {
            Column(modifier = Modifier.padding(start = 52.dp, top = 40.dp)) {
                // A fixed 780dp width with at most two lines wraps long titles instead of letting
                // them run across the whole screen.
                Text(info.title, modifier = Modifier.width(780.dp), color = PlayerColors.text, fontSize = 26.sp, fontWeight = FontWeight.Bold, maxLines = 2)
                Spacer(Modifier.height(6.dp))
                Text(info.subtitle, color = PlayerColors.accent, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                // The third line and its spacer appear only when line3 is not null.
                info.line3?.let {
                    Spacer(Modifier.height(3.dp))
                    Text(it, color = PlayerColors.text.copy(alpha = 0.85f), fontSize = 15.sp)
                }
                Spacer(Modifier.height(12.dp))
                // Driven by isPaused, a state separate from isPlaying, which drives the play
                // button glyph.
                if (isPaused.value) Text("▐▐  PAUSED", color = PlayerColors.accent, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }

            Column(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 52.dp).padding(bottom = 34.dp)
            ) {
                // Remembered inside this Column, so it resets if the overlay leaves composition.
                // It controls the bar thickness and the ring cursor.
                var rewindFocus by remember { mutableStateOf(false) }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(formatDuration(positionMillis.value), color = PlayerColors.text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    // The seek bar itself is focusable and handles D-pad keys. Only KeyDown events
                    // act, and returning true consumes the key. Every other key returns false, so
                    // keys such as Up and Down pass on to focus handling.
                    Box(
                        modifier = Modifier.weight(1f).padding(horizontal = 14.dp).height(22.dp)
                            .onFocusChanged { rewindFocus = it.isFocused }
                            .focusable()
                            .onKeyEvent { event ->
                                if (event.type == KeyEventType.KeyDown) when (event.key) {
                                    // Toggles playWhenReady rather than calling play or pause.
                                    // With a null player the read yields false, but the safe-call
                                    // write is skipped.
                                    Key.Spacebar, Key.Enter -> { offsets[0] = SystemClock.uptimeMillis(); player?.playWhenReady = !(player?.playWhenReady ?: false); true }
                                    // Seeks back 30 s, clamped at zero. At 12,000 ms the target is
                                    // -18,000, which is coerced to 0.
                                    Key.DirectionLeft -> { offsets[0] = SystemClock.uptimeMillis(); player?.let { it.seekTo((it.currentPosition - 30_000L).coerceAtLeast(0L)) }; true }
                                    // Forward 30 s passes currentPosition + 30,000 to seekTo as
                                    // is.
                                    Key.DirectionRight -> { offsets[0] = SystemClock.uptimeMillis(); player?.let { it.seekTo(it.currentPosition + 30_000L) }; true }
                                    else -> false
                                } else false
                            },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The fraction of the track played. A duration of zero or below gives 0
                        // instead of dividing by it, and coerceIn keeps the result in 0..1.
                        // Example: 1,800,000 of 3,600,000 ms gives 0.5.
                        val progress = if (durationMillis.value > 0L) (positionMillis.value.toFloat() / durationMillis.value).coerceIn(0f, 1f) else 0f
                        // Thicker bar while the seek bar has focus; show a ring cursor on the head.
                        Box(modifier = Modifier.fillMaxWidth().height(if (rewindFocus) 7.dp else 4.dp).clip(RoundedCornerShape(4.dp)).background(Color.White.copy(alpha = 0.28f)))
                        // fillMaxWidth(progress) draws the accent fill over the gray track drawn
                        // just above, at the same height and rounding.
                        Box(modifier = Modifier.fillMaxWidth(progress).height(if (rewindFocus) 7.dp else 4.dp).clip(RoundedCornerShape(4.dp)).background(PlayerColors.accent))
                        if (rewindFocus) {
                            // Drawn only while focused, across the full bar width, so cx lines up
                            // with the end of the fill.
                            Canvas(modifier = Modifier.fillMaxWidth().height(22.dp)) {
                                // Center x: progress 0.5 on a 1,000 px wide canvas puts the head
                                // at 500 px.
                                val cx = progress * size.width
                                val cy = size.height / 2
                                val r = 9f
                                // Four concentric circles are drawn largest first, with radii 13,
                                // 9, 6 and 3 px. Each one covers the middle of the one before,
                                // leaving a dark halo, an accent ring, a white ring and an accent
                                // dot.
                                drawCircle(color = PlayerColors.background.copy(alpha = 0.4f), radius = r + 4f, center = Offset(cx, cy))
                                drawCircle(color = PlayerColors.accent, radius = r, center = Offset(cx, cy))
                                drawCircle(color = Color.White, radius = r - 3f, center = Offset(cx, cy))
                                drawCircle(color = PlayerColors.accent, radius = r - 6f, center = Offset(cx, cy))
                            }
                        }
                    }
                    // The total time uses the dimmer secondary color.
                    Text(formatDuration(durationMillis.value), color = PlayerColors.secondaryText, fontSize = 14.sp)
                }

                Spacer(Modifier.height(18.dp))

                Box(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
                        // Only modes 0 and 4 have their own labels; 3 and any other value show
                        // "FILL".
                        val aspectLabel = when (aspectMode.value) {
                            0 -> "FIT"
                            4 -> "ZOOM"
                            else -> "FILL"
                        }
                        // A click cycles 0 → 4 → 3 → 0, and any value outside these jumps to 0.
                        PlayerButton(aspectLabel, "Aspect", onClick = {
                            offsets[0] = SystemClock.uptimeMillis()
                            aspectMode.value = when (aspectMode.value) {
                                0 -> 4
                                4 -> 3
                                else -> 0
                            }
                        })
                        // The audio and subtitle button appears only when episodes has more than
                        // one entry and onTrackSelect is non-null. onTrackSelect itself is not
                        // called here.
                        if (episodes.size > 1 && onTrackSelect != null) {
                            Spacer(Modifier.width(16.dp))
                            // Gaining focus nulls selectedTrack and trackSelection. A click sets
                            // subtitleTrackState to true and leaves any response to it to the
                            // caller.
                            PlayerButton("🌐", "Audio & Subs", focusRequester = trackMenuModifier, onFocusChanged = {
                                if (it.isFocused) {
                                    selectedTrack.value = null
                                    trackSelection.value = null
                                }
                            }, onClick = {
                                offsets[0] = SystemClock.uptimeMillis()
                                subtitleTrackState.value = true
                            })
                        }
                    }

                    Row(modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
                        // The same 30 s skips as the seek bar keys, with the same clamp at zero
                        // going back.
                        PlayerButton("«30", "Back 30s", onClick = {
                            offsets[0] = SystemClock.uptimeMillis()
                            player?.let { it.seekTo((it.currentPosition - 30_000L).coerceAtLeast(0L)) }
                        })
                        Spacer(Modifier.width(22.dp))
                        // The glyph and label follow isPlaying while the click toggles
                        // playWhenReady, so the button changes only when the caller updates
                        // isPlaying. It is the only button here that asks for initial focus, and
                        // its focus is mirrored into playPauseFocused.
                        PlayerButton(
                            if (isPlaying.value) "⏸" else "▶",
                            if (isPlaying.value) "Pause" else "Play",
                            requestInitialFocus = true,
                            focusRequester = playPauseModifier,
                            onFocusChanged = { playPauseFocused.value = it.isFocused },
                            onClick = {
                                offsets[0] = SystemClock.uptimeMillis()
                                player?.playWhenReady = !(player?.playWhenReady ?: false)
                            }
                        )
                        Spacer(Modifier.width(22.dp))
                        PlayerButton("30»", "Forward 30s", onClick = {
                            offsets[0] = SystemClock.uptimeMillis()
                            player?.let { it.seekTo(it.currentPosition + 30_000L) }
                        })
                    }

                    Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
                        // Each episode button is present only when its handler is given.
                        // switchEpisode gets direction -1 or 1 with the selection state, player,
                        // series title and episode id, and the handler as its trailing lambda.
                        // Unlike the other buttons, these do not stamp offsets[0].
                        onPreviousEpisode?.let { handler ->
                            PlayerButton("‹EP", "Prev episode", onClick = {
                                switchEpisode(context = context, sel = episodeSelection, player = player, currentSeriesTitle = seriesTitle, currentEpisodeId = episodeId, direction = -1) { handler() }
                            })
                        }
                        // The spacer goes only between two episode buttons, never beside a lone
                        // one.
                        if (onPreviousEpisode != null && onNextEpisode != null) Spacer(Modifier.width(16.dp))
                        onNextEpisode?.let { handler ->
                            PlayerButton("EP›", "Next episode", onClick = {
                                switchEpisode(context = context, sel = episodeSelection, player = player, currentSeriesTitle = seriesTitle, currentEpisodeId = episodeId, direction = 1) { handler() }
                            })
                        }
                    }
                }
            }
        }
    }
}
