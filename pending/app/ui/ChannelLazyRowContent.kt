/*
 * Builds the contents of one horizontal lazy row. The class is itself a `(LazyListScope) -> Unit`,
 * so an instance can be passed wherever that content lambda is expected. It emits one
 * `ChannelRowItem` per channel and, when a see-all callback is given, a trailing `SeeAllTile`.
 * Every item gets the same set of composed indices, focus requesters, progress map and
 * selection/focus `MutableState`s, so items coordinate through this shared state rather than
 * through their own state.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope

/**
 * Content of a horizontal row: one entry per item and, when [onSeeAll] is set,
 * a trailing "see all" entry.
 */
internal class ChannelLazyRowContent(
    private val items: List<UiChannel>,
    private val onSeeAll: (() -> Unit)?,
    private val composedIndices: MutableSet<Int>,
    private val cardWidth: Float,
    private val cardHeight: Float,
    private val cardSpacing: Float,
    private val requesters: List<FocusRequester>,
    private val isVisible: Boolean,
    private val onBack: () -> Unit,
    private val showNumbers: Boolean,
    private val logos: CoroutineScope,
    private val context: Context,
    private val rowTitle: String,
    private val onItemClick: (UiChannel) -> Unit,
    private val onItemFocused: (UiChannel) -> Unit,
    private val selectedState: MutableState<Int>,
    private val focusedIndexState: MutableState<Int>,
    private val lastFocusState: MutableState<Int>,
    private val progress: Map<Int, Float>,
    private val seeAllLabel: String,
) : (LazyListScope) -> Unit {

    /**
     * Runs whenever the lazy list rebuilds its content; the channels keep list order and the
     * see-all entry always comes after them.
     */
    override fun invoke(scope: LazyListScope) {
        // Keying by `streamId` ties each item's composed state to its channel across reordering;
        // Compose rejects duplicate keys, so two channels with the same `streamId` would fail
        // here.
        scope.items(
            items = items,
            key = { it.streamId },
        ) { item ->
            ChannelRowItem(
                item,
                items,
                composedIndices,
                cardWidth,
                cardHeight,
                cardSpacing,
                requesters,
                isVisible,
                onBack,
                showNumbers,
                logos,
                context,
                rowTitle,
                onItemClick,
                onItemFocused,
                selectedState,
                focusedIndexState,
                lastFocusState,
                progress,
            )
        }

        // Reading `onSeeAll` once into a local gives the tile lambda a fixed non-null callback to
        // capture.
        val seeAll = onSeeAll
        if (seeAll != null) {
            // At most one see-all entry is added, under a constant key.
            scope.item(key = "seeAll") {
                SeeAllTile(cardWidth, cardHeight, cardSpacing, seeAll, seeAllLabel)
            }
        }
    }
}
