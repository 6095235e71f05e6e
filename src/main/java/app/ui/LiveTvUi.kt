package app.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import B.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.runtime.DisposableEffectResult
import app.catalog.ScreenFunction
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import app.media.ui.ServerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The live TV screen's holder: its stream addresses, channel keys and names, and the tune that plays a channel. */
object LiveTvUi {
    /** Quality tokens, matched as whole words in any case (the tags that LiveHomeLoader groups rows by). */
    @JvmField
    val QUALITY_TAG_REGEX = Regex("\\b(8K|UHD|4K|FHD|HD|HEVC|LOW|SD)\\b", RegexOption.IGNORE_CASE)

    /** A channel's name without its prefix and quality tags, lower case: the name that copies of a channel share. */
    @JvmStatic
    fun normalizeName(name: String): String = LiveHomeLoader.normalizeTitle(QUALITY_TAG_REGEX, name)

    /** The key of a live channel in the screen's selection and focus states. */
    @JvmStatic
    fun channelKey(streamId: Long): String = "live:$streamId"

    /** The index that a pager's state holds. */
    @JvmStatic
    fun readIndex(state: MutableState<*>): Int = state.value as Int

    /** The provider's address of a live stream for the saved account. */
    @JvmStatic
    fun streamUrl(streamId: Long): String =
        "${ServerConfig.baseUrl}/live/${ServerConfig.username}/${ServerConfig.password}/$streamId.m3u8"

    /**
     * Plays [channel]: it becomes the current and focused channel, [channels] the list that CH+/CH- walk, [tunedId]
     * its id; the player loads its stream, [tuneState] holds its id and the tune time (index 1, until the first frame),
     * and the channel is kept as the last one ("live.lastChannel") and in the watch history; its guide is fetched unless
     * a programme airing now is cached.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun tuneChannel(
        tuneState: LongArray, flags: BooleanArray, player: ExoPlayer, context: Context, scope: CoroutineScope,
        current: MutableState<*>, focused: MutableState<*>, channelList: MutableState<*>, fullscreen: MutableState<*>,
        tunedId: MutableState<*>, channel: UiChannel, channels: List<*>,
    ) {
        AppLogger.log("live tune ${channel.streamId} ${channel.name}")
        (current as MutableState<Any?>).value = channel
        (focused as MutableState<Any?>).value = channel
        (channelList as MutableState<Any?>).value = channels
        (tunedId as MutableState<Any?>).value = channel.streamId
        tuneState[0] = channel.streamId
        tuneState[1] = System.currentTimeMillis()
        player.setMediaItem(MediaItem.fromUri(streamUrl(channel.streamId)))
        player.prepare()
        player.playWhenReady = true
        context.getSharedPreferences("ui", Context.MODE_PRIVATE).edit().putLong("live.lastChannel", channel.streamId).apply()
        scope.launch(Dispatchers.IO) {
            LiveHistoryRecorder(context.applicationContext, channel).record()
            DatabaseRefreshCoroutine(context, channel)(this)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> retype(state: MutableState<*>) = B.joined<T>(state)

    /**
     * A channel's toolbar (the long press on a card), called with its composer: [title] and [subtitle], Play, the
     * favourite toggle ([isFavorite] picks its label), and below them, given [onCopies], "Other copies…" (the copy picker);
     * [focus] sits on Play.
     */
    @JvmStatic
    @JvmOverloads
    fun ChannelToolbar(
        channel: UiChannel, onPlay: () -> Unit, onFavorite: () -> Unit, focus: FocusRequester, isFavorite: Boolean,
        title: String, subtitle: String, tag: String?, composer: Composer, changed: Int, defaults: Int,
        onCopies: (() -> Unit)? = null,
    ) {
        val bar: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().background(AppTheme.cardColor).padding(horizontal = 40.dp, vertical = 12.dp)) {
                Text(title, color = AppTheme.primaryTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                if (subtitle.isNotEmpty()) Text(subtitle, color = AppTheme.secondaryTextColor, fontSize = 13.sp)
                Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Button(onClick = onPlay, modifier = Modifier.focusRequester(focus)) { Text("▶  Play") }
                    Button(onClick = onFavorite) { FavoriteRefreshContent(0, isFavorite) }
                }
                if (onCopies != null) {
                    Button(onClick = onCopies, modifier = Modifier.padding(top = 8.dp)) { Box { HomeMenuLambdas.primary.invoke(this, currentComposer, 0) } }
                }
            }
        }
        (bar as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The live home, called with its composer (liveHomeSections draws it). */
    @JvmStatic
    fun LiveSections(
        first: List<Any?>, second: List<Any?>, third: List<Any?>, fourth: List<Any?>, fifth: List<Any?>,
        sixth: List<Any?>, seventh: List<Any?>, eighth: List<Any?>, ninth: List<Any?>, featured: Set<Any?>,
        channelDataMap: Map<*, *>, programDataMap: Map<*, *>, extra: List<Any?>, saved: List<Any?>, savedSet: Set<Any?>,
        panelHeight: Float, onBack: () -> Unit, rowIndex: Int, homeListState: androidx.compose.foundation.lazy.LazyListState,
        homeFocusRequester: FocusRequester, onFocusIndex: (Any?) -> Unit, category: String?,
        detailFocusRequester: FocusRequester, onSecondaryFocus: (Any?) -> Unit, onChannelClick: (Any?, Any?) -> Unit,
        onPending: (Any?, Any?) -> Unit, onCategorySelected: (Any?, Any?) -> Unit,
        composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) = liveHomeSections(
        first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, featured, channelDataMap, programDataMap,
        extra, saved, savedSet, panelHeight, onBack, rowIndex, homeListState, homeFocusRequester, onFocusIndex, category,
        detailFocusRequester, onSecondaryFocus, onChannelClick, onPending, onCategorySelected, composer, changed, changed1,
        changed2,
    )

    /**
     * The Live Channels screen, called with its composer: the rows from [index] on; [onPreviewClick] hears of the
     * preview card going full screen, [onItemClick] of a channel picked in the list panel, [onChannelChange] of the
     * playing channel picked again (it goes full screen).
     */
    @JvmStatic
    fun PlayerScreen(
        index: Int, onPreviewClick: (Any?) -> Unit, onItemClick: (Any?) -> Unit, onChannelChange: (Any?) -> Unit,
        composer: Composer, changed: Int,
    ) {
        val screen: @Composable () -> Unit = { LiveScreen(index, onPreviewClick, onItemClick, onChannelChange) }
        (screen as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The screen's states, its player and its home loader; PlayerPanel lays out the browse panel and the preview
     * card. A channel picked anywhere goes through ChannelSwitchHandler to [tuneChannel].
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun LiveScreen(index: Int, onPreviewClick: (Any?) -> Unit, onItemClick: (Any?) -> Unit, onChannelChange: (Any?) -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val player = remember { ExoPlayer.Builder(context).build() }
        DisposableEffect(player) { onDispose { player.release() } }
        val rows = remember { List(9) { mutableStateOf(emptyList<UiChannel>()) } }
        val countryRows = remember { mutableStateOf(emptyList<Pair<String, List<UiChannel>>>()) }
        val screenState = remember { mutableStateOf<PanelScreen>(HomeScreen) }
        val current = remember { mutableStateOf<UiChannel?>(null) }
        val focused = remember { mutableStateOf<UiChannel?>(null) }
        val channels = remember { mutableStateOf<List<UiChannel>>(emptyList()) }
        val isFullscreen = remember { mutableStateOf(false) }
        val tunedId = remember { mutableStateOf<Long?>(null) }
        val tuneState = remember { LongArray(3) }
        val flags = remember { BooleanArray(2) }
        val states = remember { List(5) { mutableStateOf<Any?>(null) } }
        val requesters = remember { List(6) { FocusRequester() } }
        val homeListState = rememberLazyListState()
        val previewListState = rememberLazyListState()
        LaunchedEffect(Unit) {
            LiveHomeLoader(
                context, rows[0], rows[1], rows[2], rows[3], rows[4], rows[5], rows[6], rows[7], rows[8], mutableStateOf(0),
                mutableStateOf(null), countryRows, mutableStateOf(true), retype<ScreenState?>(screenState),
                mutableStateOf(false), mutableStateOf(null), tunedId, current, tuneState, flags, player, scope,
                retype<List<WatchedItem>>(focused), channels, retype<List<UiChannel>>(isFullscreen),
            ).load()
        }
        // The player's errors and first frame (PlayerErrorListener) set the status line; an error tries another copy
        // of the channel (LiveStreamFailover), and a tune with no first frame in time is reported (StallWatchdog).
        val statusText = remember { mutableStateOf<String?>(null) }
        val failoverStream = remember { mutableStateOf<UiChannel?>(null) }
        val view = LocalView.current
        DisposableEffect(player) { ScreenFunction(player, tuneState, context, statusText, view, 1)(this) as DisposableEffectResult }
        val failover = remember {
            LiveStreamFailover(tuneState, context, player, current, statusText, mutableStateOf(0L), failoverStream, mutableStateOf(0L), mutableStateOf(0L))
        }
        LaunchedEffect(statusText.value) { failover.run() }
        LaunchedEffect(failoverStream.value) {
            failoverStream.value?.let { tuneChannel(tuneState, flags, player, context, scope, current, focused, channels, isFullscreen, tunedId, it, channels.value) }
        }
        LaunchedEffect(current.value) { StallWatchdog(tuneState, context, current, retype(statusText), mutableStateOf(0L)) }
        val switcher = remember {
            ChannelSwitchHandler(
                // Full screen hides the rows: the focus goes from the card picked to the preview card.
                emptyMap(), { id -> isFullscreen.value = true; runCatching { requesters[0].requestFocus() }; onChannelChange(id) }, scope, context, current, tuneState,
                flags, player, focused, retype<Int>(channels), retype<Int>(isFullscreen),
                retype<Int>(tunedId),
            ) as (Any?, Any?) -> Unit
        }
        // Back from a section or the list panel returns to the home rows.
        val selectedCategory = remember { mutableStateOf<String?>(null) }
        // The channel whose copy picker is open (the toolbar's "Other copies…").
        val copiesOf = remember { mutableStateOf<UiChannel?>(null) }
        BackHandler(screenState.value !is HomeScreen, remember { TwoStateLambda(3, selectedCategory, screenState) })
        val keys = remember {
            KeyEventHandler2(
                player, mutableStateOf(null), mutableStateOf(false), isFullscreen,
                retype<Pair<UiChannel?, Any?>?>(states[2]), channels, current, tuneState, flags, context, scope, focused,
                isFullscreen, tunedId, mutableStateOf(0L), mutableStateOf(false), mutableStateOf(false), mutableStateOf(null),
                mutableStateOf(EmptyFilterOption.instance), mutableStateOf(null), mutableStateOf(0), mutableStateOf(false),
                mutableStateOf(false), mutableStateOf(null), requesters[0],
            )
        }
        BoxWithConstraints(Modifier.fillMaxSize().background(AppTheme.backgroundColor).onPreviewKeyEvent(keys)) {
            val panel = remember {
                PlayerPanel(
                    { value -> isFullscreen.value = true; onPreviewClick(value) }, requesters[0], screenState, emptyMap<Any, Any>(),
                    emptyMap<Any, Any>(), homeListState, requesters[1], requesters[2], switcher, requesters[3],
                    { item -> switcher(item, channels.value); onItemClick(item) },
                    retype<List<Any?>>(rows[0]), retype<List<Any?>>(rows[1]), retype<List<Any?>>(rows[2]),
                    retype<List<Any?>>(rows[3]), retype<List<Any?>>(rows[4]), retype<List<Any?>>(rows[5]),
                    retype<List<Any?>>(rows[6]), retype<List<Any?>>(rows[7]), retype<List<Any?>>(rows[8]),
                    mutableStateOf(emptySet()), retype<List<Any?>>(countryRows), mutableStateOf(index),
                    selectedCategory, retype<List<Any?>>(rows[0]), mutableStateOf(emptySet()), states[0], states[1],
                    states[2], states[3], states[4], isFullscreen, retype<Any?>(tunedId), mutableStateOf(false),
                    requesters[4], scope, previewListState, player, retype<Any?>(isFullscreen),
                    retype<Any?>(current), mutableStateOf(false), mutableStateOf(false), mutableStateOf(0),
                    retype<Any?>(statusText), mutableStateOf(false),
                )
            }
            (panel as (BoxWithConstraintsScope, Composer, Int) -> Unit)(this, currentComposer, 0)
            // A long press on a card keeps its channel pending (PlayerPanel's pendingSelection): its toolbar shows.
            val pending = (states[2].value as? Pair<*, *>)?.first as? UiChannel
            if (pending != null) {
                val favourite = rows[0].value.any { it.streamId == pending.streamId }
                Box(Modifier.align(Alignment.BottomCenter)) {
                    ChannelToolbar(pending, { states[2].value = null; switcher(pending, listOf(pending)) }, {
                        states[2].value = null
                        requesters[0].requestFocus()
                        val entry = CardMenuEntry(pending.streamId.toString(), "live", pending.name, false, pending.streamId)
                        scope.launch {
                            FavoriteToggler(context, favourite, entry, "favorite") { added ->
                                // Newest first, as LiveHomeLoader's query orders the favourites.
                                rows[0].value = (if (added) listOf(pending) else emptyList()) + rows[0].value.filter { it.streamId != pending.streamId }
                            }(this)
                        }
                    }, requesters[5], favourite, pending.name, "", (states[2].value as Pair<*, *>).second as? String, currentComposer, 0, 0,
                    { states[2].value = null; copiesOf.value = pending })
                }
                LaunchedEffect(pending) { requesters[5].requestFocus() }
            }
            // The copy picker: Play hands over the channel, a copy picked is played by the picker; either becomes the
            // screen's channel (tuned here unless the player already plays it). Back closes it, focus back on the card.
            val copiesChannel = copiesOf.value
            if (copiesChannel != null) {
                Box(Modifier.align(Alignment.Center)) {
                    CopyPicker(copiesChannel, player, { picked ->
                        val channel = picked as UiChannel
                        copiesOf.value = null
                        if (player.currentMediaItem?.localConfiguration?.uri?.toString() == streamUrl(channel.streamId)) {
                            current.value = channel
                            focused.value = channel
                            tunedId.value = channel.streamId
                        } else {
                            switcher(channel, listOf(channel))
                        }
                        runCatching { requesters[0].requestFocus() }
                    }, { copiesOf.value = null; runCatching { requesters[0].requestFocus() } }, currentComposer, 0)
                }
            }
        }
    }

    /**
     * Loads a channel grid's channels, at most [limit], into [rows]: by [spec]'s mode, the channels of one
     * language tag ("country", the tag) or of several ("countries", the keyword's comma list), a country's
     * featured channels ("featured"), the channels whose category name holds the keyword ("kw", in the followed
     * tags and the 4K/8K ones), or every channel. [loading] is true while it runs; [error] holds a failure.
     */
    @JvmStatic
    suspend fun loadChannels(
        context: Context,
        spec: GridSpec,
        limit: Int,
        rows: MutableState<in List<UiChannel>>,
        loading: MutableState<in Boolean>,
        error: MutableState<in String?>,
    ) {
        loading.value = true
        error.value = null
        try {
            val dao = DatabaseSnapshot.getDatabase(context).getDao()
            val adult = if (context.getSharedPreferences("parental", Context.MODE_PRIVATE).getBoolean("adult", false)) 1 else 0
            @Suppress("UNCHECKED_CAST")
            rows.value = when (spec.mode) {
                "country" -> dao.liveChannelsByLanguage(listOf(spec.tag!!), adult, limit, 0) as List<UiChannel>
                "countries" -> dao.liveChannelsByLanguage(spec.keyword!!.split(','), adult, limit, 0) as List<UiChannel>
                "featured" -> dao.loadCategoryItems(spec.tag ?: "US", limit)
                "kw" -> {
                    val tags = CountryRegistry.getCountries(context)
                    val sb = StringBuilder()
                    sb.append("SELECT lc.streamId, lc.name, lc.logo FROM live_channels lc\n")
                    sb.append("           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n")
                    sb.append("           WHERE c.langTag != 'XXX' AND (c.langTag IN (")
                    app.db.CursorUtil.appendPlaceholders(sb, tags.size)
                    sb.append(") OR c.langTag IN ('4K', '8K'))\n")
                    sb.append("             AND c.displayName LIKE '%' || ? || '%'\n")
                    sb.append("           ORDER BY c.displayName, lc.name LIMIT ?")
                    val sql = sb.toString()
                    val keyword = spec.keyword!!
                    app.db.CursorUtil.query(dao.database, { c ->
                        (c as androidx.sqlite.SQLiteConnection).prepare(sql).use { st ->
                            tags.forEachIndexed { i, t -> st.bindText(i + 1, t) }
                            st.bindText(tags.size + 1, keyword)
                            st.bindLong(tags.size + 2, limit.toLong())
                            readChannels(st)
                        }
                    }, true, false) as List<UiChannel>
                }
                else -> dao.channels(0L).take(limit)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message ?: e.toString()
        } finally {
            loading.value = false
        }
    }

    /** [EventItemView] run with an explicit composer, as its restart lambda calls it. */
    @JvmStatic
    fun EventItemView(event: LiveEvent, bundled: Set<String>, focusRequester: FocusRequester, onClick: () -> Unit, composer: Composer, changed: Int) {
        val item: @Composable () -> Unit = { EventItemView(event, bundled, focusRequester, onClick) }
        @Suppress("UNCHECKED_CAST")
        (item as (Composer, Int) -> Unit)(composer, changed)
    }

    /** The channel rows (streamId, name, logo) of a stepped statement. */
    private fun readChannels(st: androidx.sqlite.SQLiteStatement): List<UiChannel> {
        val out = ArrayList<UiChannel>()
        while (st.step()) out += UiChannel(st.getLong(0), st.getText(1), if (st.isNull(2)) null else st.getText(2))
        return out
    }
}
