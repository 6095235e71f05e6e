package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.focus.FocusRequester
import app.catalog.UiChannel

/**
 * One channel row. The row whose `chan:` key matches [lastFocusedKey] keeps [chanFR] and reports
 * itself through [onRestoredRowShown]; otherwise the first row gets [firstRowFR]. The label falls
 * back to [pendingLabel] while [epgLabels] has no entry, then the row is drawn by [ChannelRow].
 * Must stay in the LazyList item scope.
 */
@Composable
private fun LazyItemScope.ChannelListItem(
    i: Int, items: List<UiChannel>, chanFR: FocusRequester?, onRestoredRowShown: ((Boolean) -> Unit)?,
    lastFocusedKey: String?, chanId: String?, onFirstRowShown: ((Boolean) -> Unit)?, firstRowFR: FocusRequester?,
    epgLabels: Map<Long, String>, epgPending: Set<Long>, chSubtitles: Map<Long, String>,
    onChannelAltSelect: (UiChannel, List<UiChannel>) -> Unit, queue: List<UiChannel>,
    play: (UiChannel) -> Unit, enabled: Boolean,
) {
    val ch = items[i]
    val base = ch.streamId
    // A saved key matches in three forms: bare id, wildcard, or scoped to chanId. For example,
    // streamId 42 matches "chan:42" and "chan:*|42".
    val sel = chanFR != null && onRestoredRowShown != null && lastFocusedKey != null &&
        (lastFocusedKey == "chan:$base" || lastFocusedKey == "chan:*|$base" ||
            (chanId != null && lastFocusedKey == "chan:$chanId|$base"))
    if (sel && onRestoredRowShown != null) {
        // Keyed on Unit, so the callback gets true once when the row enters composition and false
        // when it leaves, such as on scrolling out.
        DisposableEffect(Unit) {
            onRestoredRowShown(true)
            onDispose { onRestoredRowShown(false) }
        }
    }
    if (i == 0 && onFirstRowShown != null) {
        DisposableEffect(Unit) {
            onFirstRowShown(true)
            onDispose { onFirstRowShown(false) }
        }
    }
    // The matched row keeps its own requester; otherwise only the first row gets one.
    val focus = if (sel) chanFR else if (i == 0) firstRowFR else null
    // Until a label arrives, the fallback is built from the channel name and the pending set.
    val epg = epgLabels[base] ?: pendingLabel(ch.name, epgPending)
    val sub = chSubtitles[base]
    ChannelRow(
        ch,
        { onChannelAltSelect(ch, queue) },
        { play(ch) },
        focus,
        enabled,
        epg,
        sub,
        chanId,
    )
}
