// Joins the names that the app's later jobs and screens call to the members that do the work.
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

/** Requests focus on [requester] until it takes it (awaitReadyWithRetry). */
private suspend fun claimFocus(requester: FocusRequester, tag: String?): Boolean = awaitReadyWithRetry(requester, tag)

suspend fun requestFocusWhenReady(requester: FocusRequester, tag: String?): Boolean = claimFocus(requester, tag)
suspend fun CountryCodes.awaitReady(requester: FocusRequester, tag: String?): Boolean = claimFocus(requester, tag)

/** The self-update check (LookupManager.fetchSelfUpdateInfo); it keeps its answer in latestUpdate. */
suspend fun LookupManager.Companion.fetchSelfUpdateInfo(): UpdateInfo? = LookupManager().fetchSelfUpdateInfo()

/** scrollToItem of a lazy list. */
suspend fun LazyListState.j(index: Int, offset: Int) = scrollToItem(index, offset)
suspend fun LazyListState.Companion.f(state: LazyListState, index: Int) = state.scrollToItem(index)

/** The Int held by [state]. */
fun readIntValue(state: MutableState<Any?>): Int = (state.value as Number).toInt()

/** The genre and the year range of a grid, as the page loaders send them. */
val Grid.filter: String? get() = genre
val Grid.rangeFrom: Int? get() = yearFrom
val Grid.rangeTo: Int? get() = yearTo

/** The value in column [index] of the current row, read as the column's SQLite type holds it. */
fun androidx.sqlite.SQLiteStatement.column(index: Int): Any = when (getColumnType(index)) {
    androidx.sqlite.SQLITE_DATA_INTEGER -> getLong(index)
    androidx.sqlite.SQLITE_DATA_FLOAT -> getDouble(index)
    androidx.sqlite.SQLITE_DATA_BLOB -> getBlob(index)
    else -> getText(index)
}

/** The accent colour under the name that the cards' borders use. */
val AccentColor = accentColor

/** The focus mark of a card whose scale stays put on focus: an accent border while [focused]. */
fun androidx.compose.ui.Modifier.focusHighlight(focused: Boolean): androidx.compose.ui.Modifier =
    if (focused) border(2.dp, accentColor, RoundedCornerShape(8.dp)) else this

/** Stores the picked [index] in [state] (the country cards' and the app's index states). */
fun CountryCards.storeIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}

fun AppStates.storeIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}
