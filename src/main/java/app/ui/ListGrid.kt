package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.catalog.StreamQueryDao
import app.catalog.UiMovie
import app.catalog.UiResume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The lists' grids: Continue Watching, Watch Later and Favorites of movies, Watch Later and Favorites of series (the
 * Grid kinds that the lists' "ALL" tiles open). The title and count, then the items, newest first, in rows of cards
 * (movieRow); OK on a card opens it (FilterMapper kind 0: its detail), a long press its item menu (FilterMapper kind 1:
 * CardMenu). The list is read again each time the grid shows, so a change made in the menu shows on return.
 */
val listGridKinds = setOf("cwMovies", "wlMovies", "favMovies", "wlSeries", "favSeries")

private const val LIST_GRID_LIMIT = 200
private const val LIST_GRID_COLUMNS = 5

/** The items of the list grid [grid] (one of [listGridKinds]) as cards. */
suspend fun listGridItems(dao: StreamQueryDao, grid: Grid): List<UiMovie> {
    val rows = when (grid.kind) {
        "cwMovies" -> dao.resumeMovies(LIST_GRID_LIMIT, 0)
        "wlMovies", "favMovies" -> dao.textPageQuery0(if (grid.kind == "wlMovies") "watchlater" else "favorite", LIST_GRID_LIMIT, 0)
        "wlSeries", "favSeries" -> dao.textPageQuery1(if (grid.kind == "wlSeries") "watchlater" else "favorite", LIST_GRID_LIMIT, 0)
        else -> throw IllegalArgumentException("not a list grid: ${grid.kind}")
    }
    return (rows as List<UiResume>).map { UiMovie(it.streamId, it.name, it.tmdbTitle, it.posterPath, it.backdropPath, it.rating, it.year, it.overview) }
}

@Composable
fun ListGrid(grid: Grid, open: (MenuEntry) -> Unit) {
    val context = LocalContext.current
    val items = remember { mutableStateOf<List<UiMovie>?>(null) }
    val openItem = remember(grid) { FilterMapper(grid, { open(it as MenuEntry) }, 0) }
    val openMenu = remember(grid) { FilterMapper(grid, { open(it as MenuEntry) }, 1) }
    val firstRow = remember { FocusRequester() }
    LaunchedEffect(grid) {
        items.value = withContext(Dispatchers.IO) { listGridItems(DatabaseSnapshot.getDatabase(context).getDao(), grid) }
        // The first card takes the focus once its row is laid out.
        if (items.value!!.isNotEmpty()) repeat(20) { withFrameNanos { }; if (runCatching { firstRow.requestFocus() }.isSuccess) return@LaunchedEffect }
    }
    val rows = items.value.orEmpty().chunked(LIST_GRID_COLUMNS)
    LazyColumn(Modifier.fillMaxSize().background(AppTheme.backgroundColor)) {
        item { Text("${grid.title}  ·  ${items.value?.size ?: 0}", Modifier.padding(start = 40.dp, top = 24.dp), color = RowTitleColor, fontSize = 24.sp) }
        items(rows.size) { i ->
            Box(if (i == 0) Modifier.focusRequester(firstRow) else Modifier) {
                movieRow(title = "", movies = rows[i], onOpenMovie = { openItem(it.streamId) }, showEyebrow = false, onImdb = { openMenu(it) })
            }
        }
    }
}
