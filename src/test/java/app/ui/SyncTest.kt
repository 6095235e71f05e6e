/*
 * Syncs the library from a local ProviderServer built on a temp copy of the catalogue and inspects
 * the resulting tables with raw SQL. One test checks categories, live channels and on-demand
 * episodes, then edits the file and refreshes again. The other renames a category to PPV events
 * and checks which channel names the events fetch rewrites.
 */
package app.ui

import android.content.Context
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.media.ui.ServerConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ProviderServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val catalogue = File.createTempFile("catalogue", ".json").apply { writeText(File("src/test/resources/provider/catalogue.json").readText()) }
    private val provider = ProviderServer(catalogue)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    /**
     * Runs the query through performSuspending and joins each row's columns, read as text, with a
     * pipe. For example, live category 1 reads "live|1|NEWS|UK".
     */
    private fun rows(sql: String) = runBlocking {
        performSuspending(DatabaseSnapshot.getDatabase(context), true, false) { c: SQLiteConnection ->
            c.prepare(sql).use { st -> buildList { while (st.step()) add((0 until st.getColumnCount()).joinToString("|") { st.getText(it) }) } }
        }
    }

    @Test
    fun syncFillsCategoriesAndChannelsEpisodesComeOnDemandAndASecondSyncTakesTheChanges() {
        syncFrom(provider)
        assertEquals(listOf("live|1|NEWS|UK", "live|2|SPORTS|US", "series|20|SERIES|EN", "vod|10|MOVIES|EN"),
            rows("SELECT type, categoryId, displayName, langTag FROM categories ORDER BY type, categoryId"))
        assertEquals(listOf("1|UK: BBC One HD|bbc1.uk", "2|UK: Sky News|skynews.uk", "3|US: ESPN|espn.us"),
            rows("SELECT streamId, name, epgChannelId FROM live_channels ORDER BY streamId"))
        val dao = runBlocking { DatabaseSnapshot.getDatabase(context).getDao() }
        assertEquals(listOf(1L, 2L), runBlocking { dao.getByTag("UK", 10) }.map { it.streamId })
        // The episodes of series 201 are checked only after this explicit fetch, which must return
        // true. The rows below are what it stored.
        assertEquals(true, runBlocking { fetchEpisodes(201L, context) })
        assertEquals(listOf("2011|1|1|Secrets|51", "2012|1|2|Lies|49"),
            rows("SELECT episodeId, season, episode, title, runtimeMin FROM episodes WHERE seriesId = 201 ORDER BY episode"))

        catalogue.writeText(catalogue.readText().replace("\"UK: Sky News\"", "\"UK: Sky News HD\""))
        // A second refresh over the edited file must replace stream 2's stored name instead of
        // keeping the first sync's row.
        runBlocking { refreshLibrary(context) { } }
        assertEquals("2|UK: Sky News HD", rows("SELECT streamId, name FROM live_channels WHERE streamId = 2").single())
    }

    @Test
    fun theEventsRefreshRenamesOnlyTheChannelsOfTheFollowedPpvCategories() {
        DatabaseSnapshot.database = null
        // Category 2's name is changed before the first refresh, so the library already holds it
        // under the PPV name when events are fetched.
        catalogue.writeText(catalogue.readText().replace("US| SPORTS", "US| PPV EVENTS"))
        ServerConfig.saveCredentials(context, "127.0.0.1:${provider.port}", "a", "b")
        runBlocking { refreshLibrary(context) { } }
        catalogue.writeText(catalogue.readText().replace("\"US: ESPN\"", "\"US: ESPN | UFC 300\"").replace("\"UK: Sky News\"", "\"UK: Sky News 2\""))
        assertTrue(runBlocking { EventCatalog.fetchEvents(context) }.isSuccess)
        // Both names changed in the file, but only stream 3 takes its new name. Stream 2 keeps the
        // name from the refresh.
        assertEquals(listOf("2|UK: Sky News", "3|US: ESPN | UFC 300"), rows("SELECT streamId, name FROM live_channels WHERE streamId > 1 ORDER BY streamId"))
    }
}
