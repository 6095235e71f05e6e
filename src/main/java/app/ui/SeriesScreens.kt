package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.tv.material3.Surface
import app.catalog.UiMovie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text

/** Parts of the series screens. */
object SeriesScreens {
    /** The background scope that the series screens' actions launch in: the library's own. */
    @JvmField val scope: CoroutineScope = MovieStore.scope
    /** An Int state's setter, as the Java callers name it on SeriesScreens. */
    @JvmStatic fun setIntValue(state: androidx.compose.runtime.MutableState<Int>, value: Int) = app.ui.setIntValue(state, value)

    /**
     * The Series hub that the rail opens: HomeRowsLoader fills the hero and the rows ("Series in …", New Releases,
     * the brand rows), each drawn by CarouselRowContent (kind 1); the chips above bring a row into view; a card
     * opens the series' detail page (SeriesDetail), a row's "ALL … ►" tile its grid. Under the hero, the series' lists:
     * Continue Watching (OK resumes the series' last episode, its tile opens the "cwSeries" grid, a long press the item
     * menu), then Watch Later and Favorites (LibraryShortcutItem 2 and 3, a card opening its series).
     */
    @Composable
    fun seriesHubScreen(open: (MenuEntry) -> Unit) {
        val context = LocalContext.current
        val hero = remember { mutableStateOf<List<UiMovie>>(emptyList()) }
        val rows = remember { mutableStateOf<List<Pair<String, List<UiMovie>>>>(emptyList()) }
        val count = remember { mutableStateOf(0) }
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val heroFocus = remember { FocusRequester() }
        val chipFocus = remember { FocusRequester() }
        LaunchedEffect(Unit) {
            withContext(Dispatchers.IO) {
                HomeRowsLoader(context, emptyMap(), hero, mutableStateOf(Int.MIN_VALUE), rows, mutableStateOf(false), count).run()
            }
        }
        val openSeries: (Any?) -> Unit = { (it as? UiMovie)?.let { series -> open(SeriesDetail(series.streamId)) } }
        val resume = remember { mutableStateOf<List<Any>>(emptyList()) }
        val watchLater = remember { mutableStateOf<List<MovieCard>>(emptyList()) }
        val favorites = remember { mutableStateOf<List<MovieCard>>(emptyList()) }
        LaunchedEffect(Unit) {
            val dao = DatabaseSnapshot.getDatabase(context).getDao()
            resume.value = continueWatching(dao, 20)
            watchLater.value = listGridItems(dao, Grid("Watch Later", "wlSeries"))
            favorites.value = listGridItems(dao, Grid("Favorites", "favSeries"))
        }
        val continueRow = remember {
            val grid = Grid("Continue Watching", "cwSeries")
            ContinueWatchingSection({ _: Any?, _: Any? -> }, resume, { m: Any?, _: Any? -> FilterMapper(grid, { open(it as MenuEntry) }, 1)(m!!) },
                { m: Any?, episodeKey: Any? -> open(PlayEpisode((episodeKey as String).toLong(), (m as UiMovie).streamId, null)) }, openSeries,
                { _: Any? -> open(grid) }, mutableMapOf(), mutableStateOf(null), mutableStateOf(null))
        }
        val marked = remember { mutableStateMapOf<MovieCard, Boolean>() }
        val noMode = remember { mutableStateOf(false) }
        @Suppress("UNCHECKED_CAST")
        val row = CarouselRowContent(context, { grid: Grid -> open(grid) }, { _, _ -> }, rows as MutableState<List<Pair<String, List<Any>>>>,
            remember { mutableStateOf(false) }, remember { mutableStateOf(false) }, null, openSeries, remember { mutableMapOf<String, String>() })
        LaunchedEffect(hero.value.isNotEmpty(), rows.value.isNotEmpty()) {
            runCatching { if (hero.value.isNotEmpty()) heroFocus.requestFocus() else if (rows.value.isNotEmpty()) chipFocus.requestFocus() }
        }
        LazyColumn(Modifier.fillMaxSize().background(AppTheme.backgroundColor), listState) {
            item { filterChips("Series", count.value, rows.value.map { it.first }, chipFocus) { i -> scope.launch { listState.animateScrollToItem(i + 3) } } }
            item { movieList(hero.value, openSeries, heroFocus) }
            // The lists share one item: an empty list is still an item, and Down's search composes only about two items
            // past the screen (the LazyColumn's beyond-bounds layout), so two empty ones kept the rows below out of reach.
            item {
                continueRow(this)
                LibraryShortcutItem(2, { _, _ -> }, watchLater, openSeries, { open(Grid("Watch Later", "wlSeries")) }, marked, null, noMode, noMode)
                LibraryShortcutItem(3, { _, _ -> }, favorites, openSeries, { open(Grid("Favorites", "favSeries")) }, marked, null, noMode, noMode)
            }
            items(rows.value.size) { index -> row.invoke(this, index) }
        }
    }

    /** The hub's heading (its title and count of titles) and a chip per row, [focus] on the first; a chip picks its row. */
    @Composable
    fun filterChips(title: String, count: Int, chips: List<String>, focus: FocusRequester, onPick: (Int) -> Unit) {
        Column(Modifier.padding(start = 40.dp, top = 24.dp)) {
            Text("$title  ·  $count", color = RowTitleColor, fontSize = 24.sp)
            Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                chips.forEachIndexed { i, label ->
                    Surface(onClick = { onPick(i) }, modifier = if (i == 0) Modifier.focusRequester(focus) else Modifier) { Text(label, Modifier.padding(10.dp)) }
                }
            }
        }
    }

    /** The row that [state] holds. */
    @JvmStatic fun readInt(state: MutableState<Int>): Int = state.value

    /** An episode's title as lists show it: its own title, else [fallback], else "Episode N". */
    fun episodeTitle(title: String?, number: Int, fallback: String?): String =
        title?.takeIf { it.isNotBlank() } ?: fallback ?: "Episode $number"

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

    /**
     * The series row of Continue Watching: the series the watch history holds an episode of (in progress past 30 s
     * or finished), most recently watched first, each series once, at most [limit].
     */
    @JvmStatic
    suspend fun continueWatching(dao: app.catalog.StreamQueryDao, limit: Int): List<app.catalog.UiResumeSeries> {
        val items = ArrayList<app.catalog.UiResumeSeries>()
        val seen = HashSet<Long>()
        for (entry in dao.resumeSeries(limit, 0)) {
            if (seen.add(entry.streamId)) items.add(entry)
        }
        return items
    }
}
