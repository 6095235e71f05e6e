/*
 * Serves as a lazy grid's content builder. Each time it is invoked with a LazyGridScope, it emits
 * one item per movie in the current list. Items are keyed by id and share the "movie" content
 * type. Rendering is delegated to MovieRowItem, which receives the list snapshot, the state holder
 * itself and every callback and cache held here, plus the index. The class keeps no state of its
 * own.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.catalog.UiChannel

/** Builds the movie grid's lazy items (key/contentType/itemContent). */
internal class MovieGridContent(
    private val movies: MutableState<List<UiChannel>>,
    private val selectedIds: MutableSet<Int>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
    private val context: Context,
    private val repository: MovieRepository,
    private val onSelect: (FocusRequester) -> Unit,
    private val nextPage: MutableState<Int>,
    private val onLoadMore: (UiChannel, List<UiChannel>) -> Unit,
    private val onOpen: (UiChannel) -> Unit,
    private val resumeCache: HashMap<Int, FocusRequester>,
    private val resumeTick: Set<String>,
    private val gridState: FocusRequester,
) : (LazyGridScope) -> Unit {
    /**
     * Keys take the form "m-<id>". A lazy grid requires unique keys, so two movies with the same
     * id in one list would fail.
     */
    override fun invoke(scope: LazyGridScope) {
        // The list is read once and shared by the key, content type and item content.
        val movieList = movies.value
        scope.items(
            count = movieList.size,
            key = { "m-${movieList[it].id}" },
            contentType = { "movie" },
        ) { index ->
            MovieRowItem(
                movieList,
                selectedIds,
                loading,
                error,
                context,
                repository,
                movies,
                onSelect,
                nextPage,
                onLoadMore,
                onOpen,
                resumeCache,
                resumeTick,
                gridState,
                index,
            )
        }
    }
}
