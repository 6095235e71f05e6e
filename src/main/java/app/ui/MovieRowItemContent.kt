/*
 * Renders one cell of a lazy movie grid by index and attaches its side effects: index tracking,
 * paging near the end of the loaded list, a one-time callback for the first cell and recording of
 * focus changes. The constructor's sets, states and requester cache are shared by every cell built
 * from the same instance. `Content` must run inside a composition with an index that is valid for
 * `movies`.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import app.catalog.UiChannel

/**
 * Content of one movie cell. Requests the next page once the cell is within 30 items
 * of the end of the loaded list.
 */
internal class MovieRowItemContent(
    private val movies: List<UiChannel>,
    private val selectedIds: MutableSet<Int>,
    private val loadingState: MutableState<Boolean>,
    private val refreshState: MutableState<Boolean>,
    private val context: Context,
    private val section: MovieSection,
    private val loadedItems: MutableState<List<UiChannel>>,
    private val onItemFocus: (FocusRequester) -> Unit,
    private val focusTarget: MutableState<Int>,
    private val onItemClick: (UiChannel, List<UiChannel>) -> Unit,
    private val onItemLongClick: (UiChannel) -> Unit,
    private val stateCache: HashMap<Int, FocusRequester>,
    private val selectedKeys: Set<String>,
    private val initialFocus: FocusRequester,
) {

    @Composable
    fun Content(itemScope: LazyGridItemScope, idx: Int) {
        // Indexing throws when `idx` is outside `movies`, so the grid's item count must not exceed
        // `movies.size`.
        val movie = movies[idx]
        // The effect object is rebuilt only when `selectedIds` or `idx` changes, so the
        // `DisposableEffect` below does not restart on every recomposition.
        val trackIndex = remember(selectedIds, idx) { TrackIndexEffect(selectedIds, idx, 6) }
        DisposableEffect(idx, trackIndex)
        // Worked example: with 100 loaded items the threshold is 70, so cells 70 to 99 launch
        // `LoadMoreEffect`. With fewer than 30 loaded items the threshold is negative, so every
        // cell launches it.
        val threshold = loadedItems.value.size - 30
        if (idx >= threshold) {
            val loadMore = remember(loadingState, refreshState, context, section, loadedItems) {
                LoadMoreEffect(context, section, loadingState, refreshState, loadedItems)
            }
            // Keyed on `idx`, the load restarts only when this cell's index changes, and it is
            // cancelled when the cell leaves composition.
            LaunchedEffect(idx, loadMore)
        }
        if (idx == 0) {
            val notifyFirst = remember(onItemFocus) { CallbackEffect(5, onItemFocus, initialFocus) }
            // The `Unit` key means the callback runs once each time the first cell enters
            // composition.
            DisposableEffect(Unit, notifyFirst)
        }
        val trackFocus = remember(focusTarget, idx) { IndexStateCallback(idx, 2, focusTarget) }
        Box(modifier = Modifier.onFocusChanged(trackFocus)) {
            // The click action is rebuilt when the movie or the loaded-list state changes, so a
            // click always gets the current pair.
            val onClick = remember(onItemClick, movie, loadedItems) {
                ItemClickAction(onItemClick, movie, loadedItems, 2)
            }
            val onLongClick = remember(onItemLongClick, movie) {
                ItemCallbackAction(onItemLongClick, movie, 1)
            }
            // One requester per index; the first cell reuses the row's initial requester.
            val focusRequester = stateCache.getOrPut(idx) {
                // `getOrPut` keeps the same requester for an index across recompositions for as
                // long as this cache lives, because the `HashMap` sits outside composition state.
                if (idx == 0) initialFocus else FocusRequester()
            }
            // The featured look applies only when the section's kind is exactly "featured".
            MovieRowItem(
                movie,
                onClick,
                onLongClick,
                focusRequester,
                section.kind == "featured",
                logoUrlFor(movie.name, selectedKeys),
            )
        }
    }
}
