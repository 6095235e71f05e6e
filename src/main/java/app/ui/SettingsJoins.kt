package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.tv.material3.Text

/** The settings labels' text (SettingsLabelContent): tv-material Text in the surface's content colour. */
@Composable
fun TextComposable(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null) =
    Text(text, modifier, fontSize = fontSize, fontWeight = fontWeight)

/** The labels' font weights. */
object ColorValue {
    val strong = FontWeight.SemiBold
}

/** Where the diagnostics go: [send] uploads the log and gives the key the server assigns, or null. */
object BrainDestination {
    suspend fun send(): String? = DiagnosticsUploader.upload()
}

/** The selected countries (ParentalActions' reset reads whether the adult "XXX" entry is among them). */
fun CountryRegistry.selected(context: android.content.Context): List<String> = resolveCountries(context)

/** Removes [tag] from the selected countries (the chooser's toggle, which keeps at least one). */
fun CountryRegistry.remove(context: android.content.Context, tag: String) {
    if (tag in resolveCountries(context)) toggleCountry(context, tag)
}

/** A card menu entry's removal from Continue Watching, as ParentalActions' kind 0 launches it: loadSeries. */
fun ParentalActionsLaunch(
    context: android.content.Context, entry: MediaEntry, onDone: () -> Unit, @Suppress("UNUSED_PARAMETER") completion: Any?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { loadSeries(context, entry, onDone) }

/** The language label of a version of [detail] (the movie detail's audio chips: "ES", "ES:latino"). */
fun app.ui2.TypefaceCreator.labelOf(detail: app.catalog.UiMovieDetail, version: app.catalog.UiVersion): String? =
    ReleaseLabels.versionLabel(version, detail.originalLang)

/** The language label of an episode's version, with the series' original language held in [originalLang]. */
fun SeriesScreens.labelOf(originalLang: androidx.compose.runtime.MutableState<String?>, version: app.catalog.UiVersion): String? =
    ReleaseLabels.versionLabel(version, originalLang.value)

/** The group a version is chosen within: its container format (the version labels' second axis). */
val app.catalog.UiVersion.groupKey: String? get() = containerExtension

/** The best of [versions]: highest quality, then HDR, then a branded copy, then the lowest stream id (MixedFunction 13-16). */
fun app.ui2.TypefaceCreator.pickBest(versions: List<app.catalog.UiVersion>): app.catalog.UiVersion? = bestVersion(versions)

fun SeriesScreens.pickBest(versions: List<app.catalog.UiVersion>): app.catalog.UiVersion? = bestVersion(versions)

/** The version pickers' names (ProtectionAction's modes 0 and 4): a version's group, label and the best of a group. */
val app.catalog.UiVersion.kind: String? get() = groupKey

fun trackDisplayName(detail: app.catalog.UiMovieDetail, version: app.catalog.UiVersion): String? = app.ui2.TypefaceCreator.labelOf(detail, version)

fun longestTrack(versions: List<app.catalog.UiVersion>): app.catalog.UiVersion? = app.ui2.TypefaceCreator.pickBest(versions)

@Suppress("UNCHECKED_CAST")
fun formatSourceLabel(originalLang: androidx.compose.runtime.MutableState<Any?>, version: app.catalog.UiVersion): String? =
    SeriesScreens.labelOf(originalLang as androidx.compose.runtime.MutableState<String?>, version)

fun longestSource(versions: List<app.catalog.UiVersion>): app.catalog.UiVersion? = SeriesScreens.pickBest(versions)

@Suppress("UNCHECKED_CAST")
private fun bestVersion(versions: List<app.catalog.UiVersion>): app.catalog.UiVersion? =
    versions.minWithOrNull(compareBy(*(listOf(13, 14, 15, 16).map { app.catalog.MixedFunction(it) }.toTypedArray() as Array<(app.catalog.UiVersion) -> Comparable<*>?>)))

/** The country tables' single instance. */
val CountryCodes.instance: CountryCodes get() = this

/**
 * The banners' states under the provider check's names, held by NetworkErrors as the curtain reads them: why the
 * provider is unreachable (offlineState, null while it answers), whether the library is empty (retryState) and the
 * banner message (timeoutState).
 */
@Suppress("UNCHECKED_CAST")
object ErrorMessages {
    val unreachableReason: androidx.compose.runtime.MutableState<String?> get() = NetworkErrors.offlineState as androidx.compose.runtime.MutableState<String?>
    val state: androidx.compose.runtime.MutableState<String?> get() = unreachableReason
    val libraryEmpty: androidx.compose.runtime.MutableState<Boolean> get() = NetworkErrors.retryState as androidx.compose.runtime.MutableState<Boolean>
    val banner: androidx.compose.runtime.MutableState<String?> get() = NetworkErrors.timeoutState as androidx.compose.runtime.MutableState<String?>
    val currentMessage: androidx.compose.runtime.MutableState<String?> get() = banner
    fun describe(error: Throwable): String = NetworkErrors.describeError(error)
}

/** The provider's address, as the provider check names it. */
val app.media.ui.ServerConfig.serverUrl: String get() = server

/** The debug log under the provider check's name. */
typealias Logger = AppLogger

/** Whether the provider answers: its account check (ServerConfig.fetchAccountStatus), which throws when it doesn't. */
fun probeReachability(): String =
    app.media.ui.ServerConfig.fetchAccountStatus(app.media.ui.ServerConfig.server, app.media.ui.ServerConfig.user, app.media.ui.ServerConfig.pass).getOrThrow()

/** The movie screens' row marker write (a card's focus kind into the row state). */
object MovieScreens {
    fun writeInt(state: androidx.compose.runtime.MutableState<Any?>, value: Int) {
        state.value = value
    }
}

/** The series screens' row marker write. */
fun SeriesScreens.writeInt(state: androidx.compose.runtime.MutableState<Any?>, value: Int) {
    state.value = value
}
