/*
 * Drives movie playback with a local ProviderServer. Movie 101 and a 45 s history row are written
 * through MovieBatchWriter and upsertHistory. AppHost then presses keys from the start screen to
 * play the movie from Continue Watching. Other tests call PositionSaver, LastPositionLoader and
 * StreamPlaybackListener directly to check finished playback, the resume position and error text.
 * System.out is swapped during one test, and it is restored after every test when the server is
 * stopped.
 */
package app.ui

import android.content.Context
import app.catalog.MovieEntity
import app.catalog.WatchHistoryEntity
import app.media.ui.ServerConfig
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import provider.ProviderServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class VodPlayerTest {
    private val provider = ProviderServer(File("src/test/resources/provider/catalogue.json"))
    private val context: Context = RuntimeEnvironment.getApplication()
    private val stdout = System.out
    /**
     * Collects everything printed once System.out is swapped, so a test can search that text for a
     * stream request line.
     */
    private val printed = ByteArrayOutputStream()

    @After
    fun stop() {
        // Puts the real stream back first, so later tests print normally even when an assertion
        // failed after the swap.
        System.setOut(stdout)
        provider.stop()
    }

    /** An account on the stand-in and a movie (Alien, 101.mkv) watched to 0:45, written through the app's own paths. */
    private fun movieWatchedTo45s() = runBlocking {
        DatabaseSnapshot.database = null
        ServerConfig.saveCredentials(context, "127.0.0.1:${provider.port}", "alice", "secret")
        MovieBatchWriter.insertBatch(
            arrayListOf(MovieEntity(101, "EN - Alien (1979)", "alien", "10", "mkv", 1700000100, 0, null, null, null, null, null, null, null, 0)),
            MovieStore, context, mutableListOf(),
        )
        dao().upsertHistory(WatchHistoryEntity("101", "movie", null, 45_000, 0, false, System.currentTimeMillis()))
    }

    private fun dao() = runBlocking { DatabaseSnapshot.getDatabase(context).getDao() }

    /** The program's start, down the rail to Live Channels and right to the Continue Watching card, which plays it. */
    private fun playFromContinueWatching() = AppHost().also { host ->
        host.settle(1500)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Continue Watching", "ALL CONTINUE WATCHING ►")))
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1500)
    }

    @Test
    fun continueWatchingPlaysTheMovieStreamFromItsPositionAndBackSavesWhereItStoodForTheNextStart() {
        movieWatchedTo45s()
        System.setOut(PrintStream(printed, true))
        var host = playFromContinueWatching()
        // The path is built from the saved account alice/secret, stream 101 and the mkv container
        // extension given to MovieEntity.
        assertTrue(printed.toString(), "stream request /movie/alice/secret/101.mkv" in printed.toString())
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("EN - Alien (1979)", "0:45", "[Play]")))

        // Up to the seek bar, two 30 s steps forward, then Back leaves the player and saves 1:45.
        listOf("DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT").forEach { host.press(it) }
        host.settle(600)
        // 0:45 plus two 30 s steps is 1:45, which Back must store as 105_000 ms.
        assertTrue(host.texts().toString(), "1:45" in host.texts())
        host.press("BACK")
        host.settle(600)
        assertEquals(105_000L, runBlocking { dao().findByKey("101", "movie") }?.positionMs)

        host.activity.finish()
        // A fresh start after the activity finishes must resume at the saved 1:45, not the
        // original 0:45.
        host = playFromContinueWatching()
        assertTrue(host.texts().toString(), "1:45" in host.texts())
    }

    @Test
    fun aFinishedMovieLeavesContinueWatchingAndStartsOverOnItsNextPlay() = runBlocking {
        movieWatchedTo45s()
        // Saving 7_000_000 ms of a 7_200_000 ms duration with these arguments is expected to drop
        // the movie from resumeMovies.
        PositionSaver(context, "movie", null, true, 7_000_000, 7_200_000, androidx.compose.runtime.mutableStateOf("101"))()
        assertEquals(emptyList<Any>(), dao().resumeMovies(20, 0))
        val position = androidx.compose.runtime.mutableStateOf(-1L)
        // Starting the position at −1 makes the loader's write visible. A finished movie loads 0,
        // so it starts over.
        LastPositionLoader(context, "101", "movie", position, androidx.compose.runtime.mutableStateOf(false))(this)
        assertEquals(0L, position.value)
    }

    @Test
    fun theEndOfPlaybackIsSavedAsFinishedAndOffersTheNextEpisodeAnErrorIsDescribed() = runBlocking {
        movieWatchedTo45s()
        // The player as the listener reads it at the end: where it stands (0) and its duration (0).
        val player = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(androidx.media3.exoplayer.ExoPlayer::class.java)) { _, m, _ ->
            if (m.returnType == Long::class.javaPrimitiveType) 0L else null
        } as androidx.media3.exoplayer.ExoPlayer
        fun <T> state(value: T) = androidx.compose.runtime.mutableStateOf(value)
        val error = state<String?>(null)
        var offered = false
        // The arguments are positional. The lambda held in state is what the listener calls to
        // offer what comes next, and it records that call in offered.
        val listener = StreamPlaybackListener(
            0, state(false), state(false), state(false), error, state("101") as androidx.compose.runtime.MutableState<Boolean>,
            state<(() -> Unit)?>({ offered = true }), state(false), state(null), context, player, 101, null, "101", "movie", "",
            emptyList(), null, BooleanArray(1),
        )
        listener.onPlaybackStateChanged(androidx.media3.common.Player.STATE_ENDED)
        // The end-of-playback handling writes on its own, so the test waits before reading the
        // offer flag and the history row.
        kotlinx.coroutines.delay(500)
        assertTrue(offered)
        assertEquals(true, dao().findByKey("101", "movie")?.finished)
        listener.onPlayerError(androidx.media3.common.PlaybackException("x", null, 2001))
        kotlinx.coroutines.delay(500) // the failure's stream_health write
        // Error code 2001 must appear in the error state as this connection message.
        assertEquals("No connection to the provider (check the internet, or the provider is down).", error.value)
    }
}
