/*
 * Fills a lazy list with three stacked items: a rows section, an events section and a footer
 * section, in that order. The class is itself a function from LazyListScope to Unit, so an
 * instance can be handed to a lazy list directly as its content. It has no logic of its own. The
 * constructor gathers state holders, callbacks, scroll states and data lists, and invoke fans them
 * out to the sections. Holders such as titleState, subtitleState, directorState and pivotIndex go
 * to more than one section, so those sections share the same values.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.catalog.SeriesDetail
import app.catalog.UiEpisode
import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor parameter is passed unchanged to at least one section. The MutableState
 * holders are shared by reference, so a write through one section's holder is seen by every other
 * section that received the same holder.
 */
internal class BrowseListContent(
    private val columnCount: Int,
    private val pivotIndex: Int,
    private val cardsState: MutableState<List<Any?>>,
    private val focusState: MutableState<LaneFocus>,
    private val rowState: MutableState<Int>,
    private val loadingState: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val subtitleState: MutableState<String>,
    private val posterState: MutableState<Boolean>,
    private val backdropState: MutableState<Boolean>,
    private val genreState: MutableState<Boolean>,
    private val yearState: MutableState<Boolean>,
    private val ratingState: MutableState<Boolean>,
    private val runtimeState: MutableState<Boolean>,
    private val castState: MutableState<Boolean>,
    private val directorState: MutableState<Boolean>,
    private val overviewState: MutableState<Boolean>,
    private val refreshState: MutableState<Int>,
    private val scope: CoroutineScope,
    private val pagerState: FocusRequester,
    private val context: Context,
    private val pendingEvent: UiEpisode,
    private val repository: SeriesDetail,
    private val cache: HashMap<Any?, Any?>,
    private val items: List<Any?>,
    private val headerRows: List<Any?>,
    private val footerRows: List<Any?>,
    private val rowIndex: Map<Int, List<Any?>>,
    private val seenIds: Set<Any?>,
    private val listState: LazyListState,
    private val selectionState: LazyListState,
    private val onSelect: (Any?) -> Unit,
    private val onRefocus: (Any?) -> Unit,
    private val isCompact: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Each section is a single lazy item, so it is composed as a whole rather than row by row.
        // The rows section receives the main items list as rows, plus headerRows.
        lazyListScope.item {
            RowsSection(
                scope = scope,
                listState = listState,
                cardsState = cardsState,
                focusState = focusState,
                repository = repository,
                rows = items,
                context = context,
                columnCount = columnCount,
                rowState = rowState,
                loadingState = loadingState,
                pendingEvent = pendingEvent,
                onSelect = onSelect,
                pagerState = pagerState,
                pivotIndex = pivotIndex,
                titleState = titleState,
                subtitleState = subtitleState,
                posterState = posterState,
                isCompact = isCompact,
                backdropState = backdropState,
                genreState = genreState,
                yearState = yearState,
                ratingState = ratingState,
                runtimeState = runtimeState,
                castState = castState,
                directorState = directorState,
                headerRows = headerRows,
                overviewState = overviewState
            )
        }
        // The events section takes footerRows as its event rows and selectionState as its own
        // scroll state. It also gets the same onSelect callback, under the name onSelectMovie.
        lazyListScope.item {
            EventsSection(
                columnCount = columnCount,
                eventRows = footerRows,
                repository = repository,
                rowIndex = rowIndex,
                pendingEvent = pendingEvent,
                epgSelection = selectionState,
                cache = cache,
                seenIds = seenIds,
                pivotIndex = pivotIndex,
                onSelectMovie = onSelect,
                directorState = directorState,
                subtitleState = subtitleState,
                titleState = titleState
            )
        }
        // The footer receives the Int refreshState as its loading value and subtitleState as its
        // focus target, along with onRefocus and pivotIndex.
        lazyListScope.item {
            FooterSection(
                loadingState = refreshState,
                pivotIndex = pivotIndex,
                onRefocus = onRefocus,
                focusTarget = subtitleState
            )
        }
    }
}
