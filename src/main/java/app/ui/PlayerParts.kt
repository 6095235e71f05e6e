package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.catalog.StreamQueryDao
import app.catalog.UiMovie
import com.cyravio.data.AppDatabase

/** A movie to play (its stream id): the player's destination, as [PlayEpisode] is an episode's. */
data class PlayMovie(val streamId: Long) : MenuEntry()

/** The lines the player's controls show: the title, a line under it and an optional third. */
data class PlaybackInfo(val title: String, val subtitle: String, val description: String? = null) {
    /** The overlay's third line: the description. */
    val line3: String? get() = description
}

/** The player's title lines as the movie loader names them. */
typealias PlayerMeta = PlaybackInfo

object PlayerColors {
    val accent = AppTheme.accentColor
    val background = Background
    val text = White
    val secondaryText = Slate400
}

/** The DAO under the names the player's loaders read it by. */
val AppDatabase.dao: StreamQueryDao get() = getDao()
fun AppDatabase.dao(): StreamQueryDao = getDao()

/** A titles page as the grid's queries name it. */
typealias UiStream = UiMovie

/** A flag state's check (ValueSetterAction's kinds 9 to 13 read it). */
@Suppress("UNCHECKED_CAST")
fun ValueSetterAction(state: MutableState<Boolean>, caseId: Int) = ValueSetterAction(state as MutableState<Any?>, caseId)

/** Reports a row's focus to onRowFocus with the row's index. */
class RowFocusHandler(val onRowFocus: (Any?, Any?) -> Unit, val row: Int) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) { if (state.hasFocus) onRowFocus(row, true) }
}

/** A card's long press: the card is kept in rowState and handed to onItemLongPress with the row's kind. */
class LongPressHandler(val onItemLongPress: (Any?, Any?) -> Unit, val rowState: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) { rowState.value = item; onItemLongPress(item, kind) }
}

/** The row's "ALL …" tile: marks which row asked for more and hands on its selected card. */
class ShowMoreHandler(val moreState: MutableState<Any?>, val kind: Int, val onSelect: (Any?) -> Unit, val rowState: MutableState<Any?>) : () -> Unit {
    override fun invoke() { moreState.value = kind; onSelect(rowState.value) }
}

/** Keeps the focused card of a row in the shared map (when it is writable), by row kind. */
class ItemFocusHandler(val itemFocusMap: Map<Any, Any>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?) { if (item != null) (itemFocusMap as? MutableMap<Any, Any>)?.put(kind, item) }
}
