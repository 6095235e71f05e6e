/*
 * Renders the episodes section inside a lazy list item by passing the constructor's data to
 * SeriesScreens.episodesSection, deriving a few values from the shared state holders at each
 * composition.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyListState

/** Item content that renders the episodes section. */
class ListItemContent(
    private val defaultIndex: Int,
    private val items: List<Any>,
    private val entry: app.catalog.SeriesDetail,
    private val metadata: Map<String, Any>,
    private val settings: app.catalog.UiEpisode,
    private val listState: LazyListState,
    private val cache: HashMap<String, Any>,
    private val expandedKeys: Set<String>,
    private val selectedIndex: Int,
    private val onItemSelected: (Int) -> Unit,
    private val selectedIndexState: MutableState<Int?>,
    private val errorState: MutableState<String?>,
    private val cursorState: MutableState<Int?>,
) {
    @androidx.compose.runtime.Composable
    operator fun LazyItemScope.invoke() {
        // A season chosen through selectedIndexState wins; while it is null defaultIndex is used,
        // so null with defaultIndex 1 gives 1.
        val seasonIndex = selectedIndexState.value ?: defaultIndex
        // The title falls back to name, the poster to the w342 poster URL when the w1280 backdrop
        // URL is null; the scroll lock holds only while selectedIndex is at least 0 and errorState
        // is null, and remember rebuilds the EventForwarder only when onItemSelected changes.
        SeriesScreens.episodesSection(
            hwSeasonNum = seasonIndex,
            seasonNumbers = items,
            seriesTitle = entry.tmdbTitle ?: entry.name,
            seriesPoster = AppTheme.w1280ImageUrl(entry.backdropPath) ?: AppTheme.w342ImageUrl(entry.posterPath),
            episodesMap = metadata,
            seasonDetail = settings,
            continueWatching = listState,
            seasonEpisodeCache = cache,
            pendingSeasonExpands = expandedKeys,
            detailsScrollInitLock = selectedIndex >= 0 && errorState.value == null,
            onSeasonTabSelected = remember(onItemSelected) { EventForwarder(onItemSelected, cursorState, 2) },
        )
    }
}
