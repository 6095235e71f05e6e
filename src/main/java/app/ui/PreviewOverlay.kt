/*
 * Draws the TV preview screen with a live ExoPlayer video. The video is either centred in a 16:9
 * window, with a programme guide to its left and channel details to its right, or it fills the
 * screen. Every size and label is read from MutableState objects passed into the constructor, so
 * any outside change to them recomposes the view, and reading FocusAreaState.version also
 * recomposes it when EPG data changes. Any mode other than 0 wraps the screen in a
 * BoxWithConstraints, calls a mode-0 instance with that scope to do the measured layout, and draws
 * the fullscreen status message on top. Guide focus, key and click behaviour is handled by objects
 * remembered per programme list and airing index.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.focus.ProgramListFocusProperties
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Adds no state of its own: the same MutableState instances go unchanged to the mode-0 instance
 * and to the guide handlers, so a write in any of them is seen everywhere.
 */
class PreviewOverlay(
                private val focusRequester: FocusRequester,
                private val scope: CoroutineScope,
                private val listState: LazyListState,
                private val isFullscreen: MutableState<Boolean>,
                private val isHighlighted: MutableState<Boolean>,
                private val player: ExoPlayer,
                private val showLiveBadge: MutableState<Boolean>,
                private val currentChannel: MutableState<UiChannel?>,
                private val channelNames: Map<Long, String>,
                private val focusState: MutableState<Boolean>,
                private val rootFocusRequester: FocusRequester,
                private val selectedIndex: MutableState<Int>,
                private val tunedIndex: MutableState<Int>,
                private val displayNames: Map<Long, String>,
                private val statusMessage: MutableState<String?>,
                private val isIdle: MutableState<Boolean>,
                val mode: Int,
            ) {
    // Mode 0 draws the preview inside a BoxWithConstraints, any other mode the surrounding screen.
    @Composable
    operator fun invoke(receiver: Any) {
        // The receiver is read only in mode 0, where it must be a BoxWithConstraintsScope or the
        // cast throws a ClassCastException.
        when (mode) {
            0 -> with(receiver as BoxWithConstraintsScope) {
        // Worked example: maxHeight 300dp gives a windowed previewHeight of 280dp, a 16:9 width of
        // about 497.8dp and a halfPreviewWidth of about 248.9dp.
        val previewHeight = if (isFullscreen.value) maxHeight else maxHeight - 20.dp
        val halfPreviewWidth = 16f * previewHeight / 9f / 2
        // With maxWidth 1200dp and the numbers above, the preview spans about 351.1dp to 848.9dp,
        // so the info column starts at about 878.9dp.
        val infoStart = maxWidth / 2 + halfPreviewWidth + 30.dp
        if (!isFullscreen.value) {
            // The panel starts 14dp left of the preview and fills to the right edge, so it sits
            // behind both the video and the info column; the highlight swaps the 1dp grey border
            // for a 3dp accent one.
            Box(
                Modifier.padding(start = maxWidth / 2 - halfPreviewWidth - 14.dp)
                    .fillMaxSize()
                    .background(Color(0xFF14161D), RoundedCornerShape(10.dp))
                    .then(
                        if (isHighlighted.value) Modifier.border(3.dp, AppTheme.accentColor, RoundedCornerShape(10.dp))
                        else Modifier.border(1.dp, Color(0xFF2A2F44), RoundedCornerShape(10.dp))
                    )
            )
        }
        // The windowed preview gets an explicit 16:9 size.
        Box(
            (if (isFullscreen.value) Modifier.fillMaxSize()
            else Modifier.height(previewHeight).aspectRatio(16f / 9f).clip(RoundedCornerShape(8.dp)))
                .align(Alignment.Center)
        ) {
            // The factory runs only when the view is created, so the player is attached once;
            // keeping content on player reset leaves the last frame on screen.
            AndroidView(
                factory = { ctx -> PlayerView(ctx).apply { useController = false; player = this@PreviewOverlay.player; setKeepContentOnPlayerReset(true) } },
                modifier = Modifier.fillMaxSize()
            )
        }
        // The banner needs a tuned channel, and its second argument may be null when channelNames
        // has no entry for the stream.
        if (isFullscreen.value && showLiveBadge.value) {
            val ch = currentChannel.value
            if (ch != null) {
                Box(Modifier.align(Alignment.BottomEnd)) {
                    LiveChannelBanner(ch, channelNames[ch.streamId])
                }
            }
        }
        if (!isFullscreen.value) {
            // Read so the guide recomposes when the EPG data changes.
            FocusAreaState.version.value
            // With the example above, 600 - 248.9 - 44 gives about 307.1dp, which leaves a gap
            // between the guide and the panel's left edge at about 337.1dp.
            val guideWidth = maxWidth / 2 - halfPreviewWidth - 44.dp
            // The map lookup holds the map's own monitor, so it does not overlap other code
            // locking the same map; a missing EPG id or missing programmes gives an empty list
            // with index 0.
            val schedule = currentChannel.value?.let { channel ->
                val programmes = FocusAreaState.epgIdFor(channel.streamId)?.let { epgId ->
                    synchronized(FocusAreaState.programmes) { FocusAreaState.programmes[epgId] }
                }
                if (programmes != null) {
                    val nowSeconds = System.currentTimeMillis() / 1000
                    // Programmes from 12 hours back to 36 hours ahead
                    val visible = programmes.filter { it.endTime > nowSeconds - 43200 && it.startTime < 129600 + nowSeconds }
                    // Times are in epoch seconds: with now at 1000, a programme from 900 to 1100
                    // is airing and its index in the filtered list is used.
                    val airing = visible.indexOfFirst { nowSeconds >= it.startTime && nowSeconds < it.endTime }
                    // When nothing is airing, the guide starts at index 0; an empty list also gets
                    // 0.
                    Pair(visible, if (airing < 0) 0 else airing)
                } else {
                    Pair(emptyList<EpgProgram>(), 0)
                }
            }
            // A null channel gives a null schedule, which falls back to an empty list and index 0.
            val programs = schedule?.first ?: emptyList()
            val currentIndex = schedule?.second ?: 0
            val formatter = remember { SimpleDateFormat("h:mm", Locale.US) }
            val onFocusChanged = remember { FocusChangeHandler(focusState, 23) }
            // Keyed on the programme list, so focus properties are rebuilt only when the list
            // changes.
            val guideFocusProperties = remember(programs) { ProgramListFocusProperties(programs, 9, rootFocusRequester) }
            // selectedIndex and tunedIndex are state holders read when the handler runs, so they
            // need no key; a new list or airing index does need one.
            val onKeyEvent = remember(programs, scope, listState, currentIndex) {
                ProgramListKeyHandler(currentIndex, selectedIndex, tunedIndex, scope, programs, listState)
            }
            val guideModifier = Modifier.align(Alignment.CenterStart)
                .padding(start = 12.dp)
                .width(guideWidth)
                .fillMaxHeight()
                .focusRequester(focusRequester)
                .onFocusChanged(onFocusChanged)
                .focusProperties(guideFocusProperties)
                .onPreviewKeyEvent(onKeyEvent)
            val shape = RoundedCornerShape(10.dp)
            val colors = ClickableSurfaceDefaults.colors(
                containerColor = Color(0xFF14161D),
                contentColor = AppTheme.textColor,
                focusedContainerColor = Color(0xFF191C28),
                focusedContentColor = AppTheme.textColor,
            )
            val border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, Color(0xFF2A2F44)), shape = shape),
                focusedBorder = Border(BorderStroke(3.dp, AppTheme.accentColor), shape = shape),
            )
            // A focused scale of 1 keeps the guide from growing on focus, so it stays inside
            // guideWidth.
            val scale = ClickableSurfaceDefaults.scale(focusedScale = 1f)
            val onClick = remember(programs, currentIndex, scope, listState) {
                ProgramListClickHandler(currentIndex, selectedIndex, tunedIndex, scope, programs, listState)
            }
            Surface(
                onClick = onClick,
                modifier = guideModifier,
                shape = ClickableSurfaceDefaults.shape(shape),
                colors = colors,
                scale = scale,
                border = border,
            ) {
                ProgramList(listState, programs, currentIndex, formatter, selectedIndex, tunedIndex)
            }
            Column(Modifier.align(Alignment.CenterStart).padding(start = infoStart, end = 12.dp)) {
                Text("● LIVE", color = Color(0xFFE53935), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(6.dp))
                // A display name wins; otherwise the raw name loses leading and trailing spaces
                // and the symbols #, *, | and -, so "## News |" shows as "News".
                Text(
                    text = currentChannel.value?.let { displayNames[it.streamId] ?: it.name.trim(' ', '#', '*', '|', '-') } ?: "Tuning…",
                    color = AppTheme.textColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                )
                Spacer(Modifier.height(6.dp))
                // Read again so the now-and-next block recomposes when EPG data changes.
                FocusAreaState.version.value
                val guide = currentChannel.value?.let { FocusAreaState.nowNextGuide(it.streamId) }
                val now = guide?.first
                val next = guide?.second
                if (now != null || next != null) {
                // A new formatter is built on each recomposition; unlike the guide's formatter, it
                // adds AM or PM.
                val dateFormat = SimpleDateFormat("h:mm a", Locale.US)
                if (now != null) {
                    Text("NOW  ${now.title}", color = AppTheme.textColor, fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                    // Start and end are epoch seconds and are multiplied by 1000 for Date.
                    Text(
                        text = "${dateFormat.format(Date(now.startTime * 1000))} – ${dateFormat.format(Date(now.endTime * 1000))}",
                        color = AppTheme.subtleTextColor,
                        fontSize = 11.sp,
                    )
                    Spacer(Modifier.height(4.dp))
                    // Span is at least 1 second, so a zero-length programme cannot divide by zero;
                    // a programme from 1000 to 4600 viewed at 1900 fills 900/3600 = 25% of the
                    // bar.
                    val cur = System.currentTimeMillis() / 1000.0; val span = (now.endTime - now.startTime).coerceAtLeast(1L); val pf = ((cur - now.startTime) / span).toFloat().coerceIn(0f, 1f)
                    Box(modifier = Modifier.fillMaxWidth(0.85f).height(3.dp).background(Color(0xFF2A2F44), RoundedCornerShape(2.dp))) {
                        Box(Modifier.fillMaxHeight().fillMaxWidth(pf).background(AppTheme.accentColor, RoundedCornerShape(2.dp)))
                    }
                }
                Spacer(Modifier.height(4.dp))
            }
                // A status message wins over the idle hint, and the idle hint wins over the
                // fullscreen hint; only a status message is shown in amber.
                Text(
                    text = statusMessage.value ?: if (isIdle.value) "Preview paused (idle) — press any key" else "OK on the preview = fullscreen",
                    color = if (statusMessage.value != null) Color(0xFFFFB74D) else AppTheme.subtleTextColor,
                    fontSize = 12.sp,
                    maxLines = 2,
                )
            }
        }
            }
            else -> {
        // Supplies the measured maxWidth and maxHeight that mode 0 needs.
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // A fresh instance is built on each recomposition with mode 0 and given this scope as
            // its receiver.
            PreviewOverlay(focusRequester, scope, listState, isFullscreen, isHighlighted, player, showLiveBadge, currentChannel, channelNames, focusState, rootFocusRequester, selectedIndex, tunedIndex, displayNames, statusMessage, isIdle, 0)(this)
        }
        // In fullscreen, mode 0 hides the info column, so the status message is drawn here, after
        // the video, to sit above it.
        if (isFullscreen.value && statusMessage.value != null) {
            val message = statusMessage.value!!
            Text(message, Modifier.padding(24.dp), color = Color(0xFFFFB74D), fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
            }
        }
    }
}
