package app.ui

import android.content.Context
import B.mutableStateOf
import app.catalog.MovieEntity
import app.catalog.UiResume
import app.catalog.WatchHistoryEntity
import app.media.ui.ServerConfig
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

/** The lists' grids (ListGrid) from the program's start: the cards of a list and a card's item menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ListGridTest {
    private val provider = ProviderServer(File("stubs/provider/catalogue.json"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    /** An account on the stand-in and a movie (Alien, 101) watched to 0:45, written through the app's own paths. */
    private fun movieWatched() = runBlocking {
        DatabaseSnapshot.database = null
        ServerConfig.saveCredentials(context, "127.0.0.1:${provider.port}", "alice", "secret")
        MovieBatchWriter.insertBatch(
            arrayListOf(MovieEntity(101, "EN - Alien (1979)", "alien", "10", "mkv", 1700000100, 0, null, null, null, null, null, null, null, 0)),
            MovieStore, context, mutableListOf(),
        )
        DatabaseSnapshot.getDatabase(context).getDao().upsertHistory(WatchHistoryEntity("101", "movie", null, 45_000, 0, false, System.currentTimeMillis()))
    }

    /** The movies on [list] once the toggle's write has landed (it runs on its own), after [wait]ing for [expected]. */
    @Suppress("UNCHECKED_CAST")
    private fun movies(list: String, expected: List<String>): List<String> = runBlocking {
        var names = emptyList<String>()
        repeat(40) {
            names = (DatabaseSnapshot.getDatabase(context).getDao().textPageQuery0(list, 10, 0) as List<UiResume>).map { it.name }
            if (names == expected) return@runBlocking names
            kotlinx.coroutines.delay(50)
        }
        names
    }

    @Test
    fun theContinueWatchingGridListsAFavouriteAndALongPressOpensItsItemMenu() {
        movieWatched()
        runBlocking { ToggleListAction(mutableStateOf(false), this, context, MenuTarget("Alien", "101", "movie", false), 0)() }
        movies("favorite", listOf("EN - Alien (1979)"))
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
