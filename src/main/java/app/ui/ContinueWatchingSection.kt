/*
 * Builds the Continue Watching row for either resumed movies or resumed series, both drawn with
 * movieRow. The branch is fixed by kind, which the two public constructors set: the one whose
 * onSelect takes one argument sets 0 (movies) and the one whose onSelect takes two arguments sets
 * 1 (series). Each branch casts items to its resume type, maps the entries to UiMovie, derives a
 * progress fraction per stream and wraps the row in a Box that reports focus events through
 * onRowFocus. Callback objects are built inside remember, so they persist across recompositions
 * until their keys change.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import app.catalog.UiMovie
import app.catalog.UiResume as UiResumeMovie
import app.catalog.UiResumeSeries
import app.common.OpenOrPlayHandler
import app.series.SeriesOpenHandler

/**
 * Private, so kind can only be set together with the matching onSelect shape; onSelect is kept as
 * an untyped Function and cast back in invoke.
 */
class ContinueWatchingSection private constructor(
    val kind: Int,
    val onRowFocus: (Any?, Any?) -> Unit,
    val items: MutableState<out List<Any>>,
    val onItemLongPress: ((Any?, Any?) -> Unit)?,
    val onOpen: (Any?) -> Unit,
    val onPlay: (Any?) -> Unit,
    val onSelect: Function<*>,
    val itemFocusMap: Map<Any, Any>,
    val rowState: MutableState<Any?>,
    val moreState: MutableState<Any?>
) {
    constructor(
        onRowFocus: (Any?, Any?) -> Unit,
        items: MutableState<out List<Any>>,
        onItemLongPress: ((Any?, Any?) -> Unit)?,
        onOpen: (Any?) -> Unit,
        onPlay: (Any?) -> Unit,
        onSelect: (Any?) -> Unit,
        itemFocusMap: Map<Any, Any>,
        rowState: MutableState<Any?>,
        moreState: MutableState<Any?>
    ) : this(0, onRowFocus, items, onItemLongPress, onOpen, onPlay, onSelect, itemFocusMap, rowState, moreState)

    /**
     * Here onSelect takes two arguments and comes before onOpen; this overload selects the series
     * branch.
     */
    constructor(
        onRowFocus: (Any?, Any?) -> Unit,
        items: MutableState<out List<Any>>,
        onItemLongPress: ((Any?, Any?) -> Unit)?,
        onSelect: (Any?, Any?) -> Unit,
        onOpen: (Any?) -> Unit,
        onPlay: (Any?) -> Unit,
        itemFocusMap: Map<Any, Any>,
        rowState: MutableState<Any?>,
        moreState: MutableState<Any?>
    ) : this(1, onRowFocus, items, onItemLongPress, onOpen, onPlay, onSelect, itemFocusMap, rowState, moreState)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                // An empty list renders nothing, so neither the row nor its focus box appears.
                if (items.value.isNotEmpty()) {
                    // The unchecked cast holds only when the movie constructor was given movie
                    // resume entries; converting them to UiMovie lets the shared movieRow draw
                    // them.
                    val enriched = (items.value as List<UiResumeMovie>).map { entry ->
                        UiMovie(
                            entry.streamId,
                            entry.name,
                            entry.tmdbTitle,
                            entry.posterPath,
                            entry.backdropPath,
                            entry.rating,
                            entry.year,
                            entry.overview
                        )
                    }
                    // Progress is position over duration, e.g. 1 800 000 of 7 200 000 ms gives
                    // 0.25; a zero or negative duration yields 0f. For duplicate stream ids,
                    // associate keeps the last entry.
                    val progressMap = (items.value as List<UiResumeMovie>).associate { entry ->
                        entry.streamId to
                            (if (entry.durationMs > 0L) entry.positionMs.toFloat() / entry.durationMs else 0f)
                    }
                    Box(
                        modifier = Modifier.onFocusEvent(remember(onRowFocus) { RowFocusHandler(onRowFocus, 1) })
                    ) {
                        val onLongClick = if (onItemLongPress == null) {
                            null
                        } else {
                            remember(onItemLongPress) { LongPressHandler(onItemLongPress, rowState, 1) }
                        }
                        // Clicks go through OpenOrPlayHandler, which receives both onOpen and
                        // onPlay.
                        val onItemClick = remember(onOpen, onPlay) { OpenOrPlayHandler(onOpen, 8, onPlay) }
                        // Movie mode uses the one-argument onSelect, which goes to the show-more
                        // handler together with moreState and rowState.
                        val onSelectItem = onSelect as (Any?) -> Unit
                        val onShowMore = remember(onSelectItem) {
                            ShowMoreHandler(moreState, 0, onSelectItem, rowState)
                        }
                        val onItemFocused = remember(itemFocusMap) { ItemFocusHandler(itemFocusMap, 0) }
                        movieRow(
                            title = "Continue Watching",
                            movies = enriched,
                            onOpenMovie = onItemClick,
                            eyebrow = onShowMore,
                            eyebrowLabel = "ALL CONTINUE WATCHING \u25ba",
                            onEyebrow = onItemFocused,
                            onProvider = progressMap,
                            onImdb = onLongClick,
                        )
                    }
                }
            }
            else -> {
                if (items.value.isNotEmpty()) {
                    val enriched = (items.value as List<UiResumeSeries>).map { entry ->
                        UiMovie(
                            entry.streamId,
                            entry.name,
                            entry.tmdbTitle,
                            entry.posterPath,
                            entry.backdropPath,
                            entry.rating,
                            entry.year,
                            entry.overview
                        )
                    }
                    val progressMap = (items.value as List<UiResumeSeries>).associate { entry ->
                        entry.streamId to
                            (if (entry.durationMs > 0L) entry.positionMs.toFloat() / entry.durationMs else 0f)
                    }
                    // Each series stream id maps to its episodeKey, and this map is handed to
                    // SeriesOpenHandler together with onSelectEpisode and onOpen.
                    val nextEpisodes = (items.value as List<UiResumeSeries>).associate { entry ->
                        entry.streamId to entry.episodeKey
                    }
                    Box(
                        modifier = Modifier.onFocusEvent(remember(onRowFocus) { RowFocusHandler(onRowFocus, 15) })
                    ) {
                        val onLongClick = if (onItemLongPress == null) {
                            null
                        } else {
                            remember(onItemLongPress) { LongPressHandler(onItemLongPress, rowState, 5) }
                        }
                        val onSelectEpisode = onSelect as (Any?, Any?) -> Unit
                        val onItemClick = remember(nextEpisodes, onSelectEpisode, onOpen) {
                            SeriesOpenHandler(nextEpisodes, onSelectEpisode, onOpen)
                        }
                        // In series mode onPlay, not onSelect, drives the show-more handler, and
                        // no eyebrowLabel is passed, so movieRow falls back to its default.
                        val onShowMore = remember(onPlay) { ShowMoreHandler(moreState, 6, onPlay, rowState) }
                        val onItemFocused = remember(itemFocusMap) { ItemFocusHandler(itemFocusMap, 3) }
                        movieRow(
                            title = "Continue Watching",
                            movies = enriched,
                            onOpenMovie = onItemClick,
                            eyebrow = onShowMore,
                            onEyebrow = onItemFocused,
                            onProvider = progressMap,
                            onImdb = onLongClick,
                        )
                    }
                }
            }
        }
    }
}
