/*
 * Holds what a lazy list needs to draw one choice chip per slot and passes the captured page size,
 * focus requester and both states to SeriesScreens.trackChip with a fixed true flag.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/** lazy-list item renderer: the chip at slot `index` of the captured [items]. */
internal class LazyItemRenderer2(
    private val items: ArrayList<ChoiceOption>,
    private val pageSize: Int,
    private val scrollState: FocusRequester,
    private val selection: MutableState<*>,
    private val focusState: MutableState<*>,
) {
    /**
     * Reads items[index] directly, so index must stay below items.size; the scope argument is
     * unused.
     */
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) =
        SeriesScreens.trackChip(pageSize, scrollState, selection, focusState, index, items[index], true)
}
