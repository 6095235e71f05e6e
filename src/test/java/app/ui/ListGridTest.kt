package app.ui

import android.content.Context
import B.mutableStateOf
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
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
        runBlocking { ToggleListAction(mutableStateOf(false), this, context, MenuTarget("Alien", "101", "movie", false), 0)() }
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
}
