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

    /** A title in the full-text index, in the followed region's language. */
    private suspend fun indexTitle(id: Long, kind: String, name: String, quality: Int = 0) {
        performSuspending(DatabaseSnapshot.getDatabase(context).getDao().db, false, true) { c: SQLiteConnection ->
            c.prepare("INSERT INTO browse_index (id, kind, lang, tmdbId, streamId, name, quality) VALUES (?, ?, 'US', ?, ?, ?, ?)").use {
                it.bindLong(1, id); it.bindText(2, kind); it.bindLong(3, id); it.bindLong(4, id); it.bindText(5, name); it.bindLong(6, quality.toLong()); it.step()
            }
            c.prepare("INSERT INTO search_docs (rowid, title, people) VALUES (?, ?, '')").use {
                it.bindLong(1, id); it.bindText(2, name); it.step()
            }
        }
    }

    private suspend fun found(search: SearchTarget) = searchCatalog(context, search, "es").let { (movies, series, channels) ->
        Triple(movies.map { it.name }, series.map { it.name }, channels.map { it.name })
    }

    @Test
    fun aScopeLimitsTheResultsToItsKind() = runBlocking {
        sync()
        // A movie and a series in the full-text index, in the followed region's language.
        indexTitle(1, "movie", "Espionage Road")
        indexTitle(2, "tv", "Espresso Nights")
        suspend fun found(kind: String) = found(SearchIn("Search", kind))
        assertEquals(Triple(listOf("Espionage Road"), listOf("Espresso Nights"), listOf("US: ESPN")), found("all"))
        assertEquals(Triple(listOf("Espionage Road"), emptyList<String>(), emptyList<String>()), found("movies"))
        assertEquals(Triple(emptyList<String>(), listOf("Espresso Nights"), emptyList<String>()), found("series"))
        assertEquals(Triple(emptyList<String>(), emptyList<String>(), listOf("US: ESPN")), found("live"))
    }

    @Test
    fun aGridsSearchFindsTheMoviesOfThatGridOnly() = runBlocking {
        sync()
        indexTitle(1, "movie", "Espionage Road", quality = 3)
        indexTitle(2, "movie", "Escape Plan")
        // The 4K grid's search chip (ActionHandler kind 5) opens a search scoped to that grid.
        var scope: Any? = null
        ActionHandler({ it: Any? -> scope = it }, 5, Grid("4K Collection", "fourk")).invoke()
        assertEquals("Search 4K Collection", (scope as SearchTarget).title)
        assertEquals(listOf("Espionage Road"), found(scope as SearchTarget).first)
        assertEquals(setOf("Espionage Road", "Escape Plan"), found(SearchIn("Search", "all")).first.toSet())
    }
}
