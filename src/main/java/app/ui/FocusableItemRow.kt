/*
 * Draws the poster card for the movie at idx and ties it into focus bookkeeping that the whole row
 * shares. While the card is composed, its index sits in keys, and it owns a FocusRequester in
 * focusRequesters that is created once per index and then reused. Focus changes update a local
 * flag that drives the scale, and also the shared hasFocus. A click sets selectedState and then
 * calls onFocus, while a long click sets selectedState and then calls onSelect.
 */
package app.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import app.catalog.UiMovie

class FocusableItemRow(
    val items: List<UiMovie>,
    val keys: MutableSet<Int>,
    val focusRequesters: HashMap<Int, FocusRequester>,
    val focusIndex: Int,
    val onFocus: (UiMovie) -> Unit,
    val onSelect: (UiMovie) -> Unit,
    val hasFocus: MutableState<Boolean>,
    val selectedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(focusTarget: LazyItemScope, idx: Int) {
        val item = items[idx]
        // Tracks which indices are currently composed
        DisposableEffect(idx) {
            keys.add(idx)
            onDispose { keys.remove(idx) }
        }
        val focused = remember { mutableStateOf(false) }
        // The card itself does not scale; the focus scale is applied by the modifier below
        val scale = CardDefaults.scale(focusedScale = 1f)
        val border = AppTheme.cardBorder()
        // getOrPut creates a requester only the first time an index is seen, so the same requester
        // survives recomposition and later re-entry.
        val refreshKey = focusRequesters.getOrPut(idx) { FocusRequester() }
        // Width is two thirds of the filled height, so a row 300dp tall gives cards 200dp wide.
        val modifier = AppTheme.focusScale(
            Modifier
                .padding(end = 12.dp, bottom = 12.dp)
                .fillMaxHeight()
                .aspectRatio(0.6666667f),
            focused.value,
            1.1f,
            120,
        )
            .focusRequester(refreshKey)
            .focusProperties { canFocus = focusIndex >= 0 }
            .onFocusChanged {
                // The local flag feeds focusScale on the next recomposition, while every card in
                // the row writes to the shared hasFocus.
                focused.value = it.isFocused
                hasFocus.value = it.isFocused
            }
        // Keying remember on idx, the callback and the item rebuilds the lambda only when one of
        // them changes, so Card is not handed a new onClick on every recomposition.
        val selectCb = remember(idx, onFocus, item) {
            {
                selectedState.value = true
                onFocus(item)
            }
        }
        val longSelectCb = remember(idx, onSelect, item) {
            {
                selectedState.value = true
                onSelect(item)
            }
        }
        Card(
            onClick = selectCb,
            modifier = modifier,
            onLongClick = longSelectCb,
            scale = scale,
            border = border,
        ) {
            ChangeValueAction(item)
        }
    }
}
