/*
 * Builds the movie detail screen's lazy list as a function over LazyListScope, so an instance can
 * be passed wherever list content is expected. Each call to invoke adds two items in a fixed
 * order: the info panel, fed with the detail, the movie list and most of the captured states, then
 * the more-like-this row. The focusIndex holder is passed to both items, so both share one focus
 * state.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.catalog.UiMovieDetail
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.LazyListState

/** LazyColumn content of the movie detail screen: the info panel as ONE item, then the more-like-this row. */
class LazyListContent2(
    private val columnCount: Int,
    private val movieId: Long,
    private val posterState: MutableState<*>,
    private val metaState: MutableState<*>,
    private val focusIndex: MutableState<*>,
    private val onOpenPlayer: MutableState<*>,
    private val onOpenGenre: MutableState<*>,
    private val yearState: MutableState<*>,
    private val trailerState: MutableState<*>,
    private val reviewState: MutableState<*>,
    private val tilesState: MutableState<*>,
    private val moreLikeThisState: MutableState<*>,
    private val seriesRowState: MutableState<*>,
    private val scope: CoroutineScope,
    private val focusRequester: FocusRequester,
    private val context: Context,
    private val detail: UiMovieDetail,
    private val movies: List<*>,
    private val listState: LazyListState,
    private val onMovieClick: (Any?) -> Unit,
    private val onOpenSeries: (Any?) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The whole info panel goes in as a single item, so the list treats it as one unit rather
        // than as separate rows.
        lazyListScope.item {
            MovieInfoItem(
                scope, listState, posterState, metaState, detail, context, focusRequester, columnCount,
                onMovieClick, movieId, focusIndex, onOpenPlayer, onOpenGenre, yearState, trailerState, reviewState,
                tilesState, movies, moreLikeThisState,
            )
        }
        // Added second, so it always follows the info panel; it receives onOpenSeries, not
        // onMovieClick.
        lazyListScope.item {
            MoreLikeThisRow(onOpenSeries, columnCount, seriesRowState, focusIndex)
        }
    }
}
