// Joins the names that the grid and row contents hand their lazy lists to the item bodies that draw them: an item body built
// over a grid's captured inputs draws the item at the index the grid gives, and a grid item's content type is read
// by IndexAccessor.
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.catalog.UiChannel
import java.util.HashMap

internal typealias GridContentType = IndexAccessor

/** ChannelListItemContent as a grid's item content: the item at the grid's index over the given inputs. */
@Suppress("UNCHECKED_CAST")
fun ChannelListItemContent(
    items: List<Any?>, selectedKeys: Set<Any?>, onSelect: (Any?) -> Unit, itemContext: ItemContext, channelKey: String,
    channelName: String, childItems: List<Any?>, focusMap: HashMap<Any?, Any?>, itemIndex: Int,
    selectedState: MutableState<Any?>, focusState: MutableState<Any?>,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    ChannelListItemContent(
        index, items as List<Pair<String, Int>>, selectedKeys as MutableSet<Int>, onSelect as (Any?) -> Any?, itemContext,
        channelKey, channelName, childItems as List<String>, focusMap as HashMap<Int, FocusRequester>, itemIndex,
        selectedState as MutableState<String>, focusState as MutableState<Int>,
    )
}

/** CarouselItemContent as a row's item content: the channel at the row's index over the given inputs. */
@Suppress("UNCHECKED_CAST")
fun CarouselItemContent(
    items: List<Any?>, selectedIds: MutableState<Set<String>>, editable: Boolean, onSelect: (Any?) -> Unit,
    focusedItem: MutableState<*>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    CarouselItemContent(index, items as List<UiChannel>, focusedItem as MutableState<UiChannel?>, editable, onSelect, selectedIds)
}

/** items(count, key, contentType, itemContent) of a lazy list whose item content is a composable lambda (scope, index). */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType) { index ->
        (itemContent as (Any?, Any?, Composer, Int) -> Unit)(this, index, currentComposer, 0)
    }
