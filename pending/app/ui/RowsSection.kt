/*
 * Renders the header of a series detail screen as one lazy-list item: title, a metadata line,
 * synopsis, cast, a row with play, favorites and watch-later buttons, and, when there are several
 * seasons or any episode variants, a row of Season, Audio, Subtitles and Version selectors.
 * RowsSection gets every value and state holder from its caller and reads them while composing.
 * Changes go through the action and focus objects it builds and hands to the buttons. Writes to
 * holders such as isLoading, episodesState or openDialog make the header recompose.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.buttons.IconToggleButton
import app.catalog.EpisodeList
import app.catalog.SeriesDetail
import app.catalog.UiEpisode
import app.components.ActionButton
import app.selectors.SelectorButton
import app.selectors.subtitleLabel
import app.selectors.versionLabel
import app.state.ShelfSpecsHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The class keeps no state of its own. Each MutableState belongs to the caller and is shared with
 * the action and focus objects built in invoke, so the screen must pass the same holders it
 * observes.
 */
class RowsSection(
    val scope: CoroutineScope,
    val providerCodes: ShelfSpecsHolder,
    val seriesLabels: MutableState<Boolean?>,
    val seriesImages: MutableState<String?>,
    val series: SeriesDetail,
    val seasons: List<*>,
    val context: Context,
    val seasonIndex: Int,
    val isLoading: MutableState<Boolean>,
    val episodesState: MutableState<List<UiEpisode>>,
    val episodesList: EpisodeList,
    val onItemClick: (Int) -> Unit,
    val focusRequester: FocusRequester,
    val activeRow: Int,
    val playState: MutableState<Boolean>,
    val openDialog: MutableState<String?>,
    val playFocused: MutableState<Boolean>,
    val resumeAvailable: Boolean,
    val progressState: MutableState<Float>,
    val isFavorite: MutableState<Boolean>,
    val selectedEpisodeId: MutableState<Long>,
    val inWatchLater: MutableState<Boolean>,
    val episodeVariants: MutableState<List<UiEpisode>>,
    val details: MutableState<SeriesDetail?>,
    val selectedSeason: MutableState<Int?>,
    val focusRequesters: List<FocusRequester>,
    val selectorIndex: MutableState<Int>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .padding(start = 56.dp, top = 44.dp, end = 56.dp)
                .bringIntoViewRequester(HeaderBringIntoView)
                .onFocusChanged(
                    remember(scope, providerCodes) {
                        // The callback is rebuilt only when scope or providerCodes change. Its
                        // other captured values come from the composition that last created it.
                        FocusScrollCallback(seriesLabels, seriesImages, scope, providerCodes, 1)
                    },
                ),
        ) {
            // The TMDB title wins when present, otherwise the catalog name is shown.
            Text(
                text = series.tmdbTitle ?: series.name,
                color = TextPrimary,
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
            )
            Spacer(Modifier.height(8.dp))
            val year = series.year?.toString()
            // Formats to one decimal place, so a rating of 7.56 becomes "★ 7.6". A null rating
            // drops out of the line below.
            val rating = series.rating?.let { "★ %.1f".format(it.toDouble()) }
            // Loading takes precedence over an empty list, so an empty list only reads as
            // unavailable once loading has finished.
            val episodeSummary = if (isLoading.value) {
                "loading episodes…"
            } else if (episodesState.value.isEmpty()) {
                "episodes unavailable"
            } else {
                // One season gives "1 season", two give "2 seasons · 20 episodes" when 20 episodes
                // are loaded.
                val plural = if (seasons.size == 1) "" else "s"
                "${seasons.size} season$plural  ·  ${episodesState.value.size} episodes"
            }
            // Null parts are dropped before joining, e.g. year 2019, no rating and language "en"
            // give "2019 · 2 seasons · 20 episodes · en".
            Text(
                text = listOfNotNull(year, rating, episodeSummary, series.originalLang).joinToString("  ·  "),
                color = AccentColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(12.dp))
            // A null overview still renders an empty text of fixed width, keeping the layout
            // stable.
            Text(
                text = series.overview ?: "",
                modifier = Modifier.width(620.dp),
                color = TextPrimary.copy(alpha = 0.9f),
                fontSize = 15.sp,
                maxLines = 3,
            )
            // A blank cast string counts as none, so the spacer and the Starring line are both
            // left out.
            val cast = series.cast?.takeUnless { it.isBlank() }
            if (cast != null) {
                Spacer(Modifier.height(8.dp))
                // Splits only on comma followed by a space and keeps the first five names, e.g.
                // "A, B, C, D, E, F" becomes "A, B, C, D, E".
                Text(
                    text = "Starring  " + cast.split(", ").take(5).joinToString(", "),
                    modifier = Modifier.width(680.dp),
                    color = TextMuted,
                    fontSize = 14.sp,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Rebuilt only when episodesList or onItemClick change. It also captures
                // playState.
                val onPlay = remember(episodesList, onItemClick) {
                    PlayClickAction(episodesList, onItemClick, playState, 4)
                }
                // The shared focusRequester lets the caller move focus to this button. The
                // focus-exit rule is rebuilt whenever activeRow changes, while the focus callback
                // is created once and kept for this call site.
                ActionButton(
                    onPlay,
                    Modifier
                        .focusRequester(focusRequester)
                        .focusProperties(remember(activeRow) { FocusExitRule(activeRow, 2, openDialog) })
                        .onFocusChanged(remember { FocusStateCallback(playFocused, 13) }),
                    null,
                    null,
                    ButtonDefaults.colors(
                        containerColor = Color.White.copy(alpha = 0.14f),
                        contentColor = TextPrimary,
                        focusedContainerColor = AccentColor,
                        focusedContentColor = Color.White,
                    ),
                ) {
                    // Renders the button label in the button's content scope, passing the current
                    // composer explicitly, with resume availability and progress state.
                    PlayButtonContent(episodesList, resumeAvailable, progressState).invoke(this, currentComposer, 0)
                }
                Spacer(Modifier.width(14.dp))
                // The fourth argument is true only while activeRow is non-negative and no dialog
                // is open. The same condition is repeated for every button and selector below.
                IconToggleButton(
                    if (isFavorite.value) "♥" else "♡",
                    "Favorites",
                    isFavorite.value,
                    activeRow >= 0 && openDialog.value == null,
                    remember(context) { ToggleListAction(context, selectedEpisodeId, isFavorite, 0) },
                )
                Spacer(Modifier.width(10.dp))
                IconToggleButton(
                    if (inWatchLater.value) "✓" else "+",
                    "Watch Later",
                    inWatchLater.value,
                    activeRow >= 0 && openDialog.value == null,
                    remember(context) { ToggleListAction(context, selectedEpisodeId, inWatchLater, 1) },
                )
            }
            // With a single season and no variants, the whole selector row and its spacer are left
            // out.
            if (seasons.size > 1 || episodeVariants.value.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
                // Null when the selected id is not among the variants. Then currentAudio is null
                // too, and the Audio label uses the fallback.
                val current = episodeVariants.value.firstOrNull { it.id == selectedEpisodeId.value }
                val currentAudio = current?.let { EpisodeLabels.audioLanguage(it, details.value?.languageHint) }
                var fallbackAudio: String? = series.audioLanguage ?: defaultAudioLanguage(context)
                // The preferred language is kept as a fallback only when no variant carries it
                if (episodeVariants.value.any { it.language == fallbackAudio }) {
                    fallbackAudio = null
                }
                // Counts variants that share both the current audio language and subtitles. For
                // example, two English cuts without subtitles give 2. When current is null, it
                // counts variants whose audio and subtitles are both null.
                val matchingVersions = episodeVariants.value.count {
                    EpisodeLabels.audioLanguage(it, details.value?.languageHint) == currentAudio &&
                        it.subtitles == current?.subtitles
                }
                val versionLabels = EpisodeLabels.versionLabels(episodeVariants.value, details.value?.languageHint)
                // A null selectedSeason falls back to the caller's seasonIndex.
                val seasonNumber = selectedSeason.value ?: seasonIndex
                // focusRequesters must hold entries at the indices used here: 3 for Season, 0 for
                // Audio, 1 for Subtitles and 2 for Version. Otherwise the lookup throws when that
                // selector shows.
                Row {
                    if (seasons.size > 1) {
                        // Season 0 is labelled "Specials". Each selector's action is remembered
                        // without keys, so it is created once per call site, and each gets its own
                        // integer while sharing selectorIndex and openDialog.
                        SelectorButton(
                            "Season",
                            if (seasonNumber == 0) "Specials" else seasonNumber.toString(),
                            focusRequesters[3],
                            activeRow >= 0 && openDialog.value == null,
                            remember { OpenSelectorAction(5, selectorIndex, openDialog) },
                        )
                        // The gap after Season is added only when the audio selectors follow, so
                        // no trailing space is left.
                        if (episodeVariants.value.isNotEmpty()) {
                            Spacer(Modifier.width(10.dp))
                        }
                    }
                    if (episodeVariants.value.isNotEmpty()) {
                        // Shows the current variant's audio language, or the fallback when no
                        // current variant was found.
                        SelectorButton(
                            "Audio",
                            EpisodeLabels.audioLabel(currentAudio ?: fallbackAudio),
                            focusRequesters[0],
                            activeRow >= 0 && openDialog.value == null,
                            remember { OpenSelectorAction(6, selectorIndex, openDialog) },
                        )
                        Spacer(Modifier.width(10.dp))
                        SelectorButton(
                            "Subtitles",
                            subtitleLabel(current?.subtitles),
                            focusRequesters[1],
                            activeRow >= 0 && openDialog.value == null,
                            remember { OpenSelectorAction(7, selectorIndex, openDialog) },
                        )
                        // The Version selector appears only when at least two variants match the
                        // current audio and subtitles, since only then is there a choice to make.
                        if (matchingVersions >= 2) {
                            Spacer(Modifier.width(10.dp))
                            // A precomputed label for the current id wins. Otherwise the label is
                            // built from the variant number, treating a missing variant as 1.
                            val versionName = versionLabels[current?.id] ?: versionLabel(current?.variant ?: 1)
                            SelectorButton(
                                "Version",
                                versionName,
                                focusRequesters[2],
                                activeRow >= 0 && openDialog.value == null,
                                remember { OpenSelectorAction(8, selectorIndex, openDialog) },
                            )
                        }
                    }
                }
            }
        }
    }
}
