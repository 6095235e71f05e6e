/*
 * Exercises two library writers through the app's own classes. The first is episode enrichment for
 * a season whose licence gateway call is refused; the second is the copies backfill that writes
 * brand and flags to movies from their category's raw name. The first test routes HTTPS to
 * LicenceServer through proxy properties and reads the outcome from its call log and the TvClient
 * log. The second seeds categories and movies with raw SQL and reads them back through rows. stop
 * clears the install token so it does not carry into later tests.
 */
package app.ui

import android.content.Context
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.catalog.UiEpisode
import kotlinx.coroutines.runBlocking
import licence.LicenceServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The library's enrichment and label writers through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
class LibraryEnrichmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = LicenceServer()

    @After
    fun stop() {
        server.stop()
        LicenseManager.installToken = ""
    }

    /**
     * Runs a read-only, non-transactional query on the app database and returns each row as its
     * column texts joined by "|", for example "901|Netflix|3".
     */
    private fun rows(sql: String) = runBlocking {
        performSuspending(DatabaseSnapshot.getDatabase(context), true, false) { c: SQLiteConnection ->
            c.prepare(sql).use { st -> buildList { while (st.step()) add((0 until st.getColumnCount()).joinToString("|") { st.getText(it) }) } }
        }
    }

    @Test
    fun theGatewayRefusesTheSeasonAndWithoutAKeyTheEnrichmentIsSkipped() {
        // The JVM proxy properties send the app's HTTPS requests to the local LicenceServer, which
        // logs each one as method, host and path in calls.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", server.port.toString())
        // A token kept from an earlier activation: the stand-in refuses it like any other.
        LicenseManager.installToken = "held-before"
        val episode = UiEpisode(501, 1, 1, "Pilot", "mkv", null, null, null, null, null, null)

        // enrichEpisodes answers false when the season could not be enriched; the call log must
        // hold exactly one season request.
        val enriched = runBlocking { enrichEpisodes(1399, 1, arrayListOf(episode), context, 1399) }

        assertFalse(enriched)
        assertEquals(listOf("GET license-server.example /v1/season/1399/1"), server.calls)
        val log = ShadowLog.getLogsForTag("TvClient").map { it.msg }
        assertTrue(log.toString(), "bouncer season 1399/1 http=403" in log)
        assertTrue(log.toString(), log.any { it.endsWith("SKIP: bouncer season unavailable, no key in build") })
    }

    @Test
    fun theCopiesBackfillWritesTheLabelsParsedFromTheCategory() {
        runBlocking {
            performSuspending(DatabaseSnapshot.getDatabase(context), false, true) { c: SQLiteConnection ->
                c.execSQL("INSERT INTO categories (type, categoryId, rawName, displayName, langTag, route, isKids, isDocumentary, hidden, sortOrder) VALUES ('vod', '7', 'EN| NETFLIX DOLBY HDR', 'Netflix', 'EN', 'MOVIES', 0, 0, 0, 0)")
                c.execSQL("INSERT INTO categories (type, categoryId, rawName, displayName, langTag, route, isKids, isDocumentary, hidden, sortOrder) VALUES ('vod', '8', '', 'Other', 'EN', 'MOVIES', 0, 0, 0, 1)")
                c.execSQL("INSERT INTO movies (streamId, name, nameKey, categoryId, quality, flags) VALUES (901, 'EN - Harbor Lights', 'harborlights', '7', 1, 0)")
                c.execSQL("INSERT INTO movies (streamId, name, nameKey, categoryId, quality, flags) VALUES (902, 'Plain', 'plain', '8', 1, 0)")
            }
        }

        runBlocking { ReleaseLabels.backfillCopies(context) }

        // Category 7's raw name carries a brand and tags, so movie 901 gets brand Netflix and
        // flags 3. Category 8's empty raw name leaves 902 with no brand and flags 0.
        assertEquals(listOf("901|Netflix|3", "902||0"), rows("SELECT streamId, COALESCE(brand, ''), flags FROM movies ORDER BY streamId"))
        // copies.filled is set to 1 once the backfill has run.
        assertEquals(1, context.getSharedPreferences("ui", 0).getInt("copies.filled", 0))
    }
}
