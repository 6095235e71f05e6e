/*
 * Exercises the movie detail page end to end in an AppHost: it seeds the database, presses keys to
 * reach the page, then checks the page's texts, the provider's stream requests and the stored
 * flags. movies() clears the cached database and saves credentials pointing at the local
 * ProviderServer. It then writes six copies, their match records, their details and one browse
 * entry. openDetail() presses into Movies and then into the first New Releases card. To start
 * fresh, a test finishes the activity and opens a new host; the flags test also nulls
 * DatabaseSnapshot.database before reopening.
 */
package app.ui

import android.content.Context
import app.catalog.BrowseIndexEntity
import app.catalog.MatchRecordEntity
import app.catalog.MovieEntity
import app.catalog.TmdbDetailsEntity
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
class MovieDetailTest {
    private val provider = ProviderServer(File("src/test/resources/provider/catalogue.json"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    /**
     * A saved account and, through the app's insert paths, "The Long Harbor" in two copies (English; French with
     * English subtitles), its sequel, a film by its director, one of its genre and one of neither.
     */
    private fun movies() = runBlocking {
        // The shared database field is cleared before getDatabase below, so the instance used here
        // is not one left from an earlier test.
        DatabaseSnapshot.database = null
        // The host is the local ProviderServer's port, so the play test's stream request reaches
        // it and shows up in streamRequests.
        ServerConfig.saveCredentials(context, "127.0.0.1:${provider.port}", "a", "b")
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        val titles = listOf(
            Triple(9001L, "The Long Harbor", 7001L), Triple(9002L, "FR - The Long Harbor", 7001L), Triple(9003L, "Quiet Meridian", 7003L),
            Triple(9005L, "North of Ember", 7005L), Triple(9006L, "Harbor Lights", 7006L), Triple(9007L, "The Long Harbor 2", 7007L),
        )
        // 9001 alone has mp4 and a 3 where the others have 2, and 9002 alone is FR with EN
        // subtitles. The play test's path ending in .mp4 comes from the first of these.
        val rows = titles.map { (id, name, tmdb) ->
            MovieEntity(id, name, "k$tmdb", "1", if (id == 9001L) "mp4" else "mkv", 1_700_000_000, if (id == 9001L) 3 else 2, if (id == 9002L) "FR" else "EN", if (id == 9002L) "EN" else null,
                "US", null, null, null, null, 0)
        }
        MovieBatchWriter.insertBatch(ArrayList(rows), MovieStore, context, ArrayList())
        // distinctBy on the tmdb id leaves five records, because 9001 and 9002 share 7001; both
        // copies therefore hang off the single key k7001.
        dao.upsertMatch(titles.distinctBy { it.third }.map { (_, name, tmdb) -> MatchRecordEntity("k$tmdb", "movie", name, null, tmdb, name, null, 1.0, "HIGH") })
        // Every detail row has year 2020, runtime 100 and a poster path built from the id, such as
        // /p7001.jpg; only title, genres, director, cast and rating vary.
        fun details(tmdb: Long, title: String, genres: String, director: String, cast: String, rating: Double) =
            TmdbDetailsEntity(tmdb, "movie", title, 2020, "2020-01-01", "en", "/p$tmdb.jpg", null, "About $title.", rating, 100, genres, director, cast)
        dao.upsertDetails(listOf(
            details(7001, "The Long Harbor", "Drama", "Ana Vale", "Ray Moss, Ida Lind", 7.8),
            details(7003, "Quiet Meridian", "Adventure, Drama", "Tom Reyes", "Lia Park", 6.9),
            details(7005, "North of Ember", "Thriller", "Karl Ost", "Eva Berg", 5.4),
            details(7006, "Harbor Lights", "Drama", "Ana Vale", "Noor Aziz", 7.2),
            details(7007, "The Long Harbor 2", "Drama", "Ana Vale", "Ray Moss", 7.0),
        ))
        // Only 7001/9001 enters the browse index, so it is the single title in New Releases and
        // openDetail's second centre press opens it.
        dao.insertBrowse(BrowseIndexEntity(0, "movie", "US", 7001, 9001, "The Long Harbor", "The Long Harbor", null, null, 7.8, 2020,
            null, "2020-01-01", "Drama", 3, null))
    }

    /** Movies, then the title in its New Releases row: its detail page. */
    private fun openDetail(): AppHost {
        val host = AppHost()
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        // 2500 ms gives the Movies hub time to fill its rows before the next press.
        host.settle(2500)
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(2500)
        return host
    }

    @Test
    fun aTitleOpensItsDetailWithItsVersionsAndMoreLikeThis() {
        movies()
        var host = openDetail()
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("The Long Harbor", "Directed by  Ana Vale", "[▶  PLAY]", "♡  Favorites", "+  Watch Later")))
        // The best copy: English without subtitles (the user's and the original language, no subtitles, best quality).
        assertEquals(listOf("Audio: ", "English", "Subtitles: ", "Off"), texts.subList(texts.indexOf("Audio: "), texts.indexOf("Audio: ") + 4))
        assertTrue(texts.toString(), "More Like This" in texts)

        // The audio picker lists the copies' languages; French takes the French copy, with its English subtitles.
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(600)
        // takeLast(3) reads the picker's heading and its two entries. Only two languages appear
        // because the six copies carry just EN and FR, and the bracketed entry is the focused,
        // checked one.
        assertEquals(listOf("Audio", "[✓ English]", "   French"), host.texts().takeLast(3))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(600)
        val after = host.texts()
        assertEquals(listOf("Audio: ", "French", "Subtitles: ", "English"), after.subList(after.indexOf("Audio: "), after.indexOf("Audio: ") + 4))

        // More like this (poster cards): the sequel first (title and director), before the director's film and the genre's.
        host.activity.finish()
        host = openDetail()
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(2500)
        assertTrue(host.texts().toString(), "The Long Harbor 2" in host.texts())
    }

    @Test
    fun playOpensThePlayerOnTheChosenCopyWithItsPathAndTitleLines() {
        movies()
        val host = openDetail()
        host.press("DPAD_CENTER")
        host.settle(2500)
        // The copy's path with its container extension, and the title lines: year · ★ rating · runtime · genres.
        assertEquals(setOf("/movie/a/b/9001.mp4"), provider.streamRequests.toSet())
        // 1h 40m is the runtime 100 from details(): 100 minutes = 60 + 40.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("The Long Harbor", "2020  ·  ★ 7.8  ·  1h 40m  ·  Drama")))
        host.press("BACK")
        host.settle(600)
        host.activity.finish()
    }

    @Test
    fun favouriteAndWatchLaterStickOnTheNextStartAndToggleOff() {
        movies()
        var host = openDetail()
        // Right and OK on Favorites, then right and OK on Watch Later, the two buttons that follow
        // PLAY in the page's texts.
        listOf("DPAD_RIGHT", "DPAD_CENTER", "DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
        // sorted() makes the check independent of the order in which the two flags were stored.
        assertEquals(listOf("favorite", "watchlater"), runBlocking { DatabaseSnapshot.getDatabase(context).getDao().getFlags("9001", "movie") }.sorted())

        // The next start reads the flags back; favourite again removes it.
        host.activity.finish()
        // Nulled again so the reopened page reads the flags from a newly obtained database rather
        // than the instance used above.
        DatabaseSnapshot.database = null
        host = openDetail()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("♥  Favorites", "✓  Watch Later")))
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
        assertTrue(host.texts().toString(), "[♡  Favorites]" in host.texts())
        // Only watchlater remains: the second favourite press removed that one flag and left the
        // other.
        assertEquals(listOf("watchlater"), runBlocking { DatabaseSnapshot.getDatabase(context).getDao().getFlags("9001", "movie") })
    }
}
