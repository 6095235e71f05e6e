/*
 * Tests the library maintenance pass. Run from StartupRunnable, it performs the one-time repairs
 * (era, column shift, vacuum, analyze), tags brands and runs a first cache cleanup. Run directly
 * with every repair already stamped, it only tags brands. seed loads SQL from
 * stubs/maintenance.sql into the database, rows reads results back as pipe-joined text, and each
 * repair's done stamp is a boolean in the "ui" preferences. A third test checks that without a
 * licence no lookup session is opened.
 */
package app.ui

import android.content.Context
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.media.ui.ServerConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import provider.ProviderServer
import tasks.StartupRunnable
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryMaintenanceTest {
    private val provider = ProviderServer(File("src/test/resources/provider/catalogue.json"))
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("ui", Context.MODE_PRIVATE)

    @After
    fun stop() = provider.stop()

    private fun rows(sql: String) = runBlocking {
        performSuspending(DatabaseSnapshot.getDatabase(context), true, false) { c: SQLiteConnection ->
            c.prepare(sql).use { st -> buildList { while (st.step()) add((0 until st.getColumnCount()).joinToString("|") { st.getText(it) }) } }
        }
    }

    /** The tries' rows (stubs/maintenance.sql): a yearless HIGH match far after its movie was added, a column-shifted details row, an untagged NETFLIX row. */
    private fun seed() = runBlocking {
        DatabaseSnapshot.database = null
        // Lines starting with "--" are dropped, then the script is split only where a semicolon
        // ends a line. A statement may therefore span lines, and a semicolon inside a line does
        // not split it. Blank pieces, such as the one after the final semicolon, are discarded.
        val statements = File("stubs/maintenance.sql").readLines().filterNot { it.startsWith("--") }.joinToString("\n").split(";\n").filter { it.isNotBlank() }
        // All statements run on a writable connection inside one transaction.
        performSuspending(DatabaseSnapshot.getDatabase(context), false, true) { c: SQLiteConnection -> statements.forEach { c.execSQL(it) } }
    }

    @Test
    fun theStartRunsThePendingRepairsTagsBrandsAnalyzesAndCleansTheCache() {
        ServerConfig.saveCredentials(context, "127.0.0.1:${provider.port}", "a", "b")
        seed()
        // A leftover file in the refresh cache folder; the first cleanup is expected to delete it.
        val leftover = File(context.cacheDir, "refresh/vod.json").apply { parentFile!!.mkdirs(); writeText("[]") }

        StartupRunnable(context).run()

        // Era repair: the 2018 match of a title added in 2015 goes with its browse and search rows; 2016 stays.
        assertEquals(listOf("nightferry", "stonegarden"), rows("SELECT nameKey FROM match_records ORDER BY nameKey"))
        assertEquals(listOf("9102|", "9103|NETFLIX"), rows("SELECT streamId, COALESCE(brand, '') FROM browse_index ORDER BY streamId"))
        assertEquals(listOf("2"), rows("SELECT COUNT(*) FROM search_docs"))
        // Column-shift repair: each value back in its column.
        assertEquals(listOf("en|/sr.jpg|/sr-back.jpg|A caravan crosses the flats.|6.4|118|Adventure|Jun Ito|Karl Ost, Eva Berg"),
            rows("SELECT originalLang, posterPath, backdropPath, overview, rating, runtimeMinutes, genres, directors, \"cast\" FROM tmdb_details WHERE tmdbId = 7103"))
        // ANALYZE wrote the planner's statistics; each repair is stamped done.
        assertTrue(rows("SELECT COUNT(*) FROM sqlite_stat1").single().toInt() > 0)
        assertTrue(listOf("repair.era.v1", "repair.colshift.v1", "repair.vacuum.v1", "repair.analyze.v1").all { prefs.getBoolean(it, false) })
        // The first cache cleanup runs at once: the refresh's leftover goes and the run is recorded.
        val until = System.currentTimeMillis() + 5_000
        // The cleanup can finish after run returns, so this polls every 50 ms for up to 5 s until
        // cache.cleanup.at is set.
        while (prefs.getLong("cache.cleanup.at", 0L) == 0L && System.currentTimeMillis() < until) Thread.sleep(50)
        assertFalse(leftover.exists())
        assertTrue(prefs.getLong("cache.cleanup.at", 0L) > 0L)
    }

    @Test
    fun aStampedRepairDoesNotRunAgain() {
        // With every repair stamped and a fresh cleanup time, the seeded faults must survive this
        // run.
        prefs.edit().putBoolean("repair.era.v1", true).putBoolean("repair.colshift.v1", true)
            .putBoolean("repair.vacuum.v1", true).putBoolean("repair.analyze.v1", true).putLong("cache.cleanup.at", System.currentTimeMillis()).commit()
        seed()

        runBlocking { LibraryMaintenance(context).run() }

        // harborlights stays here, whereas the era repair in the first test removed it.
        assertEquals(listOf("harborlights", "nightferry", "stonegarden"), rows("SELECT nameKey FROM match_records ORDER BY nameKey"))
        // Still shifted: originalLang holds the cast text and posterPath holds the language.
        assertEquals(listOf("Karl Ost, Eva Berg|en"), rows("SELECT originalLang, posterPath FROM tmdb_details WHERE tmdbId = 7103"))
        // The brand tags are not a one-time repair: untagged rows are tagged on every run.
        assertEquals(listOf("9103|NETFLIX"), rows("SELECT streamId, brand FROM browse_index WHERE brand IS NOT NULL"))
    }

    @Test
    fun withoutALicenceTheMaintenanceOpensNoBrainSession() {
        runBlocking { LibraryMaintenance(context).run() }

        val log = ShadowLog.getLogsForTag("TvClient").map { it.msg }
        assertTrue(log.toString(), "lookup manifest: no license -> no brain" in log)
        assertTrue(log.toString(), "lookup session: none (no brain)" in log)
    }
}
