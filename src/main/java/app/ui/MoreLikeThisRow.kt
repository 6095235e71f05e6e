/*
 * Renders a "More Like This" movie row as a lazy-list item from the movies held in itemsState,
 * with the click handler passed straight through to movieRow.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Draws nothing when the list is empty. Variant 0 adds a spacer below; any other variant pads the
 * row instead.
 */
class MoreLikeThisRow(
    private val variant: Int,
    private val itemsState: MutableState<List<app.catalog.UiMovie>>,
    private val position: Int,
    private val onClick: (Any) -> Unit,
    private val queryState: MutableState<String?>,
) {
    /**
     * As an extension on LazyItemScope, Content can only be called inside a lazy list item, and
     * reading itemsState.value here makes it recompose when that list changes.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Both branches pass the same title, items, click handler and a 156 by 22 logo size, so
        // only the spacing around the row differs.
        if (variant == 0) {
            if (itemsState.value.isNotEmpty()) {
                movieRow(
                    "More Like This",
                    itemsState.value,
                    onClick,
                    logoWidth = 156f,
                    logoHeight = 22f,
                )
                Spacer(Modifier.height(40.dp))
            }
        } else {
            if (itemsState.value.isNotEmpty()) {
                // This layout puts 26 dp above and 40 dp below the row, while variant 0 adds only
                // the 40 dp spacer below it.
                Box(Modifier.padding(top = 26.dp, bottom = 40.dp)) {
                    movieRow(
                        "More Like This",
                        itemsState.value,
                        onClick,
                        logoWidth = 156f,
                        logoHeight = 22f,
                    )
                }
            }
        }
    }
}
