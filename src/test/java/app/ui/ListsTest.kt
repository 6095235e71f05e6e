package app.ui

import android.content.Context
import B.mutableStateOf
import app.catalog.CatalogQuery2
import app.catalog.UiChannel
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
import x2.performSuspending
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ListsTest {
    private val provider = ProviderServer(File("stubs/provider/catalogue.json"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    private fun sync() = syncFrom(provider, "alice", "secret")

    /** The favourites as the live screen's Favorites row reads them (LiveHomeLoader's query). */
    @Suppress("UNCHECKED_CAST")
    private fun favourites() = runBlocking {
        (performSuspending(DatabaseSnapshot.getDatabase(context), true, false, CatalogQuery2(30, 3)) as List<UiChannel>).map { it.name }
    }

    /** The program's start, then the rail's Live Channels entry, and time for its rows to load. */
    private fun openLiveChannels() = AppHost().also { host ->
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
    }

    @Test
    fun twoChannelsAddedFromTheirToolbarsAndOneRemovedLeaveTheOtherOnTheNextStart() {
        sync()
        var host = openLiveChannels()
        // Into the rows (the first row, Premium: ESPN): a long press opens its toolbar, right to the favourite toggle.
        listOf("DPAD_DOWN", "DPAD_DOWN", "LONG_DPAD_CENTER", "DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(600)
        // Back on the card, down past the new Favorites row and Premium to the USA row's first channel, and the same again.
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "LONG_DPAD_CENTER", "DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(600)
        // Newest first, on the screen as in the list.
        val added = host.texts()
        val ppv = "US: PPV 08 | NO EVENT STREAMING"
        assertEquals(added.toString(), listOf(ppv, "ESPN"), added.subList(added.indexOf("⭐ Favorites") + 1, added.indexOf("⭐ Favorites") + 3))
        assertEquals(listOf(ppv, "US: ESPN"), favourites())

        host.activity.finish()
        host = openLiveChannels()
        // Down into the rows (the first row, Favorites: the newest first): its toolbar offers the removal.
        listOf("DPAD_DOWN", "DPAD_DOWN", "LONG_DPAD_CENTER", "DPAD_RIGHT").forEach { host.press(it) }
        assertTrue(host.texts().toString(), "[Remove from Favorites]" in host.texts())
        host.press("DPAD_CENTER")
        host.settle(600)

        host.activity.finish()
        host = openLiveChannels()
        val texts = host.texts()
        assertEquals(texts.toString(), listOf("US: ESPN", "★ Premium Channels"), texts.subList(texts.indexOf("⭐ Favorites") + 1, texts.indexOf("⭐ Favorites") + 3))
        assertEquals(listOf("US: ESPN"), favourites())
    }

    @Test
    fun theItemMenusToggleOfAMovieAddsAndRemovesItThroughTheDetailsToggle() = runBlocking {
        movieWatched(provider)
        val favorite = mutableStateOf(false)
        val toggle = { ToggleListAction(favorite, this, context, CardMenuEntry("101", "movie", "Alien", false, 101), 0)() }
        toggle()
        assertTrue(favorite.value)
        assertEquals(listOf("EN - Alien (1979)"), listedMovies("favorite", listOf("EN - Alien (1979)")))
        // The same toggle again: the movie is on the list, so it comes off.
        toggle()
        assertEquals(emptyList<String>(), listedMovies("favorite", emptyList()))
    }

    @Test
    fun aFavouriteMovieShowsInTheMoviesHubsFavoritesRowAndItsAllTileOpensTheGrid() = runBlocking {
        movieWatched(provider)
        ToggleListAction(mutableStateOf(false), this, context, CardMenuEntry("101", "movie", "Alien", false, 101), 0)()
        assertEquals(listOf("EN - Alien (1979)"), listedMovies("favorite", listOf("EN - Alien (1979)")))
        val host = AppHost()
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Favorites", "ALL FAVORITES ►")))
        // Into the row: its one card (Alien), then right to the ALL tile, which opens the favourites' grid.
        listOf("DPAD_DOWN", "DPAD_RIGHT").forEach { host.press(it) }
        assertTrue(host.texts().toString(), "[ALL FAVORITES ►]" in host.texts())
        host.press("DPAD_CENTER")
        host.settle(1500)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Favorites  ·  1", "[EN - Alien (1979)]")))
    }
}
