/*
 * Shows one shortcut row of movie cards in a lazy list and reports focus changes to the caller
 * together with the row's kind. Kinds 0 and 1 get an "ALL" link. Other kinds get a plain, non-lazy
 * row. Each callback reads the watch-later and pending-queue mode states when it fires, not when
 * it is composed. The two branches swap which mode blocks opening all and which is passed along.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged

@Composable
fun LazyItemScope.LibraryShortcutItem(
    kind: Int,
    onRowFocused: (Int, Boolean) -> Unit,
    moviesState: State<List<MovieCard>>,
    onTap: (MovieCard) -> Unit,
    onOpenAll: (Boolean) -> Unit,
    watchLater: MutableMap<MovieCard, Boolean>,
    onPlay: ((MovieCard, Boolean) -> Unit)?,
    watchLaterModeState: State<Boolean>,
    pendingQueueModeState: State<Boolean>
) {
    val movies by moviesState
    // An empty list emits nothing, so there is no focus target and no focus reports for this row.
    if (movies.isEmpty()) return
    val label = when (kind) {
        // Kinds 0 and 2 are titled "Watch Later" and all others "Favorites". For kind 1 the link
        // reads "ALL FAVORITES ►".
        0, 2 -> "Watch Later"
        else -> "Favorites"
    }
    val action = if (kind == 0) "ALL WATCH LATER ►" else "ALL FAVORITES ►"

    // The handler is remembered with onRowFocused as its key, so it is rebuilt only when that
    // callback changes.
    val onFocus = remember(onRowFocused) {
        { focusState: FocusState -> onRowFocused(kind, focusState.hasFocus) }
    }
    Box(modifier = Modifier.onFocusChanged(onFocus)) {
        // Kinds 0 and 1 show the "ALL" link; the other kinds show the plain row.
        when (kind) {
            0, 1 -> {
                // Opening all does nothing while pending-queue mode is on. Otherwise it passes the
                // current watch-later mode.
                val stopPick = remember(onOpenAll) {
                    { if (!pendingQueueModeState.value) onOpenAll(watchLaterModeState.value) }
                }
                // The toggle turns a missing or false entry into true and a true entry into false.
                val selectFeedback = remember(watchLater) {
                    { m: MovieCard -> watchLater[m] = watchLater[m] != true }
                }
                // With no onPlay there is no episode callback. With one, the card is passed along
                // with the current pending-queue mode.
                val openSeries = if (onPlay == null) null else remember(onPlay) {
                    { m: MovieCard -> onPlay(m, pendingQueueModeState.value) }
                }
                movieRow(
                    label = label, movies = movies, onTap = onTap, onOpenAllPosters = stopPick,
                    allLabel = action, onToggleWatchLater = selectFeedback, onEpisode = openSeries
                )
            }
            else -> {
                // Unlike the branch above, onPlay here receives the watch-later mode.
                val openSeries = if (onPlay == null) null else remember(onPlay) {
                    { m: MovieCard -> onPlay(m, watchLaterModeState.value) }
                }
                // Here watch-later mode blocks opening all, and the pending-queue mode is passed
                // on.
                val stopPick = remember(onOpenAll) {
                    { if (!watchLaterModeState.value) onOpenAll(pendingQueueModeState.value) }
                }
                val selectFeedback = remember(watchLater) {
                    { m: MovieCard -> watchLater[m] = watchLater[m] != true }
                }
                // No allLabel is given, and lazy is set to false.
                movieRow(
                    label = label, movies = movies, onTap = onTap, onOpenAllPosters = stopPick,
                    onToggleWatchLater = selectFeedback, onEpisode = openSeries, lazy = false
                )
            }
        }
    }
}
