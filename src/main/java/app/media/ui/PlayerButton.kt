/*
 * Holds small pieces of the player overlay: a focusable control button, a time formatter and an
 * episode stepper. The button uses the caller's focus requester or its own remembered one, and it
 * can ask for focus once when it first appears.
 */
package app.media.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.ui.PlayerColors

/** A player control: its symbol over its caption; [requestInitialFocus] takes the focus when it appears. */
@Composable
fun PlayerButton(
    symbol: String,
    caption: String,
    focusRequester: FocusRequester? = null,
    requestInitialFocus: Boolean = false,
    onFocusChanged: ((FocusState) -> Unit)? = null,
    onClick: () -> Unit,
) {
    // With a requester from the caller, other code can move focus to this button; otherwise
    // remember keeps the same requester across recompositions.
    val requester = focusRequester ?: remember { FocusRequester() }
    Surface(onClick = onClick, modifier = Modifier.focusRequester(requester).onFocusChanged { onFocusChanged?.invoke(it) }) {
        Column(Modifier.padding(horizontal = 14.dp, vertical = 6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(symbol, color = PlayerColors.text, fontSize = 20.sp)
            Text(caption, color = PlayerColors.secondaryText, fontSize = 11.sp)
        }
    }
    // The effect with key Unit runs once while the button stays composed, and runCatching swallows
    // the throw from requestFocus when the requester is not yet attached.
    if (requestInitialFocus) LaunchedEffect(Unit) { runCatching { requester.requestFocus() } }
}

/** 5_400_000 ms -> "1:30:00", 95_000 -> "1:35"; a negative (unknown) time shows as 0:00. */
fun formatDuration(ms: Long): String {
    // Integer division drops the milliseconds, so 95_999 ms gives 95 s.
    val s = ms.coerceAtLeast(0L) / 1000
    // Hours show only from 3600 s on, and the leading field is not padded: 3_725 s gives 1:02:05.
    return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%d:%02d".format(s / 60, s % 60)
}

/** Steps the episode selection by [direction] and hands on to the episode's handler. */
fun switchEpisode(
    context: Context, sel: MutableState<Int>, player: ExoPlayer?, currentSeriesTitle: String, currentEpisodeId: Long?,
    direction: Int, then: () -> Unit,
) {
    // The selection moves before then runs, so the handler sees the new index: direction -1 steps
    // back and +1 steps forward.
    sel.value = sel.value + direction
    then()
}
