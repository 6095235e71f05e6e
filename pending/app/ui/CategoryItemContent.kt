package app.ui

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun CategoryItemContent(
    expanded: Boolean,
    onFocusId: ((String) -> Unit)?,
    selectedCatId: MutableState<String?>,
    focusedCatId: MutableState<String?>,
    focusedCat: MutableState<Int>
) {
    // The row content is rebuilt only when the expanded flag or the focus callback changes.
    val rowContent = remember(expanded, onFocusId) {
        // The state holders are captured rather than their values, so their changes are read at
        // use without rebuilding; other instances passed later are ignored.
        categoryRowContent(selectedCatId, focusedCatId, focusedCat, onFocusId, expanded)
    }
    LazyRow(content = rowContent)
}
