package app.ui
import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls a row's lane to the slot just past its items (See All) once the row has a ticket and a See All
 * action; a failed scroll is ignored.
 */
suspend fun scrollToSeeAll(
    ticket: String?,
    onSeeAll: (() -> Unit)?,
    title: String,
    state: LazyListState,
    items: List<*>,
) {
    if (ticket == null || onSeeAll == null) return
    // Index items.size is the See All slot; a failed scroll still logs.
    runCatching { state.j(items.size, 0) }
    Logger2.log("row '$title' lane -> See All for ticket $ticket")
}
