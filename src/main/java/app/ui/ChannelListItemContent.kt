/*
 * Renders one channel card in a TV list, showing the entry's number and name. While composed, the
 * card keeps its index in the shared selection set and reuses a focus requester for that index
 * from a shared map. A click stores the name in the selected state and passes the index to the
 * select callback. Gaining focus records the row index and the card's index.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Card
import androidx.tv.material3.Text

@Composable
fun ChannelListItemContent(
    index: Int,
    items: List<Pair<String, Int>>,
    selectedKeys: MutableSet<Int>,
    onSelect: (Any?) -> Any?,
    itemContext: ItemContext,
    channelKey: String,
    channelName: String,
    childItems: List<String>,
    focusMap: HashMap<Int, FocusRequester>,
    itemIndex: Int,
    selectedState: MutableState<String>,
    focusState: MutableState<Int>
) {
    val (name, number) = items[index]
    // Keyed on index, so the set holds an index only while a card for it is composed. If the index
    // changes, the old index is removed before the new one is added.
    DisposableEffect(index) {
        selectedKeys.add(index)
        onDispose { selectedKeys.remove(index) }
    }
    // getOrPut keeps one FocusRequester per index across recompositions, so the requester attached
    // to an index stays the same.
    val focusRequester = focusMap.getOrPut(index) { FocusRequester() }

    Card(
        onClick = {
            selectedState.value = name
            onSelect(index)
        },
        modifier = Modifier
            .padding(end = 12.dp, bottom = 12.dp)
            .size(200.dp, 74.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { if (it.isFocused) lastFocusedRow = itemIndex }
            .onFocusEvent { if (it.isFocused) focusState.value = index }
    ) {
        Text("$number $name")
    }
}
