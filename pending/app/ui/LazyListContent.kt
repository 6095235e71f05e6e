/*
 * Fills a lazy list with five fixed items, then one item per element of the list held in
 * emptyState. Each item's content is a renderer object built from a chosen subset of the
 * constructor's callbacks and states. Several arguments, such as onRefresh, headers, genres and
 * sortState, go to more than one renderer, so all the rows that receive them share the same
 * instances. Items appear in the order the calls are made here.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class LazyListContent(
    private val onRefresh: (Any?, Any?) -> Unit,
    private val loadingState: MutableState<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val focusRequester: FocusRequester,
    private val listState: MutableState<Any?>,
    private val context: Context,
    private val onPlay: (Any?) -> Unit,
    private val onFavorite: (Any?) -> Unit,
    private val selectedState: MutableState<Any?>,
    private val filterState: MutableState<Any?>,
    private val headers: Map<*, *>,
    private val genres: MutableState<Any?>,
    private val pagerState: MutableState<Any?>,
    private val onSearch: (Any?, Any?) -> Unit,
    private val onSort: (Any?) -> Unit,
    private val sortState: MutableState<Any?>,
    private val countState: MutableState<Any?>,
    private val onMore: (Any?) -> Unit,
    private val errorState: MutableState<Any?>,
    private val emptyState: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val h = scope
        val h2 = this
        h.item(
            content = J.b_2(-241103475, HeaderItem(h2.onRefresh, h2.loadingState, h2.onItemClick, h2.focusRequester, h2.listState, 0), true)
        )
        h.item(
            content = J.b_2(-1105357194, HomeRowItem(h2.context, h2.onPlay, h2.onFavorite, h2.selectedState, h2.filterState, h2.onRefresh, h2.headers, h2.genres), true)
        )
        h.item(
            content = J.b_2(774169429, ContinueWatchingSection(h2.onRefresh, h2.pagerState, h2.onSearch, h2.onSort, h2.onItemClick, h2.onPlay, h2.headers, h2.genres, h2.sortState), true)
        )
        // The two LibraryShortcutItem rows differ only in the state handed over, countState here
        // and errorState below, and in the last argument, 0 versus 1.
        h.item(
            content = J.b_2(-1641271244, LibraryShortcutItem(h2.onRefresh, h2.countState, h2.onMore, h2.onPlay, h2.headers, h2.onSearch, h2.sortState, h2.genres, 0), true)
        )
        h.item(
            content = J.b_2(238255379, LibraryShortcutItem(h2.onRefresh, h2.errorState, h2.onMore, h2.onPlay, h2.headers, h2.onSearch, h2.sortState, h2.genres, 1), true)
        )
        // emptyState must hold a List when this runs, since a null or non-list value makes the
        // cast throw; an empty list adds no genre rows. Every GenreSection receives emptyState
        // itself, not a single element.
        h.items(
            (h2.emptyState.value as List<*>).size,
            itemContent = J.b_2(144291108, GenreSection(h2.context, h2.onPlay, h2.onRefresh, h2.emptyState, h2.sortState, h2.genres, h2.onMore, h2.headers, h2.onSearch), true),
        )
    }
}
