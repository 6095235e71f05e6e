/*
 * Checks that loading a live channel's listing fills EpgCache under that channel's EPG id. The
 * first test uses a channel with its own listing; the second uses one whose listing is empty and
 * takes a same-named channel's programmes. Each test syncs the catalogue copy from ProviderServer
 * into the database, calls loadChannelEpg with the DAO, and reads the titles back through
 * EpgCache's key lookup.
 */
package app.ui

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ProviderServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EpgLoaderTest {
    /**
     * A temporary copy, so a test can rewrite the catalogue without changing the shared resource
     * file.
     */
    private val catalogue = File.createTempFile("catalogue", ".json").apply { writeText(File("src/test/resources/provider/catalogue.json").readText()) }
    private val provider = ProviderServer(catalogue)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    private fun syncedDao() = syncFrom(provider).let { runBlocking {
        DatabaseSnapshot.getDatabase(context).getDao()
    } }

    private fun titlesOf(streamId: Long) = EpgCache.keyFor(streamId)?.let { EpgCache.programsByKey[it] }?.map { it.title }

    @Test
    fun aChannelsListingFillsTheCacheUnderItsEpgId() {
        val dao = syncedDao()
        runBlocking { loadChannelEpg(1L, dao) }
        assertEquals("bbc1.uk", EpgCache.keyFor(1L))
        assertEquals(listOf("BBC News", "EastEnders"), titlesOf(1L))
    }

    @Test
    fun anEmptyListingTakesTheSiblingChannelsProgrammes() {
        // Stream 2 gets stream 1's name, making the two same-named siblings; this must happen
        // before the sync so the database holds the new name.
        catalogue.writeText(catalogue.readText().replace("\"UK: Sky News\"", "\"UK: BBC One\""))
        val dao = syncedDao()
        runBlocking { loadChannelEpg(2L, dao) }
        assertEquals("bbc1.uk", EpgCache.keyFor(2L))
        assertEquals(listOf("BBC News", "EastEnders"), titlesOf(2L))
    }
}
