package app.ui

import android.content.Context
import B.mutableStateOf
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import provider.ProviderServer
import java.io.File

/** The lists' grids (MovieGrid over a list) from the program's start: the cards of a list and a card's item menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ListGridTest {
    private val provider = ProviderServer(File("stubs/provider/catalogue.json"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    @Test
    fun theContinueWatchingGridListsAFavouriteAndALongPressOpensItsItemMenu() {
        movieWatched(provider)
        runBlocking { ToggleListAction(mutableStateOf(false), this, context, CardMenuEntry("101", "movie", "Alien", false, 101), 0)() }
        listedMovies("favorite", listOf("EN - Alien (1979)"))
        val host = AppHost()
        // The home's Continue Watching row shows once the start's work lets its list be read.
        repeat(20) { if ("ALL CONTINUE WATCHING ►" !in host.texts()) host.settle(500) }
        // Down the rail, right to the Continue Watching card, right to its ALL tile: the grid.
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1500)
        assertTrue(host.texts().toString(), "Continue Watching  ·  1" in host.texts())
        host.press("LONG_DPAD_CENTER")
        host.settle(1000)
        val menu = host.texts()
        assertTrue(menu.toString(), menu.containsAll(listOf("EN - Alien (1979)", "[Remove from Favorites]", "+  Add to Watch Later", "Remove from Continue Watching")))
    }

    @Test
    fun removeFromContinueWatchingTakesTheMovieOffItsGrid() {
        movieWatched(provider)
        val dao = runBlocking { DatabaseSnapshot.getDatabase(context).getDao() }
        val host = AppHost()
        repeat(20) { if ("ALL CONTINUE WATCHING ►" !in host.texts()) host.settle(500) }
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1500)
        host.press("LONG_DPAD_CENTER")
        host.settle(1000)
        listOf("DPAD_DOWN", "DPAD_DOWN").forEach { host.press(it) }
        assertTrue(host.texts().toString(), "[Remove from Continue Watching]" in host.texts())
        host.press("DPAD_CENTER")
        // The menu closes on the grid, which reads the list again: the movie is off it.
        repeat(8) { if ("Continue Watching  ·  0" !in host.texts()) host.settle(250) }
        assertTrue(host.texts().toString(), "Continue Watching  ·  0" in host.texts())
        assertNull(runBlocking { dao.findWatchHistory("101", "movie") })
    }
}
