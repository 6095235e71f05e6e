package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text

/** Parts of the series screens. */
object SeriesScreens {
    /**
     * One option chip (an audio or subtitle track, a season): picking it runs the option's action. The chip at
     * [anchorIndex] carries [requester]; a focused chip records its index in [focusedIndex], a picked one in
     * [pickedIndex]. A selected option shows a check mark; [compact] makes the chip smaller.
     */
    @Composable
    internal fun trackChip(
        anchorIndex: Int,
        requester: FocusRequester,
        pickedIndex: MutableState<*>,
        focusedIndex: MutableState<*>,
        index: Int,
        option: ChoiceOption,
        compact: Boolean,
    ) {
        var modifier = Modifier.padding(4.dp).onFocusChanged { if (it.isFocused) (focusedIndex as MutableState<Any?>).value = index }
        if (index == anchorIndex) modifier = modifier.focusRequester(requester)
        Button(onClick = { (pickedIndex as MutableState<Any?>).value = index; option.pick() }, modifier = modifier) {
            Text((if (option.selected) "✓ " else "") + option.label, fontSize = if (compact) 13.sp else 15.sp)
        }
    }
}
