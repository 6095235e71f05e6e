/*
 * Draws a clickable TV surface that shows a title, with a seconds count appended while that count
 * is positive. Focus changes are written into the caller's focused state.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

@Composable
fun AnimatedVisibilityScope.AnimatedProgressContent(
    nowMs: State<Long>,
    startedAtMs: State<Long>,
    title: String,
    onClick: () -> Unit,
    focusRequester: FocusRequester,
    focused: MutableState<Boolean>
) {
    // Whole seconds elapsed since startedAtMs, clamped to 0..90. For example, now 12,500 and start
    // 10,000 give 2, and a start later than now gives 0.
    val secondsLeft = ((nowMs.value - startedAtMs.value) / 1000).coerceIn(0L, 90L)
    // Keyed on onClick, so the click lambda keeps its identity across recompositions until onClick
    // changes.
    val handleClick = remember(onClick) { { onClick() } }
    // Has no keys, so it keeps writing to the focused state captured on first composition.
    val onFocusChange = remember { { state: FocusState -> focused.value = state.isFocused } }
    val shape = RoundedCornerShape(12)
    Surface(
        onClick = handleClick,
        modifier = Modifier
            .padding(end = 44.dp, bottom = 44.dp)
            .focusRequester(focusRequester)
            .onFocusChanged(onFocusChange),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppTheme.containerColor.copy(alpha = 0.92f),
            contentColor = AppTheme.contentColor,
            focusedContainerColor = AppTheme.focusedContainerColor,
            focusedContentColor = Color.White
        )
    ) {
        Text(
            text = if (secondsLeft > 0) "$title ($secondsLeft)" else title
        )
    }
}
