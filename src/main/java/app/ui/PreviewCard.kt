package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import androidx.tv.material3.Text
import app.catalog.UiChannel
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The names that the live screen's preview card (PreviewOverlay) calls.

/** The EPG cache under the name the preview's guide reads it by. */
internal typealias FocusAreaState = EpgCache

/** A guide entry is a ProgramEntry. */
internal typealias EpgProgram = ProgramEntry

/** A row of the mini-EPG (EpisodeListContent) is a ProgramEntry. */
typealias EpisodeItem = ProgramEntry

/** The guide's click engages it on the programme airing now (EpgEngageAction). */
typealias ProgramListClickHandler = EpgEngageAction

/** The programmes per EPG id (EpgCache.programsByKey), locked by the reader. */
internal val EpgCache.programmes: HashMap<String, List<ProgramEntry>> get() = programsByKey

/** The EPG id that a channel's programmes are kept under, null while unknown. */
internal fun EpgCache.epgIdFor(streamId: Long): String? = keyFor(streamId)

/** The programme airing now on a channel and the next one. */
internal fun EpgCache.nowNextGuide(streamId: Long): Pair<ProgramEntry?, ProgramEntry?> = getProgram(streamId)

val AppTheme.textColor: Color get() = primaryTextColor
val AppTheme.subtleTextColor: Color get() = secondaryTextColor

/** Focus callback that keeps [state] true while the element has focus. */
@Suppress("UNUSED_PARAMETER")
fun FocusChangeHandler(state: MutableState<Boolean>, mode: Int): (FocusState) -> Unit = { state.value = it.hasFocus }

/** Scrolls [listState] to [index] (launched by the guide when it engages or moves). */
class DynamicTextVerticalScrollState(
    private val listState: LazyListState,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(index.coerceAtLeast(0))
    }
}

/**
 * Keys of the engaged guide: up/down move the selected programme through [programs] and scroll to it; Back
 * leaves the guide's selection and returns to the programme airing now ([currentIndex]). Other keys, and any
 * key while the guide is not engaged, pass on.
 */
class ProgramListKeyHandler(
    private val currentIndex: Int,
    private val engaged: MutableState<*>,
    private val selectedIndex: MutableState<*>,
    private val scope: CoroutineScope,
    private val programs: List<*>,
    private val listState: LazyListState,
) : (KeyEvent) -> Boolean {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: KeyEvent): Boolean {
        if (engaged.value != true || programs.isEmpty()) return false
        val selected = selectedIndex as MutableState<Any?>
        val target = when (event.key) {
            Key.DirectionUp -> ((selected.value as? Int ?: currentIndex) - 1).coerceAtLeast(0)
            Key.DirectionDown -> ((selected.value as? Int ?: currentIndex) + 1).coerceAtMost(programs.lastIndex)
            Key.Back -> {
                if (event.type == KeyEventType.KeyUp) (engaged as MutableState<Any?>).value = false
                currentIndex
            }
            else -> return false
        }
        if (event.type == KeyEventType.KeyDown) {
            selected.value = target
            scope.launch(block = DynamicTextVerticalScrollState(listState, target, null))
        }
        return true
    }
}

/**
 * The mini-EPG is EpisodeListContent: while the guide is [engaged] every programme in a list that scrolls with
 * [listState] ([selectedIndex] marks the current row), otherwise up to six programmes from the one airing now
 * ([currentIndex]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun BoxScope.ProgramList(
    listState: LazyListState,
    programs: List<ProgramEntry>,
    currentIndex: Int,
    formatter: SimpleDateFormat,
    engaged: MutableState<*>,
    selectedIndex: MutableState<*>,
) = with(EpisodeListContent(listState, programs, currentIndex, formatter, engaged as MutableState<Boolean>, selectedIndex as MutableState<Int>)) {
    Content()
}

/** The fullscreen banner: the channel's name, its label when it has one, and what airs now. */
@Composable
fun LiveChannelBanner(channel: UiChannel, label: String?) {
    FocusAreaState.version.value
    val now = FocusAreaState.nowNextGuide(channel.streamId).first
    Column(Modifier.padding(24.dp).background(Color(0xCC14161D), RoundedCornerShape(10.dp)).padding(16.dp)) {
        Text(channel.name.trim(' ', '#', '*', '|', '-'), color = AppTheme.textColor, fontSize = 17.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        if (label != null) Text(label, color = AppTheme.subtleTextColor, fontSize = 12.sp, maxLines = 1)
        if (now != null) Text("NOW  ${now.title}", color = AppTheme.textColor, fontSize = 13.sp, maxLines = 1)
    }
}

/**
 * The live screen's preview card content (PlayerPanel hands it to the card's Surface): PreviewOverlay with
 * the panel's states. Mode 1 lays it out in the card's full size; mode 0 is the inner layout.
 */
@Suppress("UNCHECKED_CAST")
fun PreviewContent(
    listFocusRequester: FocusRequester,
    scope: CoroutineScope,
    previewListState: LazyListState,
    isFullscreen: MutableState<Boolean>,
    previewFocused: MutableState<*>,
    player: ExoPlayer,
    previewChannel: MutableState<*>,
    previewChannels: MutableState<*>,
    channelDataMap: Map<*, *>,
    previewError: MutableState<*>,
    cardFocusRequester: FocusRequester,
    previewLoading: MutableState<*>,
    previewOverlay: MutableState<*>,
    programDataMap: Map<*, *>,
    previewTimestamp: MutableState<*>,
    previewSize: MutableState<*>,
    mode: Int,
): @Composable BoxScope.() -> Unit = {
    PreviewOverlay(
        listFocusRequester, scope, previewListState, isFullscreen, previewFocused as MutableState<Boolean>, player,
        previewChannel as MutableState<Boolean>, previewChannels as MutableState<UiChannel?>,
        channelDataMap as Map<Long, String>, previewError as MutableState<Boolean>, cardFocusRequester,
        previewLoading as MutableState<Int>, previewOverlay as MutableState<Int>, programDataMap as Map<Long, String>,
        previewTimestamp as MutableState<String?>, previewSize as MutableState<Boolean>, mode,
    )(this)
}
