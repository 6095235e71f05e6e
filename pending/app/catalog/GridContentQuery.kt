package app.catalog

import B.f0_2
import app.ui.AppLogger
import app.ui.Grid
import androidx.compose.ui.focus.FocusState
import androidx.compose.foundation.lazy.grid.LazyGridScope

// Focus listener for a grid's filter pills: logs the change and mirrors it into pillFocus.
internal fun pillFocusListener(spec: Grid, epoch: Int, pillFocus: f0_2<Boolean>): (FocusState) -> Unit = {
    AppLogger.log("grid[${spec.kind}] pillFocus=${it.a()} epoch=$epoch")
    pillFocus.value = it.a()
}

// Grid body: one item per shelf currently held in shelves.
internal fun gridContent(
    shelves: f0_2<List<UiShelf>>,
    selectedKeys: Set<String>,
    shelfIndex: HashMap<String, Int>,
    epoch: Int,
    onGenre: (String) -> Unit,
    onMarkWatched: (String) -> Unit,
    grabbedId: f0_2<Boolean>,
    reorder: f0_2<Int>,
): LazyGridScope.() -> Unit = {
    val list = shelves.value
    val key = { shelf: UiShelf -> shelf.title }
    B(
        list.size,
        { index: Int -> key(list[index]) },
        { _: Int -> null },
    ) { index ->
        ShelfRow(list[index], selectedKeys, shelfIndex, epoch, onGenre, onMarkWatched, grabbedId, reorder)
    }
}
