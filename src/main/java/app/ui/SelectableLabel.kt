package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SelectableLabel(
    val items: MutableState<List<String>>,
    val index: Int,
    val selected: Boolean,
) {
    @Composable
    operator fun invoke(cardModifier: BoxScope) {
        // Reading items.value during composition makes the label recompose when the list is
        // replaced.
        val text = items.value[index]
        var text2 = text
        Column(Modifier.padding(14.dp, 10.dp)) {
            if (index == 0) {
                Text(
                    fontSize = 15.sp,
                    color = AppTheme.secondaryTextColor,
                    text = "http://",
                    maxLines = 1,
                )
            }
            // A trailing bar marks the cursor of the selected field
            text2 = when {
                // An empty entry never renders as empty text: an empty selected entry shows "▎",
                // an empty unselected one shows a single space, and "abc" selected shows "abc▎".
                text.length == 0 && selected -> "▎"
                text.length == 0 -> " "
                selected -> "$text▎"
                else -> text
            }
            Text(
                fontSize = 15.sp,
                text = text2,
                maxLines = 1,
            )
        }
    }
}
