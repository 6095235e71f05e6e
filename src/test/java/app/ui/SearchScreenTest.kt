package app.ui

import android.content.Context
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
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
class SearchScreenTest {
    private val provider = ProviderServer(File("src/test/resources/provider/catalogue.json"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    private fun sync() = syncFrom(provider)

    @Test
    fun theRailsSearchFindsAChannelByTwoLettersAndPickingItPlaysItOnLiveChannels() {
        sync()
        val host = AppHost()
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(600)
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("What are we watching") } && "[A]" in host.texts())

        // Right to B, typed twice; the channel's chip shows among the results.
        listOf("DPAD_RIGHT", "DPAD_CENTER", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(1000)
        assertTrue(host.texts().toString(), "BB▎" in host.texts() && "UK: BBC One HD" in host.texts() && "US: ESPN" !in host.texts())

        // Right past the keypad's edge onto the chip; OK opens Live Channels playing it.
        repeat(5) { host.press("DPAD_RIGHT") }
        assertTrue(host.texts().toString(), "[UK: BBC One HD]" in host.texts())
        // Back in the results returns to the keypad's last key; Right goes back to the chip.
        host.press("BACK")
        assertTrue(host.texts().toString(), "[F]" in host.texts() && "BB▎" in host.texts())
        host.press("DPAD_RIGHT")
        host.press("DPAD_CENTER")
        host.settle(3000)
        assertEquals(1L, context.getSharedPreferences("ui", Context.MODE_PRIVATE).getLong("live.lastChannel", -1))
        assertTrue(host.texts().toString(), "● LIVE" in host.texts() && "UK: BBC One HD" in host.texts() && "BB▎" !in host.texts())

        // Back walks to the search (opened anew, its query empty), then from its keypad to the home.
        host.press("BACK")
        host.settle(600)
        assertTrue(host.texts().toString(), "[A]" in host.texts() && "Type to search…" in host.texts())
        host.press("BACK")
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("Connected to") })
    }

    @Test
    fun aScopeLimitsTheResultsToItsKind() = runBlocking {
        sync()
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        // A movie and a series in the full-text index, in the followed region's language.
        performSuspending(dao.db, false, true) { c: SQLiteConnection ->
            for ((id, kind, name) in listOf(Triple(1L, "movie", "Espionage Road"), Triple(2L, "tv", "Espresso Nights"))) {
                c.prepare("INSERT INTO browse_index (id, kind, lang, tmdbId, streamId, name, quality) VALUES (?, ?, 'US', ?, ?, ?, 0)").use {
                    it.bindLong(1, id); it.bindText(2, kind); it.bindLong(3, id); it.bindLong(4, id); it.bindText(5, name); it.step()
                }
                c.prepare("INSERT INTO search_docs (rowid, title, people) VALUES (?, ?, '')").use {
                    it.bindLong(1, id); it.bindText(2, name); it.step()
                }
            }
        }
        suspend fun found(kind: String) = searchCatalog(context, Grid("Search", kind), "es").let { (movies, series, channels) ->
            Triple(movies.map { it.name }, series.map { it.name }, channels.map { it.name })
        }
        assertEquals(Triple(listOf("Espionage Road"), listOf("Espresso Nights"), listOf("US: ESPN")), found("all"))
        assertEquals(Triple(listOf("Espionage Road"), emptyList<String>(), emptyList<String>()), found("movies"))
        assertEquals(Triple(emptyList<String>(), listOf("Espresso Nights"), emptyList<String>()), found("series"))
        assertEquals(Triple(emptyList<String>(), emptyList<String>(), listOf("US: ESPN")), found("live"))
    }
}
