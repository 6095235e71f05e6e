package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/** Builds the movie grid's lazy items (key/contentType/itemContent). */
internal class MovieGridContent(
    private val movies: MutableState<List<TitleRecord>>,
    private val selectedIds: Set<String>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val context: Context,
    private val repository: MovieRepository,
    private val onSelect: (TitleRecord) -> Unit,
    private val nextPage: MutableState<Int>,
    private val onLoadMore: (Int, Int) -> Unit,
    private val onOpen: (TitleRecord) -> Unit,
    private val resumeCache: HashMap<String, Pair<Int, Long>>,
    private val resumeTick: Set<String>,
    private val gridState: FocusRequester,
) : (LazyGridScope) -> Unit {
    /**
     * Runs as the grid's content builder; every row gets the same shared list plus its index, and
     * the states and callbacks are passed straight through.
     */
    override fun invoke(scope: LazyGridScope) {
        // The list is read once and shared by the key, content type and item content.
        val movieList = movies.value
        // Compose requires lazy item keys to be unique, so title ids must not repeat within the
        // list.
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
