@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.ui

import android.content.Context
import android.os.SystemClock
import android.view.KeyEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.currentComposer
import androidx.tv.material3.Text
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.browse.DispatchLambda
import app.catalog.UiEpisode
import app.catalog.UiMovie
import app.media.ui.MediaUtils
import kotlinx.coroutines.delay

/**
 * The VOD player for a movie ([PlayMovie]) or an episode ([PlayEpisode]): the stream of the saved provider account
 * (a movie's path and title lines by MovieDetailsLoader, an episode's by MediaUtils.vodUrl) from the position the
 * watch history holds (LastPositionLoader). The controls
 * (PlayerControlsOverlay) show on opening and on a key, and hide 5 s after the last one; with them hidden Left/Right
 * seek 30 s and the play/pause key toggles (PlayerSeekAction). The position is saved every 15 s while playing
 * (keepPlayerAlive) and on leaving, Back ([onBack]; PlayerTeardownAction -> MediaUtils.trackPlayback -> PositionSaver).
 * StreamPlaybackListener (attached by PlayerEffect) follows the player: playing/paused, buffering, the error message, and the end of playback,
 * saved as finished; an episode with a next one in its series then offers it (NextEpisodeBanner, 10 s; OK plays it
 * now, Back dismisses), else the player leaves. [open] opens the next episode in this player's place.
 * An episode of a series with more than one episode shows the overlay's "Audio & Subs" button: it opens the
 * track menu (TrackMenu: the audio and subtitle tracks as the player reports them; a pick selects it; Back closes).
 */
@Composable
fun VodPlayerScreen(entry: MenuEntry, onBack: () -> Unit, open: (MenuEntry) -> Unit = {}) {
    val context = LocalContext.current
    val view = LocalView.current
    val episode = entry as? PlayEpisode
    val movie = entry as? PlayMovie
    val kind = if (episode != null) "episode" else "movie"
    val id = episode?.episodeId ?: movie!!.streamId
    val player = remember { ExoPlayer.Builder(context).build() }
    val key = remember { mutableStateOf<String?>(id.toString()) }
    val info = remember { mutableStateOf(PlaybackInfo("", "")) }
    val position = remember { mutableStateOf(0L) }
    val duration = remember { mutableStateOf(0L) }
    val isPlaying = remember { mutableStateOf(false) }
    val isPaused = remember { mutableStateOf(false) }
    val aspect = remember { mutableStateOf(0) }
    val controls = remember { mutableStateOf(true) }
    val stamps = remember { longArrayOf(SystemClock.uptimeMillis()) }
    val playPause = remember { FocusRequester() }
    val root = remember { FocusRequester() }
    val buffering = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val nextEpisode = remember { mutableStateOf<UiEpisode?>(null) }
    val upNext = remember { mutableStateOf<Long?>(null) }
    val nextAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    val backAction = remember { mutableStateOf<(() -> Unit)?>(onBack) }
    val seriesEpisodes = remember { mutableStateOf<List<UiEpisode>>(emptyList()) }
    val trackMenu = remember { mutableStateOf(false) }
    val trackButton = remember { FocusRequester() }
    val trackLabels = remember { mutableStateOf<Pair<List<String>, List<String>>?>(null) }
    val pickedTrack = remember { mutableStateOf<Pair<String, Int>?>(null) }
    val selectTrack = remember(player) { { index: Int, isSubtitle: Boolean, groupIndex: Int -> selectTrack(player, index, isSubtitle, groupIndex) } }
    val playNext: () -> Unit = {
        val next = nextEpisode.value
        if (episode != null && next != null) { onBack(); open(PlayEpisode(next.episodeId, episode.seriesId, next.containerExtension)) }
    }
    LaunchedEffect(player) {
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        val url: String
        if (episode != null) {
            val episodes = withEpisodeNumbers(dao.getEpisodes(episode.seriesId)).sortedWith(compareBy({ it.season }, { it.episode }))
            val ep = episodes.firstOrNull { it.episodeId == id }
            seriesEpisodes.value = episodes
            nextEpisode.value = episodes.indexOf(ep).takeIf { ep != null }?.let { episodes.getOrNull(it + 1) }
            if (nextEpisode.value != null) nextAction.value = { upNext.value = 10L }
            info.value = PlaybackInfo(dao.getSeriesDetail(episode.seriesId)?.let { it.tmdbTitle ?: it.name } ?: "", listOfNotNull(ep?.let { "S${it.season} E${it.episode}" }, ep?.title).joinToString("  ·  "))
            url = MediaUtils.vodUrl("series", id, episode.ext ?: ep?.containerExtension)
        } else {
            // The movie's title lines and its stream path (with its container extension) as MovieDetailsLoader reads them.
            val path = B.mutableStateOf<String?>(null)
            val meta = B.mutableStateOf<PlayerMeta?>(null)
            MovieDetailsLoader(context, path, B.mutableStateOf(id), meta, B.mutableStateOf<List<*>>(emptyList<Any>()), B.mutableStateOf<Any?>(null))
            // A movie the catalogue doesn't hold leaves both empty: there is nothing to play.
            info.value = meta.value ?: return@LaunchedEffect
            url = path.value ?: return@LaunchedEffect
        }
        val resume = mutableStateOf(0L)
        LastPositionLoader(context, id.toString(), kind, resume, mutableStateOf(false))(this)
        AppLogger.log("play $kind $id from ${resume.value / 1000}s")
        player.setMediaItem(MediaItem.fromUri(url))
        player.seekTo(resume.value)
        player.prepare()
        player.playWhenReady = true
    }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(player) { PlayerPositionPoller(player, position as MutableState<Long?>, duration as MutableState<Long?>).run() }
    LaunchedEffect(player) { keepPlayerAlive(player, context, kind, episode?.seriesId, key) }
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(
        player,
        effect = PlayerEffect(
            System.currentTimeMillis(), isPlaying, isPaused, buffering, error, key as MutableState<Boolean>, nextAction,
            remember { mutableStateOf(false) }, backAction, context, player, id, episode?.seriesId, id.toString(), kind, "", emptyList(), null,
            BooleanArray(1),
        ),
    )
    // The up-next countdown: at 0 the next episode plays.
    LaunchedEffect(upNext.value) {
        val seconds = upNext.value ?: return@LaunchedEffect
        if (seconds <= 0) playNext() else { delay(1_000); upNext.value = seconds - 1 }
    }
    DisposableEffect(player) {
        view.keepScreenOn = true
        PlayerTeardownAction(view, player, context, kind, episode?.seriesId, key)
    }
    LaunchedEffect(controls.value) {
        while (controls.value) {
            delay(500)
            if (SystemClock.uptimeMillis() - stamps[0] > 5_000 && !trackMenu.value) controls.value = false
        }
        runCatching { root.requestFocus() }
    }
    Box(
        Modifier.fillMaxSize().background(Color.Black).focusRequester(root).focusable()
            .onPreviewKeyEvent { event ->
                // Back leaves the player at once (on its release), from any control.
                if (upNext.value != null && event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) return@onPreviewKeyEvent true.also { if (event.type == KeyEventType.KeyUp) upNext.value = null }
                if (upNext.value != null && event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) return@onPreviewKeyEvent true.also { if (event.type == KeyEventType.KeyUp) playNext() }
                if (trackMenu.value && event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) return@onPreviewKeyEvent true.also {
                    if (event.type == KeyEventType.KeyUp) { trackMenu.value = false; runCatching { trackButton.requestFocus() } }
                }
                if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) return@onPreviewKeyEvent true.also { if (event.type == KeyEventType.KeyUp) onBack() }
                if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                MediaUtils.stampUptime(stamps)
                if (controls.value) return@onPreviewKeyEvent false
                when (event.nativeKeyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> PlayerSeekAction(player, stamps, 0).invoke()
                    KeyEvent.KEYCODE_DPAD_RIGHT -> PlayerSeekAction(player, stamps, 2).invoke()
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> PlayerSeekAction(player, stamps, 1).invoke()
                }
                controls.value = true
                true
            },
    ) {
        @Suppress("UNCHECKED_CAST")
        AndroidView(
            factory = DispatchLambda(player, 12, aspect) as (Context) -> PlayerView,
            modifier = Modifier.fillMaxSize(),
            update = { it.resizeMode = aspect.value },
        )
        val overlay = PlayerControlsOverlay(
            info.value, isPaused, stamps, player, position, duration, seriesEpisodes.value, selectTrack, trackButton,
            aspect, pickedTrack, trackLabels, trackMenu,
            playPause, isPlaying, remember { mutableStateOf(false) }, null, null, context, remember { mutableStateOf(0) },
            info.value.title, episode?.episodeId,
        )
        AnimatedVisibility(visible = controls.value) { with(overlay) { Render() } }
        if (trackMenu.value) {
            Box(Modifier.align(Alignment.CenterStart).padding(52.dp)) { TrackMenu(player, trackLabels, pickedTrack, selectTrack) }
        }
        error.value?.let { message ->
            androidx.tv.material3.Text(message, Modifier.align(Alignment.Center).padding(32.dp), color = Color.White)
        }
        upNext.value?.let { seconds ->
            Box(Modifier.align(Alignment.BottomEnd).padding(32.dp)) {
                NextEpisodeBanner(seconds, nextEpisode.value?.let { SeriesScreens.episodeTitle(it.title, it.episode, it.tmdbName) })
            }
        }
    }
}

/** A track the player reports: its group's index among the player's track groups, its index in the group, its label. */
data class PlayerTrack(val groupIndex: Int, val index: Int, val label: String)

/** The audio and the subtitle tracks that [player] reports, each labelled by its label, else its language, else its number. */
fun playerTracks(player: Player): Pair<List<PlayerTrack>, List<PlayerTrack>> {
    val groups = player.currentTracks.groups
    fun ofType(type: Int) = groups.indices.filter { groups[it].type == type }.flatMap { g ->
        (0 until groups[g].length).map { i -> groups[g].getTrackFormat(i).let { PlayerTrack(g, i, it.label ?: it.language ?: "Track ${i + 1}") } }
    }
    return ofType(C.TRACK_TYPE_AUDIO) to ofType(C.TRACK_TYPE_TEXT)
}

/** Plays track [index] of the player's track group [groupIndex] (an audio track, or a subtitle track when [isSubtitle]). */
fun selectTrack(player: Player, index: Int, isSubtitle: Boolean, groupIndex: Int) {
    val group = player.currentTracks.groups.getOrNull(groupIndex) ?: return
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setTrackTypeDisabled(if (isSubtitle) C.TRACK_TYPE_TEXT else C.TRACK_TYPE_AUDIO, false)
        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index))
        .build()
    AppLogger.log("track ${if (isSubtitle) "subtitle" else "audio"} ${group.getTrackFormat(index).let { it.label ?: it.language }}")
}

/**
 * The player's track menu: "Audio" and "Subtitles" with the tracks [player] reports ([labels] holds their labels), the
 * picked one ([picked]: its kind and place) marked; a pick goes to [onTrackSelect] (index, isSubtitle, groupIndex).
 * With no tracks reported it says so.
 */
@Composable
fun TrackMenu(
    player: Player, labels: MutableState<Pair<List<String>, List<String>>?>, picked: MutableState<Pair<String, Int>?>,
    onTrackSelect: (Int, Boolean, Int) -> Unit,
) {
    val tracks = remember { playerTracks(player) }
    val first = remember { FocusRequester() }
    val second = remember { FocusRequester() }
    LaunchedEffect(tracks) {
        labels.value = tracks.first.map { it.label } to tracks.second.map { it.label }
        runCatching { first.requestFocus() }
    }
    Column(Modifier.background(Color(0xE614161D), RoundedCornerShape(10.dp)).padding(20.dp)) {
        if (tracks.first.isEmpty() && tracks.second.isEmpty()) {
            Text("No audio or subtitle tracks", Modifier.focusRequester(first).focusable(), color = Color.White, fontSize = 16.sp)
        }
        listOf("audio" to tracks.first, "subtitle" to tracks.second).forEach { (kind, list) ->
            if (list.isEmpty()) return@forEach
            Text(if (kind == "audio") "Audio" else "Subtitles", Modifier.padding(vertical = 6.dp), color = Color.White, fontSize = 14.sp)
            // One track chip per track (FlowRowItemsContent); the first list's first chip takes the focus.
            val options = ArrayList<Any?>(list.mapIndexed { i, track ->
                ChoiceOption(track.label, picked.value == kind to i) { picked.value = kind to i; onTrackSelect(track.index, kind == "subtitle", track.groupIndex) }
            })
            val requester = if (list === tracks.first || tracks.first.isEmpty()) first else second
            val chips = FlowRowItemsContent(options, 0, requester, B.mutableStateOf<Any?>(null), B.mutableStateOf<Any?>(null))
            FlowRow { chips(this, currentComposer, 0) }
        }
    }
}

/** The grid of all of Continue Watching, which the row's "ALL" tile opens. */
val continueWatchingGrid = Grid("Continue Watching", "cwMovies")

/**
 * The home's Continue Watching row (ContinueWatchingSection, movie kind): the movies the watch history holds past 30 s
 * and unfinished; a card plays its movie from where it stopped ([open] with PlayMovie), a long press opens its item menu
 * and the "ALL" tile the Continue Watching grid.
 */
@Composable
fun ContinueWatchingRow(open: (MenuEntry) -> Unit) {
    val context = LocalContext.current
    val items = remember { mutableStateOf<List<Any>>(emptyList()) }
    LaunchedEffect(Unit) { items.value = DatabaseSnapshot.getDatabase(context).getDao().resumeMovies(20, 0) }
    val section = remember {
        ContinueWatchingSection(
            { _: Any?, _: Any? -> }, items, { m: Any?, _: Any? -> FilterMapper(continueWatchingGrid, { open(it as MenuEntry) }, 1)(m!!) }, { _: Any? -> },
            { m: Any? -> open(PlayMovie((m as UiMovie).streamId)) }, { _: Any? -> open(continueWatchingGrid) },
            mutableMapOf(), mutableStateOf(null), mutableStateOf(null),
        )
    }
    LazyColumn { item { section(this) } }
}
