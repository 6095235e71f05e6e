package app.ui

import android.content.Context
import app.catalog.BrowseIndexEntity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MoviesScreenTest {
    private val provider = ProviderServer(File("src/test/resources/provider/catalogue.json"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    /** A saved account, and three US movies in the browse index (the movie lane's own rows can't come from the sync). */
    private fun movies() = runBlocking {
        DatabaseSnapshot.database = null
        ServerConfig.saveCredentials(context, "127.0.0.1:${provider.port}", "a", "b")
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        for ((i, title) in listOf("Quiet Meridian", "Paper Lanterns", "North of Ember").withIndex()) {
            dao.insertBrowse(BrowseIndexEntity(0, "movie", "US", 700L + i, 900L + i, title, title, null, null, 6.0 + i, 2019 - 10 * i,
                null, "${2019 - 10 * i}-01-01", "Drama", if (i == 0) 3 else 2, null))
        }
    }

    @Test
    fun moviesHubShowsTheRowsAndItsSeeAllGridSortsThem() {
        movies()
        val host = AppHost()
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("New Releases", "ALL NEW MOVIES ►")))

        // Into the row, right past its three (poster) cards to the ALL tile: the grid of new releases, newest first.
        listOf("DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT").forEach { host.press(it) }
        assertTrue(host.texts().toString(), "[ALL NEW MOVIES ►]" in host.texts())
        host.press("DPAD_CENTER")
        host.settle(1500)
        assertTrue(host.texts().toString(), "New Releases  ·  3" in host.texts())
        // The cells are MovieGridContent's (MovieRowItemContent's cards), the focus on the first one.
        assertEquals(listOf("[Quiet Meridian]", "Paper Lanterns", "North of Ember"), host.texts().takeLast(3))
        // Up to the sort chip: A-Z.
        listOf("DPAD_UP", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1500)
        assertEquals(listOf("North of Ember", "Paper Lanterns", "Quiet Meridian"), host.texts().takeLast(3))

        // Right to the grid's search (ActionHandler kind 5): a search scoped to the grid, under "Search <title>".
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1500)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Search New Releases", "Looking for something in New Releases?")))
    }
}
