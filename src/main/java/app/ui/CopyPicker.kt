package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import B.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel

/**
 * The copy picker of [channel] (the same channel under its other quality/provider names), called with its composer from
 * the live screen. It shows the channel's name, Play (hands [channel] to [onPlay]) and "Other copies" (LiveCopySearch
 * looks them up), then one button per copy. Picking a copy plays it on [player] (CopyRowClick: LiveTvUi.tuneChannel,
 * which also keeps it as the last channel and in the history) and hands it to [onPlay]; Back calls [onClose].
 */
@Suppress("UNCHECKED_CAST")
fun LiveTvUi.CopyPicker(
    channel: UiChannel, player: ExoPlayer, onPlay: (Any?) -> Unit, onClose: () -> Unit, composer: Composer, changed: Int,
) {
    val picker: @Composable () -> Unit = { CopyPickerDialog(channel, player, onPlay, onClose) }
    (picker as (Composer, Int) -> Unit)(composer, 0)
}

/** The states that CopyPickerScreen and its rows read and write, and the picker inside its box. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun CopyPickerDialog(channel: UiChannel, player: ExoPlayer, onPlay: (Any?) -> Unit, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Play and "Other copies" take the first two; once the copies are in, the first two copies do.
    val requesters = remember { List(2) { FocusRequester() } }
    // null until looked up, then the copies (LiveCopySearch's rows, the channel itself among them).
    val copies = remember(channel) { mutableStateOf<List<UiChannel>?>(null) }
    // LiveTvUi.tuneChannel's tune times and flags, and the states that it sets to the picked copy.
    val tuneState = remember { LongArray(3) }
    val flags = remember { BooleanArray(2) }
    val playing = remember { mutableStateOf<UiChannel?>(null) }
    val focused = remember { mutableStateOf<UiChannel?>(null) }
    val channelList = remember { mutableStateOf<List<UiChannel>>(emptyList()) }
    val fullscreen = remember { mutableStateOf(false) }
    val tunedId = remember { mutableStateOf<Long?>(null) }
    // Where a row parks focus before it tunes (nothing here: the row catches the failed request).
    val parkFocus = remember { FocusRequester() }
    // The row's hard error (cleared on a tune), subscription state (null: subscribed), blocked key, message tick,
    // tag ("▶  name", or the pin when the card has a title) and log tick.
    val hardError = remember { mutableStateOf<String?>(null) }
    val subscription = remember { mutableStateOf<SubscriptionState?>(null) }
    val blocked = remember { mutableStateOf<String?>(null) }
    val messageTick = remember { mutableStateOf(0) }
    val tag = remember { mutableStateOf<String?>(null) }
    val logTick = remember { mutableStateOf(0) }
    val highlighted = player.currentMediaItem?.localConfiguration?.uri?.toString() == LiveTvUi.streamUrl(channel.streamId)
    // The card's title is the featured network the channel stands for: a copy picked is kept for it. A channel that
    // stands for no network has none: the header shows its name, and a pick pins nothing.
    val title = produceState<String?>(null, channel) {
        value = withContext(Dispatchers.IO) { DatabaseSnapshot.getDatabase(context).getDao().epgNameOf(channel.streamId) }
    }.value
    val screen = remember(channel, onPlay, highlighted, title) {
        CopyPickerScreen(
            title, channel, requesters, onPlay, scope, context, copies, highlighted, tuneState, flags, player, parkFocus,
            playing, focused, channelList, fullscreen, tunedId, hardError, subscription, blocked, messageTick, tag, logTick,
        )
    }
    val picked = playing.value
    LaunchedEffect(picked) { if (picked != null) onPlay(picked) }
    // Focus goes to Play, and to the first copy once they are in.
    LaunchedEffect(copies.value) { runCatching { requesters[0].requestFocus() } }
    Box(
        Modifier.background(AppTheme.cardColor).onPreviewKeyEvent { event ->
            if (event.key != Key.Back) return@onPreviewKeyEvent false
            if (event.type == KeyEventType.KeyUp) onClose()
            true
        },
    ) {
        (screen as (BoxScope, Composer, Int) -> Unit)(this, currentComposer, 0)
    }
}
