/*
 * Draws one focusable card with fixed end padding, size and text label, and calls onItemSelected
 * on click. Local focus state feeds focusHighlight, and the card's own focused border draws the
 * accent outline.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Text

/** Focusable card used as a lazy list item; its border and highlight follow the focus. */
class LazyFocusableItem(
    private val endPadding: Dp,
    private val width: Dp,
    private val height: Dp,
    private val onItemSelected: () -> Unit,
    private val itemLabel: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Remembered per item so it survives recomposition. It starts false until the card first
        // gains focus; onFocusChanged writes it and focusHighlight reads it.
        var isFocused by remember { mutableStateOf(false) }

        // A focusedScale of 1.0 keeps the card from growing on focus, so only the 3 dp accent
        // border with 8 dp rounded corners marks the focused card.
        Card(
            onClick = onItemSelected,
            modifier = Modifier
                .padding(end = endPadding)
                .size(width, height)
                .focusHighlight(isFocused)
                .onFocusChanged { isFocused = it.isFocused },
            scale = CardDefaults.scale(focusedScale = 1.0f),
            border = CardDefaults.border(
                focusedBorder = Border(BorderStroke(3.dp, AccentColor), shape = RoundedCornerShape(8.dp))
            )
        ) {
            Text(text = itemLabel)
        }
    }
}
