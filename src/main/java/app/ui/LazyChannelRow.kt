/*
 * Draws one channel tile for the entry at a given index of items, choosing the entry type and
 * which states to write by mode. While a tile is composed, its index sits in the shared
 * visibleIndices set. The shared focusRequesters map holds one FocusRequester per index, so the
 * owner can see which tiles exist and move focus to them. Tiles accept focus only while row is
 * zero or more.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp

class LazyChannelRow(
    private val mode: Int,
    private val items: List<Any>,
    private val visibleIndices: MutableSet<Int>,
    private val focusRequesters: HashMap<Int, FocusRequester>,
    private val row: Int,
    private val position: MutableState<Int>,
    private val isFocused: MutableState<Int>
) {
    @Composable
    operator fun invoke(channelList: Int) {
        when (mode) {
            0 -> {
                // The cast throws if items holds another type at this index in mode 0, while the
                // else branch needs TileEntry instead.
                val item = items[channelList] as Tile3
                // Keyed on the index: if channelList changes, onDispose removes the old index
                // before the new one is added, so the set tracks the indices composed right now.
                DisposableEffect(channelList) {
                    visibleIndices.add(channelList)
                    onDispose { visibleIndices.remove(channelList) }
                }
                val focused = remember { mutableStateOf(false) }
                val scale = TileDefaults.scale(focusedScale = 1.0f)
                val border = tileBorder()
                val modifier = Modifier.padding(end = 14.dp).size(158.dp, 90.dp)
                    .focusScale(focused.value, 1.1f, 0)
                // getOrPut returns the same requester on every recomposition of an index, so focus
                // requests made through the map reach this tile.
                val focusRequester = focusRequesters.getOrPut(channelList) { FocusRequester() }
                val tileModifier = modifier.focusRequester(focusRequester)
                    .focusProperties { canFocus = row >= 0 }
                    .onFocusChanged {
                        focused.value = it.isFocused
                        // Here gaining focus records the index in position and a click records it
                        // in isFocused, while the else branch writes these two states the other
                        // way round.
                        if (it.isFocused) position.value = channelList
                    }
                val onClick = remember(item, channelList) {
                    { isFocused.value = channelList }
                }
                Tile(
                    onClick = onClick, modifier = tileModifier, scale = scale, border = border
                ) {
                    Column {
                        Text(item.label)
                        item.sub?.let { Text(it) }
                    }
                }
            }
            else -> {
                val item = items[channelList] as TileEntry
                DisposableEffect(channelList) {
                    visibleIndices.add(channelList)
                    onDispose { visibleIndices.remove(channelList) }
                }
                val onClick = remember(item, channelList) {
                    { position.value = channelList }
                }
                val modifier = Modifier.padding(end = 14.dp).size(158.dp, 90.dp)
                val focusRequester = focusRequesters.getOrPut(channelList) { FocusRequester() }
                Tile(
                    onClick = onClick,
                    modifier = modifier.focusRequester(focusRequester)
                        .focusProperties { canFocus = row >= 0 }
                        .onFocusChanged { if (it.isFocused) isFocused.value = channelList }
                ) {
                    Column {
                        Text(item.label)
                        item.sub?.let { Text(it) }
                    }
                }
            }
        }
    }
}
