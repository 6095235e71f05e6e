package app.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import B.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.catalog.UiEpisode
import app.catalog.UiMovie
import app.catalog.UiMovieDetail
import app.catalog.UiVersion
import app.catalog.WatchHistoryEntity
import app.ui2.TypefaceCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.foundation.lazy.LazyListState

/**
 * A movie's detail page (StreamDetail): LoadMovieDetail loads the movie, its favourite / watch-later flags, its
 * versions with the best one picked and "more like this"; MovieInfoItem draws the title, facts, Play, Favorites,
 * Watch Later and the Audio / Subtitles / Version pickers over the versions; MoreLikeThisRow the similar titles,
 * each opening its own detail. A picker lists its choices over the page; Back closes it.
 */
@Composable
fun MovieDetailScreen(streamId: Long, open: (MenuEntry) -> Unit, play: (Any?) -> Unit = { open(PlayMovie(if (it is UiVersion) it.streamId else it as Long)) }) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val detail = remember { mutableStateOf<UiMovieDetail?>(null) }
    val isFavorite = remember { mutableStateOf(false) }
    val isWatchLater = remember { mutableStateOf(false) }
    val versions = remember { mutableStateOf<List<UiVersion>>(emptyList()) }
    val selected = remember { mutableStateOf<UiVersion?>(null) }
    val similar = remember { mutableStateOf<List<UiMovieCard>?>(null) }
    val picker = remember { mutableStateOf<String?>(null) }
    val pickerFocus = remember { mutableStateOf<String?>(null) }
    val listState = rememberLazyListState()
    val playFocus = remember { FocusRequester() }
    val pickers = remember { List(3) { FocusRequester() } }
    LaunchedEffect(streamId) {
        withContext(Dispatchers.IO) { LoadMovieDetail(context, streamId, detail, isFavorite, isWatchLater, versions, selected, similar).load() }
        // Play takes the focus once the page with it is laid out.
        repeat(20) { withFrameNanos { }; if (runCatching { playFocus.requestFocus() }.isSuccess) return@LaunchedEffect }
    }
    BackHandler(enabled = picker.value != null) { picker.value = null }
    val movie = detail.value ?: return Box(Modifier.fillMaxSize().background(AppTheme.backgroundColor))
    // One state for the row, so the list content, kept while its inputs stand, reads the titles as they arrive.
    val similarRow = remember { mutableStateOf(similar.value.orEmpty()) }
    LaunchedEffect(similar.value) { similarRow.value = similar.value.orEmpty() }
    Box(Modifier.fillMaxSize().background(AppTheme.backgroundColor)) {
        ContentHost(
            0, streamId, remember { mutableStateOf(false) }, remember { mutableStateOf(false) }, picker, remember { mutableStateOf(false) },
            selected, selected, isFavorite, isWatchLater, versions, pickerFocus, similarRow, scope, playFocus, context, movie, pickers, listState,
            play, { m: Any? -> (m as? UiMovie)?.let { open(StreamDetail(it.streamId)) } },
        ).invoke(currentComposer, 0)
        picker.value?.let { kind -> VersionPicker(kind, versions.value, selected, movie.originalLang) { picker.value = null } }
    }
}

/**
 * The choices of the picker [kind] ("audio", "subtitles", "version") over [versions]: the audio languages, the
 * subtitles of the chosen language, or the versions with the chosen language and subtitles. A choice picks the best
 * version that has it (versions come best first) into [selected] and closes the picker.
 */
@Composable
private fun VersionPicker(kind: String, versions: List<UiVersion>, selected: MutableState<UiVersion?>, originalLang: String?, close: () -> Unit) {
    val current = selected.value
    val language = current?.let { TrackLabels.languageOf(it, originalLang) }
    val choices: List<Pair<String, UiVersion>> = when (kind) {
        "audio" -> versions.distinctBy { TrackLabels.languageOf(it, originalLang) }.map { TrackLabels.displayLanguage(TrackLabels.languageOf(it, originalLang)) to it }
        "subtitles" -> versions.filter { TrackLabels.languageOf(it, originalLang) == language }.distinctBy { it.subLang }.map { y3.a_2.S(it.subLang) to it }
        else -> {
            val labels = TrackLabels.versionLabels(versions, originalLang)
            versions.filter { TrackLabels.languageOf(it, originalLang) == language && it.subLang == current?.subLang }
                .mapIndexed { i, v -> (labels[v.streamId] ?: y3.a_2.K(i + 1)) to v }
        }
    }
    val first = remember { FocusRequester() }
    LaunchedEffect(kind) { runCatching { first.requestFocus() } }
    Box(Modifier.fillMaxSize().background(Color(0xCC000000)), contentAlignment = Alignment.Center) {
        Column(Modifier.background(AppTheme.cardColor).padding(24.dp).width(420.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(kind.replaceFirstChar { it.uppercase() }, color = primaryTextColor, fontSize = 20.sp)
            choices.forEachIndexed { i, (label, version) ->
                val mark = if (version == current || (kind == "audio" && TrackLabels.languageOf(version, originalLang) == language) ||
                    (kind == "subtitles" && version.subLang == current?.subLang)) "✓ " else "   "
                MenuButton(mark + label, if (i == 0) first else null) { selected.value = version; close() }
            }
        }
    }
}

/**
 * The Play button's label: PlayButton over [episode]'s value (a movie's picked version is no episode: "▶  PLAY"),
 * [resume] (not 0: resuming) and the episode's [playlist].
 */
class PlayButtonContent(private val episode: MutableState<*>, private val resume: Int, private val playlist: MutableState<*>) :
    (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val label: @Composable () -> Unit = {
            scope.PlayButton(episode.value as? UiEpisode, resume != 0, playlist as MutableState<List<WatchHistoryEntity>>)
        }
        (label as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** A toggle: its icon and label, marked while [selected]. */
@Composable
fun IconToggleButton(icon: String, label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Button(onClick, enabled = enabled, shape = ButtonDefaults.shape(androidx.compose.foundation.shape.RoundedCornerShape(8.dp)),
        colors = ButtonDefaults.colors(if (selected) accentColor.copy(alpha = 0.35f) else Color.White.copy(alpha = 0.14f), primaryTextColor)) {
        Text("$icon  $label", fontSize = 16.sp)
    }
}

/** A picker's button: its label and the current value; [requester] takes focus back to it. */
@Composable
fun SelectorButton(label: String, value: String, requester: FocusRequester, enabled: Boolean, onClick: () -> Unit) {
    Button(onClick, Modifier.focusRequester(requester), enabled = enabled,
        shape = ButtonDefaults.shape(androidx.compose.foundation.shape.RoundedCornerShape(8.dp)),
        colors = ButtonDefaults.colors(Color.White.copy(alpha = 0.10f), primaryTextColor)) {
        Text("$label: ", color = secondaryTextColor, fontSize = 14.sp)
        Text(value, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** A similar title as the detail's "more like this" holds it. */
typealias UiMovieCard = UiMovie

/** The names MovieInfoItem reads of a movie and a version. */
val UiMovieDetail.displayTitle: String? get() = tmdbTitle
val UiMovieDetail.title: String get() = name
val UiMovieDetail.director: String? get() = directors
/** The age rating that the movie's name carries in brackets ("[PG-13]", "(TV-MA)", "[16+]"). */
val UiMovieDetail.certification: String? get() = CERTIFICATION.find(name)?.groupValues?.get(1)?.uppercase()
val UiMovieDetail.originalLanguage: String? get() = originalLang
/** The movie's audio language: its category's language, as the movie sync reads a category's audio. */
val UiMovieDetail.audioLanguage: String? get() = LanguageUtil.normalizeLanguage(langTag)
val UiMovieDetail.languages: String? get() = langTag
val UiVersion.language: String? get() = audioLang
val UiVersion.subtitleLanguage: String? get() = subLang
val UiVersion.id: Long get() = streamId
/** The version number that the copy's name carries ("V2", "Version 2"). */
val UiVersion.versionNumber: Int? get() = VERSION_NUMBER.find(name)?.groupValues?.get(1)?.toIntOrNull()

private val CERTIFICATION = Regex("[\\[(]\\s*(G|PG|PG-13|R|NC-17|TV-Y7?|TV-G|TV-PG|TV-14|TV-MA|\\d{1,2}\\+)\\s*[\\])]", RegexOption.IGNORE_CASE)
private val VERSION_NUMBER = Regex("\\b(?:V|VERSION\\s*)(\\d{1,2})\\b", RegexOption.IGNORE_CASE)

/** The detail's language labels of the versions (ReleaseLabels). */
object TrackLabels {
    fun languageOf(v: UiVersion, originalLanguage: String?) = ReleaseLabels.versionLabel(v, originalLanguage)
    fun versionLabels(versions: List<UiVersion>, originalLanguage: String?) = ReleaseLabels.assignVersionLabels(versions, originalLanguage)
    fun displayLanguage(tag: String?) = ReleaseLabels.formatTrackName(tag)
}

/** The user's language: the first followed region's ("EN" for US). */
object LocalePrefs {
    fun preferredLanguage(context: Context): String? = LensRegions.loadRegions(context).firstOrNull()?.let { CountryCodes.languageOf(it) }
}

fun preferredAudioLanguage(context: Context): String? = LocalePrefs.preferredLanguage(context)

/** LoadMovieDetail's selectors by audio language: mode 1 the version's language against [lang], mode 0 its subtitles. */
fun RankBy(lang: String?, mode: Int): (UiVersion) -> Comparable<*>? =
    { if (mode == 1) app.ui2.TypefaceCreator.languageTag(it, lang) != lang?.uppercase() else it.subLang != lang }

/**
 * LoadMovieDetail's last selectors, [ValueMapper]'s kinds 24-27: no subtitles first, by subtitle language, best
 * quality first, by stream id.
 */
@Suppress("UNCHECKED_CAST")
fun IndexedLambda(kind: Int): (UiVersion) -> Comparable<*>? = ValueMapper(kind) as (UiVersion) -> Comparable<*>?

/** Keeps whether the detail's column has focus; when it gains focus, the list goes back to its top. */
class FocusChangeAction(
    private val focused: MutableState<Boolean>, private val lastFocused: MutableState<Boolean>, private val scope: CoroutineScope,
    private val list: LazyListState, private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val has = (state as FocusState).hasFocus
        if (has && !focused.value) scope.launch { list.animateScrollToItem(0) }
        lastFocused.value = focused.value
        focused.value = has
    }
}

/** The Play button takes no focus while a picker is open. */
class FocusPropertiesAction(private val index: Int, private val kind: Int, private val openPicker: MutableState<String?>) : (Any?) -> Unit {
    override fun invoke(properties: Any?) { (properties as FocusProperties).canFocus = index >= 0 && openPicker.value == null }
}

/** Opens the Audio (0), Subtitles (1) or Version (2) picker; [focus] keeps which one to give focus back to. */
class TrackPickerAction(private val kind: Int, private val focus: MutableState<String?>, private val openPicker: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        openPicker.value = listOf("audio", "subtitles", "version")[kind]
        focus.value = openPicker.value
    }
}

@Suppress("UNCHECKED_CAST")
fun StateUpdateAction(state: MutableState<*>, kind: Int) = StateUpdateCallback(state as MutableState<Any?>, kind)

/** Brings the detail's column into view. */
val detailRelocationRequester = BringIntoViewRequester()

/** The detail's column and rows: their content runs without a scope receiver. */
@Composable
fun PlainColumn(modifier: Modifier, content: @Composable () -> Unit) = Column(modifier) { content() }

@Composable
fun PlainRow(content: @Composable () -> Unit) = Row { content() }

val mutedTextColor = Color(0xFF80848F)

/** The similar titles' cache: a map that drops its least recently used entry once full (LruListCache kind 0). */
@Suppress("UNCHECKED_CAST")
fun <K, V> LruListCache(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean): MutableMap<K, V> =
    LruListCache(initialCapacity, loadFactor, accessOrder, 0) as MutableMap<K, V>

private typealias InfoPanel = MovieInfoItem

/** The detail's info panel as its list content (LazyListContent2) places it: MovieInfoItem over the detail's states, drawn in its item. */
@Composable
fun LazyItemScope.MovieInfoItem(
    scope: CoroutineScope, navigator: LazyListState, focusState: MutableState<*>, lastFocused: MutableState<*>, movie: UiMovieDetail, context: Context,
    selectionPanel: FocusRequester, index: Int, onItemClick: (Any?) -> Unit, movieId: Long, selectedAudioTrack: MutableState<*>, playback: MutableState<*>,
    favoriteState: MutableState<*>, versionState: MutableState<*>, isFavorite: MutableState<*>, isWatchLater: MutableState<*>,
    tracks: MutableState<*>, icons: List<*>, posterImage: MutableState<*>,
) {
    @Suppress("UNCHECKED_CAST")
    val panel = remember(movie) {
        InfoPanel(scope, navigator, B.joined<Boolean>(focusState), B.joined<Boolean>(lastFocused), movie, context, selectionPanel, index,
            onItemClick, movieId, B.joined<String?>(selectedAudioTrack), B.joined<Boolean>(playback), B.joined<UiVersion?>(favoriteState),
            B.joined<UiVersion?>(versionState), B.joined<Boolean>(isFavorite), B.joined<Boolean>(isWatchLater), B.joined<List<UiVersion>>(tracks),
            icons as List<FocusRequester>, B.joined<String?>(posterImage))
    }
    panel.invoke(this, currentComposer, 0)
}

/** The detail's More Like This row as its list content places it: [itemsState]'s titles, [onClick] opening one. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.MoreLikeThisRow(onClick: (Any?) -> Unit, variant: Int, itemsState: MutableState<*>, queryState: MutableState<*>) =
    with(MoreLikeThisRow(variant, itemsState as MutableState<List<UiMovie>>, -1, onClick, queryState as MutableState<String?>)) { Content() }
