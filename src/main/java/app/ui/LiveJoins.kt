package app.ui

// Live TV: names that the live loaders use for classes built elsewhere.

/** A card's item key, as the channel flags loader looks up the lists that hold the item. */
val CardMenuEntry.key: String get() = itemKey

/** A card's kind ("live", "movie", "series"), as the channel flags loader binds it; an entry without a kind matches no list. */
val CardMenuEntry.value: String get() = kind.orEmpty()

/** The live screen's plain state (no channel strip open), under the name that the marquee claim checks. */
typealias CoreConstants = EmptyFilterOption

/** The grid's language chooser, as the channel grid's cards take it. */
typealias ItemContext = LanguageChooser

/** The row of the channel grid's card that last took focus, kept while the app runs (-1 before any). */
@Volatile
var lastFocusedRow: Int = -1

/** The channel list's name pattern, read by the channel actions: the quality tags that channel names are grouped by. */
object ChannelFilter {
    @JvmField val pattern: Regex = LiveTvUi.QUALITY_TAG_REGEX
}

/**
 * A named scroll spy as a scope block: it runs [ChannelSpy.spy] on the scope it is given, logging the bursts of
 * (index, offset) pairs that [source] sends until the scope is cancelled.
 */
@Suppress("UNUSED_PARAMETER")
fun ChannelSpy(
    spyName: String,
    source: suspend (kotlinx.coroutines.channels.SendChannel<Pair<Int, Int>>) -> Unit,
    completion: kotlin.coroutines.Continuation<*>?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { ChannelSpy(spyName, source).spy(this) }

/** The spy source of a shelf: each (first visible index, its scroll offset in px) of [shelfClient] as the list scrolls. */
@Suppress("UNUSED_PARAMETER")
fun TicketFlowCollector(
    shelfClient: androidx.compose.foundation.lazy.LazyListState,
    completion: kotlin.coroutines.Continuation<*>?,
): suspend (kotlinx.coroutines.channels.SendChannel<Pair<Int, Int>>) -> Unit = { channel -> sendScrollPositions(shelfClient, channel) }

/** The spy source of a hero lane: each (first visible index, its scroll offset in px) of [lane] as it scrolls. */
@Suppress("UNUSED_PARAMETER")
fun HeroEventCollector(
    lane: androidx.compose.foundation.lazy.LazyListState,
    completion: kotlin.coroutines.Continuation<*>?,
): suspend (kotlinx.coroutines.channels.SendChannel<Pair<Int, Int>>) -> Unit = { channel -> sendScrollPositions(lane, channel) }

private suspend fun sendScrollPositions(
    list: androidx.compose.foundation.lazy.LazyListState,
    channel: kotlinx.coroutines.channels.SendChannel<Pair<Int, Int>>,
) {
    androidx.compose.runtime.snapshotFlow { list.firstVisibleItemIndex to list.firstVisibleItemScrollOffset }
        .collect { channel.send(it) }
}

/** The refresh of channel [channelId]'s guide ([loadChannelEpg]), as a block that a coroutine scope runs. */
internal fun ChannelUpdateCoroutine(channelId: Long, dao: app.catalog.StreamQueryDao): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { loadChannelEpg(channelId, dao) }
