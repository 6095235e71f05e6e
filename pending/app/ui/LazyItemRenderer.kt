/*
 * Shows one lazy-list item's content only while galleryVisible is true. With outerMarker 0 it
 * passes the shared list state and item data to StripComposables inside a CompositionLocalProvider
 * scope. Any other value builds a horizontal LazyRow over the same nowPlaying state.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class LazyItemRenderer internal constructor(
    private val outerMarker: Int,
    private val galleryVisible: MutableState<Boolean>,
    private val nowPlaying: LazyListState,
    private val stItems: SparseItemList,
    private val storyChips: Set<Any>,
    private val movieBadges: HashMap<Any, Any>,
    private val loopTick: Int,
    private val completed: MutableState<Any>,
    private val waveForward: MutableState<Any>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading galleryVisible.value during composition subscribes this item to it, so setting
        // it to false drops all content on the next recomposition.
        if (!galleryVisible.value) return
        when (outerMarker) {
            0 -> {
                CompositionLocalProvider(p.g_2.a provides GalleryLocals.providedValue) {
                    StripComposables(nowPlaying, stItems, storyChips, movieBadges, loopTick, completed, waveForward)
                }
            }
            else -> {
                // The builder is rebuilt only when stItems, storyChips, movieBadges or loopTick
                // change. completed and waveForward are passed as state holders, so their current
                // values are still reached through them.
                val content: LazyListScope.() -> Unit = remember(stItems, storyChips, movieBadges, loopTick) {
                    LazyKeyframeListState(stItems, storyChips, movieBadges, loopTick, completed, waveForward, 1)
                }
                // Scroll position lives in nowPlaying, and the row has 40 dp of padding at each
                // end.
                LazyRow(
                    state = nowPlaying,
                    contentPadding = PaddingValues(horizontal = 40.dp),
                    content = content
                )
            }
        }
    }
}
