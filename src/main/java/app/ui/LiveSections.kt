package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.rememberLazyListState
import coil.compose.AsyncImage
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.catalog.UiChannel

/**
 * The live home (PlayerPanel's HomeScreen state), called from lowered code with its composer: a LazyColumn
 * on [homeListState] whose rows are SectionListContent (ListScreen).
 *
 * PlayerPanel's arguments -> SectionListContent's parameters:
 * - headerItems (event carousel) <- the live events of the followed PPV categories (loadLiveEvents, loaded when
 *   the home shows): the banner and the events' row above the others, none while there are no events this week
 * - featuredItems (Favorites row, FavoritesRowItem) <- first (favorites)
 * - continueItems (Premium, PremiumSportsRow 0) <- second (premium, the home region)
 * - recentItems (one row per country, ChannelItemsRenderer) <- extra (cachedList: country name to channels,
 *   made into SectionListContent's Triple(name, channels, ChannelGroup))
 * - favoriteItems (Sports, PremiumSportsRow 1) <- third (sports)
 * - trendingItems, newItems, genreItems, popularItems (SectionRowContent2 2..5: Kids, News, Cinema, Español)
 *   <- fourth, fifth, sixth, seventh (kids, news, cine, esp)
 * - searchItems (SectionRowContent2 0: Faith) <- ninth (faith); otherItems (1: Music) <- eighth (mus)
 * - expandedKeys <- featured; selectedKeys <- savedSet (the saved channels' ids)
 * - itemSpacing <- panelHeight; onHeaderTap <- onBack
 * - rowModifier <- homeFocusRequester (every row's first card); gridModifier <- detailFocusRequester (the
 *   first card of the row named by the focused-row key)
 * - onItemClick <- onFocusIndex (the focused channel); onSelect <- onSecondaryFocus (the focused index in
 *   the focused-row key's row)
 * - sectionTitle <- category (the open see-all key, "seeall:<row>"); sectionSubtitle <- the focused row's key
 *   ("favs", "prem", "sport", "marquee" ...) that rowIndex numbers in ROW_KEYS
 * - onMoreClick <- onChannelClick (a card: channel, its row's list); onRemove <- onPending (a long press:
 *   channel, row key); onAction <- onCategorySelected (a see-all tile: row key or country, null or group)
 * - stateMap, statusMap <- channelDataMap, programDataMap
 * - saved (the saved channels' list) is the list screen's (ChannelListPanel), not a home row.
 */
@Suppress("UNCHECKED_CAST")
internal fun liveHomeSections(
    first: List<Any?>, second: List<Any?>, third: List<Any?>, fourth: List<Any?>, fifth: List<Any?>,
    sixth: List<Any?>, seventh: List<Any?>, eighth: List<Any?>, ninth: List<Any?>, featured: Set<Any?>,
    channelDataMap: Map<*, *>, programDataMap: Map<*, *>, extra: List<Any?>, saved: List<Any?>, savedSet: Set<Any?>,
    panelHeight: Float, onBack: () -> Unit, rowIndex: Int, homeListState: LazyListState,
    homeFocusRequester: FocusRequester, onFocusIndex: (Any?) -> Unit, category: String?,
    detailFocusRequester: FocusRequester, onSecondaryFocus: (Any?) -> Unit, onChannelClick: (Any?, Any?) -> Unit,
    onPending: (Any?, Any?) -> Unit, onCategorySelected: (Any?, Any?) -> Unit,
    composer: Composer, changed: Int, changed1: Int, changed2: Int,
) {
    val c: @Composable () -> Unit = {
        val context = LocalContext.current
        val events = remember { mutableStateOf(emptyList<LiveEventItem>()) }
        LaunchedEffect(Unit) { loadLiveEvents(context, events) }
        // SectionListContent draws a row only when its list is not empty, as every row here.
        val countries = extra.map { row ->
            if (row is Triple<*, *, *>) row else (row as Pair<*, *>).let { Triple(it.first, it.second, ChannelGroup(it.first as String)) }
        }
        // A see-all opens the row whole as a section (SectionPanel).
        SideEffect {
            LiveSectionRows.rows = mapOf(
                "essentials" to ("★ Premium Channels" to second), "featured" to ("★ Premium Channels" to second),
                "sports" to ("🏆 Sports" to third), "kids" to ("🧸 Kids" to fourth), "news" to ("📰 News" to fifth),
                "cine" to ("🎥 Movies & Cinema" to sixth), "esp" to ("🌎 En Español" to seventh),
                "mus" to ("🎵 Music" to eighth), "faith" to ("🙏 Faith" to ninth),
            ) + countries.associate { (it.first as String) to ((it.first as String) to (it.second as List<Any?>)) }
        }
        ListScreen(
            homeListState, events.value, featured, panelHeight, onBack, homeFocusRequester, category ?: "", onFocusIndex,
            detailFocusRequester, ROW_KEYS.getOrElse(rowIndex) { "" }, onSecondaryFocus, first, onChannelClick, onPending,
            channelDataMap, programDataMap, second, onCategorySelected, savedSet, countries, third, fourth, fifth, sixth,
            seventh, ninth, eighth,
        ).invoke(currentComposer, 0)
    }
    (c as (Composer, Int) -> Unit)(composer, 0)
}

/** The home rows' keys in their order on the screen, the ones the rows compare the focused-row key with. */
private val ROW_KEYS = listOf("marquee", "favs", "prem", "row", "sport", "kids", "news", "cine", "esp", "faith", "mus")

/** A country row's group: its title ("<Country> Channels"). */
class ChannelGroup(val title: String)

/** The row callbacks by the names the rows call them: a channel with its row's key (ChannelCallback kinds 4..13). */
fun SectionItemCallback(callback: Function2<*, *, *>, kind: Int) = ChannelCallback(callback as (Any?, Any?) -> Any?, kind)
fun SeeAllAction(callback: Function2<*, *, *>, kind: Int) = ChannelCallback(callback as (Any?, Any?) -> Any?, kind)
/** A country row's see-all tile: hands the country and its group to the callback. */
fun ChannelCallback(callback: (Any?, Any?) -> Any?, country: Any?, group: Any?, kind: Int): () -> Unit = { callback(country, group) }
fun CallbackWrapper(callback: Function2<*, *, *>, kind: Int) = ChannelCallback(callback as (Any?, Any?) -> Any?, kind)

/** A row's see-all tile: hands the row's key to the callback (kind 0 faith, 1 mus, 2 prem, 3 sport, 4 kids, 5 news, 6 cine, 7 esp). */
class SectionAction(private val callback: Function2<*, *, *>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val key = listOf("faith", "mus", "essentials", "sports", "kids", "news", "cine", "esp")[kind]
        (callback as (Any?, Any?) -> Any?)(key, null)
    }
}

fun ItemClickAction(callback: Function2<*, *, *>, kind: Int) = SectionAction(callback, kind)

/** Channels, and the values of the channel and programme maps, as the section rows name them. */
typealias Channel = UiChannel
typealias Favorite = Any
typealias WatchLater = Any
typealias EventAsset = LiveEvent

/** A country's flag. */
fun CountryCodes.iconFor(key: String): String? = flagUrl(key)

/** The followed country codes. */
object CatalogSignature {
    fun codes(context: Context): List<String> = LensRegions.loadRegions(context)
    fun loadRegions(context: Context): List<String> = LensRegions.loadRegions(context)
}

/** The Premium and Sports rows' call of a category row by its parameters' names. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LiveSections(
    title: String, channels: List<*>, headerContent: Function2<*, *, *>, onMoreClick: (Any?) -> Any?, seeAllLabel: String?,
    onSeeAll: (() -> Unit)?, seeAllTag: String?, rowState: FocusRequester, onItemClick: Function1<*, *>,
    loadMoreOnDemand: Boolean, expandedKeys: Set<*>?, focusedKey: String?, itemFlags: Map<*, *>?, itemLabels: Map<*, *>?,
    focusRequester: FocusRequester?, onItemClickIdx: Function1<*, *>?, seeAllHeaderTag: String?,
) {
    CategoryRow(
        title, channels, headerContent as (Any?, Any?) -> Any?, onMoreClick, seeAllLabel, onSeeAll, seeAllTag, rowState,
        onItemClick as (Any?) -> Any?, loadMoreOnDemand, expandedKeys, focusedKey, itemFlags, itemLabels, focusRequester,
        onItemClickIdx as ((Any?) -> Any?)?, seeAllHeaderTag,
    )
}

/**
 * A titled horizontal row of channel cards (a country row's flag, [logo], before the title), then the see-all tile
 * when the row has one. The cards are LazyChannelRow's tiles (mode 0): a tile per channel with its name ([channelData]'s
 * for the channel, else its own; ★ before it when [favoriteIds] holds the channel) and, when [programData] holds one
 * for the channel, its programme; selecting one hands the channel and the row's list to [onChannelClick], a long press
 * hands the channel to [onChannelLongClick]; [onChannelFocus] and [onIndexFocus] hear whether the row has focus.
 * [rowFocusRequester] and [focusRequester] sit on the row's first card.
 */
@Composable
fun CategoryRow(
    title: String, channels: List<*>, onChannelClick: (Any?, Any?) -> Any?, onChannelLongClick: (Any?) -> Any?,
    seeAllLabel: String?, onSeeAll: (() -> Unit)?, seeAllKey: String?, rowFocusRequester: FocusRequester?,
    onChannelFocus: (Any?) -> Any?, showNames: Boolean, favoriteIds: Set<*>?, focusedKey: String?,
    channelData: Map<*, *>?, programData: Map<*, *>?, focusRequester: FocusRequester? = null,
    onIndexFocus: ((Any?) -> Any?)? = null, category: String? = null, logo: String? = null,
) {
    val tiles = channels.map { channel ->
        val id = (channel as? UiChannel)?.streamId
        val name = (channelData?.get(id) as? String ?: (channel as? UiChannel)?.name ?: channel.toString())
            .let { if (favoriteIds?.contains(id.toString()) == true) "★ $it" else it }
        Tile3(if (showNames) name else "", (channel as? UiChannel)?.let { programData?.get(it.streamId) as? String }) {
            onChannelClick(channel, channels)
        }
    }
    // The tiles report the focused card's index and the selected card's index; a selection runs its tile.
    val shown = remember { mutableSetOf<Int>() }
    val requesters = remember { HashMap<Int, FocusRequester>() }
    val focusedIndex = remember { mutableStateOf(-1) }
    val selected = remember { mutableStateOf(-1) }
    LaunchedEffect(selected.value) {
        tiles.getOrNull(selected.value)?.onClick?.invoke()
        selected.value = -1
    }
    val row = LazyChannelRow(0, tiles, shown, requesters, 0, focusedIndex, selected)
    // Every row is given the same row requester; it goes to the first card of the topmost row on the screen (a
    // requester on several cards would focus the last one asked, the bottom row).
    val tops = rowFocusRequester?.let { rowTops.getOrPut(it) { mutableStateMapOf() } }
    val self = remember { Any() }
    DisposableEffect(tops) { onDispose { tops?.remove(self) } }
    val holdsRowFocus = tops == null || tops.isEmpty() || tops.minByOrNull { it.value }?.key === self
    // An open see-all scrolls its row to the see-all tile, which takes the focus when the open key is this row's.
    val rowState = rememberLazyListState()
    val seeAllFocus = remember { FocusRequester() }
    LaunchedEffect(seeAllKey, focusedKey) {
        scrollToSeeAll(seeAllKey, onSeeAll, title, rowState, channels)
        if (onSeeAll != null && focusedKey == "seeall:$category") runCatching { seeAllFocus.requestFocus() }
    }
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp).onGloballyPositioned { tops?.set(self, it.positionInRoot().y) }.onFocusChanged { onChannelFocus(it.hasFocus); onIndexFocus?.invoke(it.hasFocus) }) {
        Row(Modifier.padding(start = 40.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A country row's flag before its title.
            logo?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(24.dp, 16.dp)) }
            Text(title, color = AppTheme.primaryTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        LazyRow(state = rowState, contentPadding = PaddingValues(horizontal = 40.dp)) {
            items(channels.size) { index ->
                var first: Modifier = Modifier
                if (index == 0) {
                    if (holdsRowFocus) rowFocusRequester?.let { first = first.focusRequester(it) }
                    focusRequester?.let { first = first.focusRequester(it) }
                }
                Box(first) {
                    CompositionLocalProvider(LocalTileLongClick provides { onChannelLongClick(channels[index]) }) {
                        row(index)
                    }
                }
            }
            if (seeAllLabel != null && onSeeAll != null) {
                item {
                    Surface(onClick = onSeeAll, modifier = Modifier.size(158.dp, 90.dp).focusRequester(seeAllFocus)) {
                        Text(seeAllLabel, Modifier.align(Alignment.Center), fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/** The rows' places on the screen (their top edge) by the row requester they share. */
private val rowTops = java.util.WeakHashMap<FocusRequester, SnapshotStateMap<Any, Float>>()

/** CategoryRow, called on LiveTvUi. */
@Composable
fun LiveTvUi.CategoryRow(
    title: String, channels: List<*>, onChannelClick: (Any?, Any?) -> Any?, onChannelLongClick: (Any?) -> Any?,
    seeAllLabel: String?, onSeeAll: (() -> Unit)?, seeAllKey: String?, rowFocusRequester: FocusRequester?,
    onChannelFocus: (Any?) -> Any?, showNames: Boolean, favoriteIds: Set<*>?, focusedKey: String?,
    channelData: Map<*, *>?, programData: Map<*, *>?, focusRequester: FocusRequester?,
    onIndexFocus: ((Any?) -> Any?)?, category: String?, logo: String?,
) {
    app.ui.CategoryRow(
        title, channels, onChannelClick, onChannelLongClick, seeAllLabel, onSeeAll, seeAllKey, rowFocusRequester,
        onChannelFocus, showNames, favoriteIds, focusedKey, channelData, programData, focusRequester, onIndexFocus,
        category, logo,
    )
}

/** CategoryRow, called from lowered code with its composer. */
fun LiveTvUi.CategoryRow(
    title: String, channels: List<*>, onChannelClick: (Any?, Any?) -> Any?, onChannelLongClick: (Any?) -> Any?,
    seeAllLabel: String?, onSeeAll: (() -> Unit)?, seeAllKey: String?, rowFocusRequester: FocusRequester?,
    onChannelFocus: (Any?) -> Any?, showNames: Boolean, favoriteIds: Set<*>?, focusedKey: String?,
    channelData: Map<*, *>?, programData: Map<*, *>?, focusRequester: FocusRequester?,
    onIndexFocus: ((Any?) -> Any?)?, category: String?, logo: String?,
    composer: Composer, changed: Int, changed1: Int, changed2: Int,
) {
    val c: @Composable () -> Unit = {
        app.ui.CategoryRow(
            title, channels, onChannelClick, onChannelLongClick, seeAllLabel, onSeeAll, seeAllKey, rowFocusRequester,
            onChannelFocus, showNames, favoriteIds, focusedKey, channelData, programData, focusRequester, onIndexFocus,
            category, logo,
        )
    }
    (c as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * The live events' banner and row, [imageLang] high (the panel's height): the banner shows the focused event (its art,
 * title and time), else the week's summary (live and upcoming counts), with a dot per event, and selecting it (VIEW
 * ALL) runs [route]; [eventRoute] sits on it. Below, an [EventItemView] card per event, its art picked among the
 * bundled images and [logosLoaded]; selecting one runs [route] too. [onEventTapped] and [onTileFocused] hear whether
 * the carousel has focus, as a channel row's callbacks do.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LiveTvUi.EventCarousel(
    items: List<Any>, logosLoaded: Set<Any>, imageLang: Float, route: () -> Unit, eventRoute: FocusRequester?,
    onEventTapped: (EventAsset) -> Unit, firstTileFocus: FocusRequester?, onTileFocused: ((Int) -> Unit)?,
) {
    val events = items.map { it as EventAsset }
    val context = LocalContext.current
    // The event art the app bundles (assets/eventart/<key>.jpg) and the art loaded, by key.
    val bundled = remember(logosLoaded) {
        context.assets.list("eventart").orEmpty().map { it.removeSuffix(".jpg") }.toSet() + logosLoaded.map { it.toString() }
    }
    // The focused card's index (-1: none has the focus).
    val page = remember { mutableStateOf<Any?>(-1) }
    val shown = events.getOrNull(page.value as Int)
    val art = shown ?: events.first()
    Column(Modifier.fillMaxWidth().height(imageLang.dp).onFocusChanged {
        (onEventTapped as (Any?) -> Unit)(it.hasFocus)
        (onTileFocused as ((Any?) -> Unit)?)?.invoke(it.hasFocus)
    }) {
        Surface(onClick = route, modifier = Modifier.fillMaxWidth().weight(1f).let { m -> eventRoute?.let { m.focusRequester(it) } ?: m }) {
            LiveEventsBanner(
                EventCatalog.artworkUrl(art.type, art.title, bundled), shown == null, events.count { it.isLive }, events,
                shown, events.size, page,
            )
        }
        LazyRow(contentPadding = PaddingValues(horizontal = 40.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(events.size) { index ->
                val requester = if (index == 0) firstTileFocus ?: remember { FocusRequester() } else remember { FocusRequester() }
                Box(Modifier.onFocusChanged { if (it.hasFocus) page.value = index else if (page.value == index) page.value = -1 }) {
                    EventItemView(events[index], bundled, requester, route)
                }
            }
        }
    }
}
