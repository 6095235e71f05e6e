package core

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.catalog.ScreenFunction
import app.media.ui.ServerConfig
import app.ui.ActionRunner
import app.ui.AppLogger
import app.ui.ActionHandler
import app.ui.ActivationContent
import app.ui.AppTheme
import app.ui.CardMenu
import app.ui.CardMenuEntry
import app.ui.ConnectScreen
import app.ui.ContinueWatchingRow
import app.ui.CountriesScreen
import app.ui.Grid
import app.ui.GridSpec
import app.ui.HomeMenuContent
import app.ui.LiveTvUi
import app.ui.MenuEntry
import app.ui.MoviesHub
import app.ui.MovieGrid
import app.ui.MovieDetailScreen
import app.ui.StreamDetail
import app.ui.movieGridKinds
import app.ui.listGridKinds
import app.ui.OnboardingScreen
import app.ui.PlayEpisode
import app.ui.PlayMovie
import app.ui.ParentalScreen
import app.ui.RailExpandedLogEffect
import app.ui.RailItem
import app.ui.SearchIn
import app.ui.LicenseResult
import app.ui.StateSetter2
import app.ui.StatusCheck
import app.ui.UpdateInfo
import app.ui.SeriesDetail
import app.ui.searchScreen
import app.ui.VodPlayerScreen
import app.ui.SeriesDetailScreen
import app.ui.SeriesScreens
import app.ui.statusTextContent
import kotlinx.coroutines.CoroutineScope

/** The home menu's own destinations: the settings entries that have no destination class in the app. */
object ParentalControls : MenuEntry()
object SwitchServer : MenuEntry()
object Activation : MenuEntry()
object Countries : MenuEntry()

/** The home rail: the entries the home menu labels, each with the destination it opens. */
val railItems = listOf(
    RailItem("🎬", "Movies", Grid("Movies", "movie")),
    RailItem("📺", "Series", Grid("Series", "series")),
    RailItem("📡", "Live Channels", GridSpec("Live Channels", "live")),
    RailItem("⌕", "Search", SearchIn("Search", "all")),
    RailItem("🔒", "Parental controls…", ParentalControls),
    RailItem("🔌", "Switch server…", SwitchServer),
    RailItem("🔑", "Activation code…", Activation),
    RailItem("🌐", "Countries…", Countries),
)

/**
 * The one place that maps a destination to its screen; null while that screen is not in the build. [back] pops
 * the destination; [open] pushes a destination that the screen opens.
 */
fun screenFor(entry: MenuEntry, back: () -> Unit, open: (MenuEntry) -> Unit = {}): (@Composable () -> Unit)? = when (entry) {
    SwitchServer -> { { ConnectScreen(onBack = back) } }
    Activation -> { { ActivationContent(onActivated = back) } }
    ParentalControls -> { { ParentalScreen() } }
    Countries -> { { CountriesScreen() } }
    // Search: a channel picked is kept as the last channel, which the Live Channels screen plays on opening.
    is SearchIn -> { {
        val context = LocalContext.current
        searchScreen(entry, 0, true, "Home", { open(StreamDetail(it.streamId)) },
            { open(SeriesDetail(it.streamId)) }, {}, back, { channel ->
                context.getSharedPreferences("ui", Context.MODE_PRIVATE).edit().putLong("live.lastChannel", channel.streamId).apply()
                open(GridSpec("Live Channels", "live"))
            })
    } }
    is PlayMovie, is PlayEpisode -> { { VodPlayerScreen(entry, back, open) } }
    // The item menu; its Go to info leaves it for the item's detail.
    is CardMenuEntry -> { { CardMenu(entry, { back(); open(if (entry.kind == "series") SeriesDetail(entry.mediaId) else StreamDetail(entry.mediaId)) }, back) } }
    is GridSpec -> if (entry.mode != "live") null else { {
        val log: (Any?) -> Unit = { AppLogger.log("live: $it") }
        LiveTvUi.PlayerScreen(0, log, log, log, currentComposer, 0)
    } }
    is StreamDetail -> { { MovieDetailScreen(entry.streamId, open) } }
    is SeriesDetail -> { { SeriesDetailScreen(entry, open) } }
    is Grid -> if (entry.kind == "series") { { SeriesScreens.seriesHubScreen(open) } } else if (entry.kind == "movie") { { MoviesHub(open) } } else if (entry.kind in movieGridKinds) { { MovieGrid(entry, open) } }
        else if (entry.kind in listGridKinds) { { MovieGrid(entry, open) } } else null
    else -> null
}

/**
 * The app's root: onboarding until a provider account is saved, then the home rail and the destinations opened
 * from it, on a back stack that Back walks down; Back on the home leaves the app.
 */
@Composable
fun AppRoot() {
    if (ServerConfig.server.isBlank()) {
        OnboardingScreen()
        return
    }
    val stack = remember { mutableStateListOf<MenuEntry>() }
    val epoch = remember { mutableStateOf<Any?>(0) }
    val activeAt = remember { LongArray(1) }
    val scope: CoroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val push = remember { ScreenFunction(activeAt, stack, scope, epoch, focusManager, 2) }
    val pop: () -> Unit = { if (stack.isNotEmpty()) stack.removeAt(stack.lastIndex) }
    BackHandler(enabled = stack.isNotEmpty(), onBack = pop)
    val top = stack.lastOrNull()
    val open: (MenuEntry) -> Unit = { entry ->
        if (screenFor(entry, pop) != null) push(entry) else AppLogger.log("open $entry: its screen is not built yet")
    }
    val screen = top?.let { screenFor(it, pop, open) }
    if (screen != null) screen() else Home(open)
}

/** The rail's texts that the home menu holds (HomeMenuContent), by the entry's label. */
val railTexts = mapOf(
    "Movies" to HomeMenuContent.MOVIES_HEADER, "Series" to HomeMenuContent.SERIES_HEADER,
    "Live Channels" to HomeMenuContent.LIVE_CHANNELS_HEADER, "Search" to HomeMenuContent.SEARCH_BUTTON,
    "Parental controls…" to HomeMenuContent.PARENTAL_CONTROLS_BUTTON, "Switch server…" to HomeMenuContent.SWITCH_SERVER_BUTTON,
)

/**
 * The home: the rail (its entries' glyphs, and when it has focus the home menu's texts, HomeMenuContent's headers and
 * buttons, or an entry's own label where the menu holds none); an entry's click (ActionHandler kind 9) opens its
 * destination. Beside it the server and the Continue Watching row.
 */
@Composable
private fun Home(open: (MenuEntry) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    val focusedItem = remember { mutableStateOf(0) }
    LaunchedEffect(expanded.value) {
        (RailExpandedLogEffect(expanded.value, { _: Boolean -> }, focusedItem, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // On opening, the licence status check (ActionRunner kind 2, once) and the self-update check (StatusCheck): a
    // revoked or expired licence is logged; the check's label shows under the server while it has one.
    val scope = rememberCoroutineScope()
    val licenceChecking = remember { mutableStateOf(false) }
    val licenceProblem = remember { mutableStateOf<LicenseResult?>(null) }
    val updateLabel = remember { mutableStateOf<String?>(null) }
    val update = remember { mutableStateOf<UpdateInfo?>(null) }
    LaunchedEffect(Unit) {
        ActionRunner(scope, licenceChecking, StateSetter2(licenceProblem, 1), 2).invoke()
        StatusCheck(updateLabel, update).run()
    }
    LaunchedEffect(licenceProblem.value) {
        licenceProblem.value?.let { AppLogger.log("licence status check: ${it.reason}") }
    }
    Row(Modifier.fillMaxSize().background(AppTheme.backgroundColor)) {
        LazyColumn(
            // Expanded, the entries take the rail's width, so Right from any of them leaves the rail.
            Modifier.fillMaxHeight().then(if (expanded.value) Modifier.width(230.dp) else Modifier).background(AppTheme.cardColor).padding(8.dp)
                .onFocusChanged { expanded.value = it.hasFocus },
        ) {
            itemsIndexed(railItems) { index, item ->
                val itemScope = this
                val text = railTexts[item.label]
                Surface(
                    onClick = ActionHandler(open, 9, item).let { { it(); Unit } },
                    modifier = Modifier.padding(vertical = 2.dp).then(if (expanded.value) Modifier.fillParentMaxWidth() else Modifier).onFocusChanged { if (it.isFocused) focusedItem.value = index },
                    // The menu's headers (Movies, Series, Live Channels) draw in a list item, its buttons in a surface.
                    content = if (text != null && expanded.value) { { text(if (text.index in 9..11) itemScope else this, currentComposer, 0); Unit } }
                    else statusTextContent(item, active = expanded.value && focusedItem.value == index, error = false, showDetail = expanded.value),
                )
            }
        }
        Column(Modifier.padding(48.dp)) {
            Text("Connected to ${ServerConfig.server}", color = AppTheme.primaryTextColor, fontSize = 20.sp)
            updateLabel.value?.let { Text(it, color = AppTheme.secondaryTextColor, fontSize = 14.sp) }
            ContinueWatchingRow(open)
        }
    }
}
