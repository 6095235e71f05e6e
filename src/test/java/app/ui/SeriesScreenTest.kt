package app.ui

import android.content.Context
import app.catalog.BrowseIndexEntity
import app.catalog.EpisodeEntity
import app.media.ui.ServerConfig
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import androidx.compose.runtime.mutableStateOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class SeriesScreenTest {
    /** The stand-in's catalogue, its series 201 with a second season. */
    private val catalogue = File.createTempFile("catalogue", ".json").apply {
        val root = JSONObject(File("src/test/resources/provider/catalogue.json").readText())
        val seasons = root.getJSONArray("series").getJSONObject(0).getJSONArray("seasons")
        seasons.put(JSONObject("""{"season": "2", "episodes": [{"id": "2021", "episode_num": 1, "title": "Past and Present", "container_extension": "mkv"}]}"""))
        writeText(root.toString())
    }
    private val provider = ProviderServer(catalogue)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    /** A saved account; series 201 (the stand-in's) and 202 as the series lane stores them, both in the US browse index. */
    private fun series() = runBlocking {
        DatabaseSnapshot.database = null
        ServerConfig.saveCredentials(context, "127.0.0.1:${provider.port}", "a", "b")
        MovieStore.execute(context,
            "INSERT OR REPLACE INTO series (seriesId, name, nameKey, categoryId, cover, audioLang, subLang, country, variant, brand, catword, flags) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
            listOf(listOf(201L, "EN - Dark", "dark", "20", null, "EN", null, "US", null, null, null, 0), listOf(202L, "EN - Hollow Creek", "hollowcreek", "20", null, "EN", null, "US", null, null, null, 0)))
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        dao.insertBrowse(BrowseIndexEntity(0, "tv", "US", 7201, 201, "EN - Dark", "Dark", null, null, 8.7, 2017, null, "2017-12-01", "Drama", 2, null))
        dao.insertBrowse(BrowseIndexEntity(0, "tv", "US", 7202, 202, "EN - Hollow Creek", null, null, null, 7.1, 2012, null, "2012-03-04", "Drama", 2, null))
    }

    private fun openDark(host: AppHost) {
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
    }

    /** The program's start, Dark's page (it fetches the episodes from the stand-in), then its first episode. */
    private fun playDarksFirstEpisode() = AppHost().also { host ->
        openDark(host)
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1500)
    }

    @Test
    fun seriesHubShowsItsChipsAndRowsAndTheDetailFetchesTheEpisodesOnOpening() {
        series()
        val host = AppHost()
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
        assertEquals(listOf("Series  ·  2", "[New Releases]"), host.texts())

        // Down from the chip (past the empty hero) to the row's first card, the newest: Dark.
        host.press("DPAD_DOWN")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("New Releases", "ALL NEW SERIES ►")))
        // No episodes are stored: the page fetches them from the stand-in.
        assertTrue(runBlocking { DatabaseSnapshot.getDatabase(context).getDao().getEpisodes(201) }.isEmpty())
        host.press("DPAD_CENTER")
        host.settle(3000)
        assertEquals(listOf("EN - Dark", "", "♡  Favorites", "+  Watch Later", "[✓ Season 1]", "Season 2", "1. Secrets  ·  51 min", "2. Lies  ·  49 min"), host.texts())
        assertEquals(3, runBlocking { DatabaseSnapshot.getDatabase(context).getDao().getEpisodes(201) }.size)
    }

    @Test
    fun theRowsAllTileOpensTheSeriesGridWhoseCardsOpenTheSeries() {
        series()
        val host = AppHost()
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
        // From the row's first card right past the two cards to its ALL tile: the series grid, newest first.
        listOf("DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT").forEach { host.press(it) }
        assertTrue(host.texts().toString(), "[ALL NEW SERIES ►]" in host.texts())
        host.press("DPAD_CENTER")
        host.settle(2000)
        assertTrue(host.texts().toString(), "New Releases  ·  2" in host.texts())
        assertEquals(listOf("[Dark]", "EN - Hollow Creek"), host.texts().takeLast(2))
        host.press("DPAD_CENTER")
        host.settle(3000)
        assertEquals("EN - Dark", host.texts().first())
    }

    @Test
    fun aBrandRowsAllTileGivesTheGridOfThatBrandsSeries() {
        series()
        runBlocking {
            DatabaseSnapshot.getDatabase(context).getDao().insertBrowse(BrowseIndexEntity(0, "tv", "US", 7203, 203, "EN - Night Shift",
                "Night Shift", null, null, 7.0, 2020, null, "2020-01-01", "Drama", 2, "NETFLIX"))
            var grid: Grid? = null
            BrandLabelAction({ grid = it }, "Netflix Series", mutableStateOf(false), mutableStateOf(false), 1)()
            val items = mutableStateOf<List<app.catalog.UiChannel>>(emptyList())
            loadGridItems(grid!!, context, 200, mutableStateOf(false), mutableStateOf(false), items, mutableStateOf("default"))
            assertEquals(listOf("Night Shift"), items.value.map { it.name })
            assertEquals(1, gridCount(grid!!, context))
        }
        // The state writes' apply notices go to the UI dispatcher: run them before the looper is reset, or a started
        // Compose would wait on them in the next test.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }

    @Test
    fun seasonChipSwitchesTheEpisodesAndStaleEpisodesAreRefreshedInTheBackground() {
        series()
        // Stored seven hours ago under an old title: shown at once, then replaced by the stand-in's.
        runBlocking { DatabaseSnapshot.getDatabase(context).getDao().insertEpisodes(listOf(EpisodeEntity(seriesId = 201, season = 1, episode = 1, episodeId = "2011", title = "Old title", containerExtension = "mkv", still = null, airDate = null, runtimeMin = null, rating = null))) }
        context.getSharedPreferences("epfetch", 0).edit().putLong("201", System.currentTimeMillis() - 7 * 3600_000L).commit()
        val host = AppHost()
        openDark(host)
        assertTrue(host.texts().toString(), "1. Secrets  ·  51 min" in host.texts())
        assertFalse(host.texts().toString(), "1. Old title" in host.texts())

        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Season 1", "[✓ Season 2]", "1. Past and Present")))
        assertFalse(host.texts().toString(), "1. Secrets  ·  51 min" in host.texts())
    }

    @Test
    fun anEpisodesAudioAndSubsButtonOpensTheTrackMenuWithTheTracksThePlayerReports() {
        series()
        val host = playDarksFirstEpisode()
        // From Play, Left twice to the overlay's track button; nothing is decoded here, so the player reports no tracks.
        listOf("DPAD_LEFT", "DPAD_LEFT").forEach { host.press(it) }
        assertTrue(host.texts().toString(), "[Audio & Subs]" in host.texts())
        host.press("DPAD_CENTER")
        host.settle(600)
        assertTrue(host.texts().toString(), "[No audio or subtitle tracks]" in host.texts())
        host.press("BACK")
        host.settle(600)
        assertTrue(host.texts().toString(), "[Audio & Subs]" in host.texts() && "No audio or subtitle tracks" !in host.texts())
    }

    @Test
    fun anEpisodeLeftPartWayIsResumedFromTheHubsContinueWatchingWhoseRemoveTakesItsHistory() {
        series()
        val host = playDarksFirstEpisode()
        // Two 30 s steps on the seek bar; Back saves 1:00 and Back again is the hub.
        listOf("DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT", "BACK").forEach { host.press(it) }
        host.settle(600)
        host.press("BACK")
        host.settle(1500)
        // Down from the chip (the hero is empty) to Dark's card in Continue Watching: OK plays the episode from 1:00.
        host.press("DPAD_DOWN")
        assertTrue(host.texts().toString(), "Continue Watching" in host.texts())
        host.press("DPAD_CENTER")
        host.settle(1500)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("EN - Dark", "S1 E1  ·  Secrets", "1:00")))
        // Back on the hub (its chip focused): Down, Right to the row's tile, which opens the series' Continue Watching grid.
        host.press("BACK")
        host.settle(1500)
        listOf("DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1500)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Continue Watching  ·  1", "[EN - Dark]")))
        host.press("BACK")
        host.settle(1500)
        // Down from the row (past the empty Watch Later and Favorites) to New Releases: its card opens the series page.
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
        assertTrue(host.texts().toString(), "♡  Favorites" in host.texts())
        host.press("BACK")
        host.settle(1500)
        // Down to the card, the long press's item menu: Remove from Continue Watching takes the row and the episodes' history.
        listOf("DPAD_DOWN", "LONG_DPAD_CENTER").forEach { host.press(it) }
        host.settle(1000)
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1500)
        assertFalse(host.texts().toString(), "Continue Watching" in host.texts())
        assertTrue(runBlocking { DatabaseSnapshot.getDatabase(context).getDao().forSeries(201) }.isEmpty())
    }

    @Test
    fun favoritesOnTheSeriesPageMarksTheSeriesAndTheHubsFavoritesRowOpensIt() {
        series()
        var host = AppHost()
        openDark(host)
        // Up from the season chip to Favorites; OK marks it (ToggleFlagAction -> SaveHistoryEntry).
        listOf("DPAD_UP", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1000)
        assertTrue(host.texts().toString(), "[♥  Favorites]" in host.texts())
        host.activity.finish()
        // The next start's hub lists it in its Favorites row (Down from the chip, past the empty hero); OK opens its page.
        host = AppHost()
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
        host.press("DPAD_DOWN")
        assertTrue(host.texts().toString(), "Favorites" in host.texts() && "Watch Later" !in host.texts())
        host.press("DPAD_CENTER")
        host.settle(3000)
        assertTrue(host.texts().toString(), "♥  Favorites" in host.texts() && "+  Watch Later" in host.texts())
    }
}
