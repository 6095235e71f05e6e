/*
 * Renders one entry of a lazy carousel list. Given an index, it reads the title and item list
 * stored there in itemsState and, when the list is not empty, draws a movieRow inside a
 * focus-tracking Box. The kind set by the chosen constructor selects movie or series rules for the
 * title checks, the region lookup and the "see all" label. Each title gets its action and its
 * label through the same order of checks, and remember keeps the action objects so they are
 * rebuilt only when their keys change. The shared flags carouselState and navState are handed to
 * every action it builds.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import app.catalog.UiMovie
import java.util.Locale

// kind 0 renders a movie row, kind 1 a series row.
internal class CarouselRowContent private constructor(
    private val kind: Int,
    private val context: Context,
    private val onTitleClick: (Grid) -> Unit,
    private val onRowFocused: (Int, Boolean) -> Unit,
    private val itemsState: MutableState<List<Pair<String, List<Any>>>>,
    private val carouselState: MutableState<Boolean>,
    private val navState: MutableState<Boolean>,
    private val onSelect: (Any) -> Unit,
    private val artByName: Map<String, String>,
    private val onPreview: ((Int, Any) -> Unit)?,
) {
    /**
     * Builds a movie row renderer (kind 0). Both public constructors take the same types and
     * differ only in where onPreview sits: here it comes last, after artByName, so the argument
     * order at the call site decides the kind.
     */
    constructor(
        context: Context,
        onTitleClick: (Grid) -> Unit,
        onRowFocused: (Int, Boolean) -> Unit,
        itemsState: MutableState<List<Pair<String, List<Any>>>>,
        carouselState: MutableState<Boolean>,
        navState: MutableState<Boolean>,
        onSelect: (Any) -> Unit,
        artByName: Map<String, String>,
        onPreview: ((Int, Any) -> Unit)?,
    ) : this(0, context, onTitleClick, onRowFocused, itemsState, carouselState, navState, onSelect, artByName, onPreview)

    /**
     * Builds a series row renderer (kind 1). Here onPreview comes before onSelect and artByName,
     * which is what tells this overload apart from the movie one.
     */
    constructor(
        context: Context,
        onTitleClick: (Grid) -> Unit,
        onRowFocused: (Int, Boolean) -> Unit,
        itemsState: MutableState<List<Pair<String, List<Any>>>>,
        carouselState: MutableState<Boolean>,
        navState: MutableState<Boolean>,
        onPreview: ((Int, Any) -> Unit)?,
        onSelect: (Any) -> Unit,
        artByName: Map<String, String>,
    ) : this(1, context, onTitleClick, onRowFocused, itemsState, carouselState, navState, onSelect, artByName, onPreview)

    /**
     * Called for each lazy item with its index, which must be a valid position in itemsState's
     * list. Reading itemsState.value here makes the item recompose when that state is replaced. An
     * empty list at the index draws nothing, so no focus or preview callbacks are set up for it.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        if (kind == 0) {
            val itemIndex = itemsState.value[index]
            val title = itemIndex.first
            val movies = itemIndex.second
            if (movies.isNotEmpty()) {
                // Finds the section whose label forms this title, so a label L matches the title
                // "Movies in L". The first match in sectionKeys order wins, and null means the
                // title is not a regional row.
                val regionKey = MovieStreamingCatalog.sectionKeys(StreamingSettings.region(context))
                    .firstOrNull { name -> title == "Movies in ${MovieStreamingCatalog.regionLabel(name)}" }
                // Turns that section into its first catalog key for the current region among the
                // "movie" catalogs. If there is none, the regional branch below is skipped even
                // though the title matched.
                val regionKeyValue = regionKey?.let { name ->
                    MovieStreamingCatalog.catalogKeys(
                        name,
                        StreamingSettings.region(context),
                        MovieStreamingCatalog.catalogs(context, "movie"),
                    ).firstOrNull()
                }
                // The checks run in a fixed order, so "New Releases" and "4K Collection" win over
                // a hub title with the same text, and the regional branch is reached only by
                // titles none of the others claim. seeAllText uses the same order, so each row's
                // label matches its action. A null result is passed on as no eyebrow action.
                val onSelectAll: (() -> Unit)? = when {
                    title == "New Releases" -> {
                        // remember keyed on onTitleClick keeps one BackAction per row until the
                        // click handler changes. The 3 here (and the 4 for the 4K row) is passed
                        // to BackAction as is.
                        remember(onTitleClick) { BackAction(carouselState, 3, onTitleClick, navState) }
                    }
                    title == "4K Collection" -> {
                        remember(onTitleClick) { BackAction(carouselState, 4, onTitleClick, navState) }
                    }
                    title in hubTitles -> {
                        // Also keyed on title, so a slot that receives a different hub title gets
                        // a new action.
                        remember(onTitleClick, title) {
                            BrandLabelAction(onTitleClick, title, carouselState, navState, 0)
                        }
                    }
                    regionKeyValue != null -> {
                        remember(onTitleClick, title, regionKeyValue) {
                            LanguageSelectAction(onTitleClick, title, regionKeyValue, carouselState, navState, 0)
                        }
                    }
                    else -> null
                }
                // A hub title is upper-cased with Locale.ROOT, so "Classics" gives "ALL CLASSICS
                // ►" whatever the device language. A regional row takes its label from the section
                // behind regionKeyValue rather than from the title text, giving "ALL MOVIES IN L
                // ►" in upper case. Titles that match nothing still get "See All ►", even though
                // they have no eyebrow action.
                val seeAllText = when {
                    title == "New Releases" -> {
                        "ALL NEW MOVIES ►"
                    }
                    title == "4K Collection" -> {
                        "ALL 4K ►"
                    }
                    title in hubTitles -> {
                        "ALL ${title.uppercase(java.util.Locale.ROOT)} ►"
                    }
                    regionKeyValue != null -> {
                        "ALL ${"MOVIES IN ${MovieStreamingCatalog.regionLabel(MovieStreamingCatalog.sectionKeyOf(regionKeyValue)).uppercase(java.util.Locale.ROOT)} ►"}"
                    }
                    else -> {
                        "See All ►"
                    }
                }
                // Built per index and kind. Because the Box below carries it, focus changes
                // anywhere in the row reach onRowFocused for this position.
                val onRowFocusChanged = remember(onRowFocused, index) { RowFocusAction(onRowFocused, index, 0) }
                Box(modifier = Modifier.onFocusChanged(onRowFocusChanged)) {
                    val onArtFocused = remember(artByName, index) { ArtFocusAction(index, 0, artByName) }
                    // Built only when a preview callback was given. Otherwise onEyebrow runs only
                    // the art focus step.
                    val onPreviewFocused = onPreview?.let { preview ->
                        remember(index, preview) { PreviewFocusAction(index, preview, navState, 0) }
                    }
                    // The onEyebrow callback runs the art step first and then the preview step.
                    // The cast treats a kind 0 row as holding UiMovie items. movieImages is looked
                    // up by exact title, and a missing entry gives a null logo name.
                    movieRow(
                        title = title, movies = movies as List<UiMovie>, onOpenMovie = onSelect,
                        eyebrow = onSelectAll, eyebrowLabel = seeAllText, onEyebrow = { onArtFocused(it); onPreviewFocused?.invoke(it) },
                        logoAssetName = movieImages[title],
                    )
                }
            }
        } else {
            // The series branch follows the movie flow with these changes: it checks "Series in"
            // titles against the "tv" catalogs, has no 4K row, and passes 9 and kind 1 to its
            // actions.
            val itemIndex = itemsState.value[index]
            val title = itemIndex.first
            val series = itemIndex.second
            if (series.isNotEmpty()) {
                val regionKey = MovieStreamingCatalog.sectionKeys(StreamingSettings.region(context))
                    .firstOrNull { name -> title == "Series in ${MovieStreamingCatalog.regionLabel(name)}" }
                val regionKeyValue = regionKey?.let { name ->
                    MovieStreamingCatalog.catalogKeys(
                        name,
                        StreamingSettings.region(context),
                        MovieStreamingCatalog.catalogs(context, "tv"),
                    ).firstOrNull()
                }
                val onSelectAll: (() -> Unit)? = when {
                    title == "New Releases" -> {
                        remember(onTitleClick) { BackAction(carouselState, 9, onTitleClick, navState) }
                    }
                    title in seriesLabels -> {
                        remember(onTitleClick, title) {
                            BrandLabelAction(onTitleClick, title, carouselState, navState, 1)
                        }
                    }
                    regionKeyValue != null -> {
                        remember(onTitleClick, title, regionKeyValue) {
                            LanguageSelectAction(onTitleClick, title, regionKeyValue, carouselState, navState, 1)
                        }
                    }
                    else -> null
                }
                val seeAllText = when {
                    title == "New Releases" -> {
                        "ALL NEW SERIES ►"
                    }
                    // These titles drop a trailing " Series" before upper-casing, and SERIES is
                    // then added back. So "Anime Series" and "Anime" both give "ALL ANIME SERIES
                    // ►".
                    title in seriesLabels -> {
                        "ALL ${title.removeSuffix(" Series").uppercase(java.util.Locale.ROOT)} SERIES ►"
                    }
                    regionKeyValue != null -> {
                        "ALL ${"SERIES IN ${MovieStreamingCatalog.regionLabel(MovieStreamingCatalog.sectionKeyOf(regionKeyValue)).uppercase(java.util.Locale.ROOT)} ►"}"
                    }
                    else -> {
                        "See All ►"
                    }
                }
                val onRowFocusChanged = remember(onRowFocused, index) { RowFocusAction(onRowFocused, index, 1) }
                Box(modifier = Modifier.onFocusChanged(onRowFocusChanged)) {
                    val onPreviewFocused = onPreview?.let { preview ->
                        remember(index, preview) { PreviewFocusAction(index, preview, navState, 1) }
                    }
                    // The series logo name comes from seriesImages by exact title, and a missing
                    // title gives null.
                    val imageUrl = seriesImages[title]
                    val onArtFocused = remember(index, artByName) { ArtFocusAction(index, 1, artByName) }
                    movieRow(
                        title = title, movies = series as List<UiMovie>, onOpenMovie = onSelect,
                        eyebrow = onSelectAll, eyebrowLabel = seeAllText, onEyebrow = { onArtFocused(it); onPreviewFocused?.invoke(it) },
                        logoAssetName = imageUrl,
                    )
                }
            }
        }
    }
}
