/*
 * Draws a series' detail page and reads or writes Ints held in Compose state. SeriesDetailScreen
 * keeps all of its page state in remembered MutableStates. It hands them to loadSeriesDetail on
 * the IO dispatcher and redraws from whatever the loader writes into them. The season list, the
 * current season and the shown episodes are worked out again from episodes and activeSeason on
 * every recomposition. readInt and setIntValue read and store an Int held in a MutableState.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.browse.DispatchLambda
import app.catalog.UiEpisode
import app.catalog.UiMovie
import app.catalog.UiSeriesDetail
import app.catalog.UiVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A series' detail page: loadSeriesDetail reads the series and its stored episodes (fetching them with
 * get_series_info when none are stored, refreshing them in the background when stale), then the header, a chip
 * per season (the first season until one is picked) and the season's episodes; Favorites and Watch Later above the
 * chips flip the series' marks (ToggleFlagAction saves them in list_entries); an episode opens
 * PlayEpisode (DispatchLambda 11), a "More Like This" card that series' page.
 */
@Composable
fun SeriesDetailScreen(entry: SeriesDetail, open: (MenuEntry) -> Unit) {
    val context = LocalContext.current
    // The id sits in a state holder so that loadSeriesDetail and both ToggleFlagAction instances
    // read and write the same value.
    val seriesId = remember { mutableStateOf(entry.seriesId) }
    val episodes = remember { mutableStateOf<List<UiEpisode>>(emptyList()) }
    // Null means no season has been picked. The current season then falls back to the first season
    // in episode order.
    val activeSeason = remember { mutableStateOf<Int?>(null) }
    val detail = remember { mutableStateOf<UiSeriesDetail?>(null) }
    val similar = remember { mutableStateOf<List<UiVersion>>(emptyList()) }
    val related = remember { mutableStateOf<List<UiMovie>>(emptyList()) }
    val fetchingEp = remember { mutableStateOf(false) }
    val isFav = remember { mutableStateOf(false) }
    val isWl = remember { mutableStateOf(false) }
    // Keyed on the series id, so the load starts again only when a different series is passed in.
    // withContext keeps the loader's work off the main thread.
    LaunchedEffect(entry.seriesId) {
        withContext(Dispatchers.IO) { loadSeriesDetail(context, seriesId, episodes, activeSeason, detail, isFav, isWl, similar, fetchingEp, related) }
    }
    // Seasons keep their order of first appearance and are not sorted. For example, episodes in
    // seasons 2, 1, 2 give [2, 1], and season 2 is shown first.
    val seasons = episodes.value.map { it.season }.distinct()
    val season = activeSeason.value ?: seasons.firstOrNull()
    val seasonFocus = remember { FocusRequester() }
    val pickedSeason = remember { mutableStateOf<Any?>(0) }
    val focusedSeason = remember { mutableStateOf<Any?>(0) }
    // Keyed on whether any season exists, so focus is asked for once, when the first episodes
    // arrive. runCatching drops the exception requestFocus throws while no focus target holds the
    // requester.
    LaunchedEffect(seasons.isNotEmpty()) { if (seasons.isNotEmpty()) runCatching { seasonFocus.requestFocus() } }
    val play = remember(entry) { DispatchLambda(open, 11, entry) }
    val d = detail.value
    Column(Modifier.fillMaxSize().background(AppTheme.backgroundColor).padding(horizontal = 40.dp, vertical = 28.dp)) {
        // The title prefers tmdbTitle, falls back to name, and stays empty until the detail loads.
        Text(d?.let { it.tmdbTitle ?: it.name } ?: "", color = RowTitleColor, fontSize = 28.sp)
        // As the episode header reads it: "2019  ·  ★ 7.5  ·  Drama", empty parts left out.
        Text(listOfNotNull(d?.year?.toString(), d?.rating?.takeIf { it > 0.0 }?.let { "★ %.1f".format(it) }, d?.genres).joinToString("  ·  "),
            color = AppTheme.primaryTextColor, fontSize = 15.sp)
        d?.overview?.let { Text(it, Modifier.width(640.dp).padding(top = 6.dp), color = AppTheme.primaryTextColor, fontSize = 14.sp, maxLines = 3) }
        if (fetchingEp.value) Text("Loading episodes…", Modifier.padding(top = 12.dp), color = AppTheme.primaryTextColor)
        Row(Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // remember has no key, so the action is built once. It still sees later values because
            // it holds the seriesId and isFav holders themselves.
            Surface(onClick = remember { ToggleFlagAction(context, seriesId, isFav, 0) }) {
                Text(if (isFav.value) "♥  Favorites" else "♡  Favorites", Modifier.padding(horizontal = 14.dp, vertical = 8.dp), fontSize = 15.sp)
            }
            Surface(onClick = remember { ToggleFlagAction(context, seriesId, isWl, 1) }) {
                Text(if (isWl.value) "✓  Watch Later" else "+  Watch Later", Modifier.padding(horizontal = 14.dp, vertical = 8.dp), fontSize = 15.sp)
            }
        }
        Row(Modifier.padding(vertical = 10.dp)) {
            seasons.forEachIndexed { i, s ->
                SeriesScreens.trackChip(0, seasonFocus, pickedSeason, focusedSeason, i, ChoiceOption("Season $s", s == season) { activeSeason.value = s }, true)
            }
        }
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // With no episodes, season is null and nothing is listed.
            val shown = episodes.value.filter { it.season == season }
            items(shown.size) { i ->
                val ep = shown[i]
                Surface(onClick = { play(ep) }) {
                    Text("${ep.episode}. ${SeriesScreens.episodeTitle(ep.title, ep.episode, null)}" + (ep.runtimeMin?.let { "  ·  $it min" } ?: ""),
                        Modifier.padding(horizontal = 14.dp, vertical = 8.dp), fontSize = 16.sp)
                }
            }
        }
        // The row stays hidden until the loader fills related. A card opens that title's own
        // series page by its streamId.
        if (related.value.isNotEmpty()) {
            movieRow("More Like This", related.value, { s -> open(SeriesDetail(s.streamId)) })
        }
    }
}

/** The Int that [state] holds. */
fun readInt(state: androidx.compose.runtime.MutableState<*>): Int = (state.value as Number).toInt()

/** Stores [value] in [state]. */
fun setIntValue(state: androidx.compose.runtime.MutableState<Int>, value: Int) {
    // Writing the value makes any composable that reads this state recompose.
    state.value = value
}
