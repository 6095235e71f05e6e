package app.ui

import actions.ActionScope
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The item whose context menu SectionRowContent2 draws: the card's menu entry (title, list key and kind). */
typealias MenuTarget = CardMenuEntry

/** Whether the item came from Continue Watching (the menu then offers its removal). */
val CardMenuEntry.inContinueWatching: Boolean get() = fromCW

/** The menu's text colours. */
object AppColors {
    val textPrimary = primaryTextColor
    val textSecondary = secondaryTextColor
    val accent = accentColor
}

/** A menu entry: a full-width clickable line; [modifier] may carry a FocusRequester, [onFocus] gets its focus changes. */
@Composable
fun MenuButton(label: String, modifier: FocusRequester? = null, onFocus: ((FocusState) -> Unit)? = null, onClick: () -> Unit) {
    var m = Modifier.fillMaxWidth().padding(vertical = 3.dp)
    modifier?.let { m = m.focusRequester(it) }
    onFocus?.let { m = m.onFocusChanged(it) }
    Surface(onClick = onClick, modifier = m) { Text(label, Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) }
}

/** Keeps whether the menu's first entry has focus. */
class MenuFocusHandler(private val state: MutableState<Boolean>, private val kind: Int) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) { state.value = focus.isFocused }
}

/**
 * Adds the target to, or removes it from, the list (0 favorites, 1 watch later) and flips [state]: a movie through
 * [ListToggleAction] (the detail's own toggle), another kind through the same list write ([SaveHistoryEntry]) under
 * its kind.
 */
@Suppress("UNCHECKED_CAST")
fun ToggleListAction(state: MutableState<Boolean>, scope: ActionScope, context: Context, target: MenuTarget, list: Int): () -> Unit =
    if (target.kind == "movie") ListToggleAction(context, target.itemKey.toLong(), state as MutableState<Any?>, list)
    else { {
        val wasOn = state.value
        scope.launch(Dispatchers.IO, block = SaveHistoryEntry(context, wasOn, target.itemKey, target.kind.orEmpty(), if (list == 0) "favorite" else "watchlater"))
        state.value = !wasOn
    } }

/**
 * Removes the target from Continue Watching, then runs the menu's onRemove: ParentalActions' kind 0 (loadSeries: a
 * series' episodes, else the item's own history).
 */
typealias RemoveFromContinueAction = ParentalActions

/** Runs the menu's Go to info. */
class GoToInfoAction(private val kind: Int, private val onGoToInfo: () -> Unit) : () -> Unit {
    override fun invoke() = onGoToInfo()
}
