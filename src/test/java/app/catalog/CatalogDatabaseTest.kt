/*
 * Robolectric tests of the app's Room database through the DatabaseSnapshot singleton and its DAO:
 * a fresh install, the browse and search index, live channels by country with featured rows, watch
 * history with list flags, and upgrades from older schema versions. Rows go in through DAO
 * inserts, or as raw statements inside Room's performSuspending. The schema version is read back
 * with a plain read-only SQLiteDatabase on the same file. The upgrade tests close the database,
 * edit the file directly and lower its version, then reopen it so that Room has to migrate it.
 */
package app.catalog

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.ui.DatabaseSnapshot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CatalogDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val file get() = File(context.filesDir, "iptv.db")

    @Before
    fun fresh() {
        // Clearing the singleton before each test keeps getDatabase from handing back an instance
        // that an earlier test built.
        DatabaseSnapshot.database = null
    }

    /**
     * Reads the file's user_version header, where Room keeps the schema version; opening it
     * read-only keeps the check from touching the file.
     */
    private fun version() = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { it.version }

    @Test
    fun freshInstallOpensAtV20AndValidates() = runBlocking {
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        assertEquals(0, dao.catalogCount())
        assertEquals(20, version())
    }

    @Test
    fun browseIndexFiltersSortsPagesAndSearches() = runBlocking {
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        for ((i, title) in listOf("Casablanca", "Alien", "Brazil").withIndex()) {
            // The second Long is the streamId: i = 0..2 gives 10, 11 and 12, so Brazil (i = 2)
            // gets 12.
            val rowId = dao.insertBrowse(BrowseIndexEntity(0, "movie", "EN", 100L + i, 10L + i, title, title, "/p$i.jpg",
                null, 7.0 + i, 1980 + i, null, null, "Drama", 1, null))
            // Each search doc is keyed by the rowId that insertBrowse returned, which ties it to
            // its browse row.
            dao.insertSearch(SearchDocEntity(rowId.toInt(), title, "Someone"))
        }
        // Amelie is FR, so no result filtered to EN may contain it.
        dao.insertBrowse(BrowseIndexEntity(0, "movie", "FR", 200L, 20L, "Amelie", "Amelie", null, null, 8.0, 2001, null, null, null, 1, null))
        // With "az" order, a page of 2 at offset 0 gives Alien and Brazil; the next call at offset
        // 2 gives Casablanca.
        val az = dao.filterBrowseResults("movie", listOf("EN"), null, null, null, 0, 0, "az", 2, 0)
        assertEquals(listOf("Alien", "Brazil"), az.map { it.name })
        assertEquals(listOf("Casablanca"), dao.browseTitles("movie", listOf("EN"), null, null, null, 0, 0, "az", 2, 2).map { it.name })
        // 3 means all three EN dramas; Amelie has no genre and another language.
        assertEquals(3, dao.countTitles("movie", listOf("EN"), "Drama", null, null, 0, 0))
        // The prefix query "braz*" matches only Brazil, whose streamId is 10 + 2 = 12.
        val found = dao.searchIndex(10, "movie", "braz*", "Braz", listOf("EN")) as List<UiMovie>
        assertEquals(listOf(12L), found.map { it.streamId })
    }

    @Test
    fun liveChannelsByCountryAndFeatured() = runBlocking {
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        dao.insertBatch(listOf(
            CategoryEntity("live", "1", "UK| NEWS", "News", "EN", "live", false, false, false, 0, "GB"),
            CategoryEntity("live", "2", "XXX| ADULT", "Adult", "XXX", "live", false, false, false, 1, "GB"),
        ))
        // A write transaction (read-only false, in a transaction true), because these rows fill
        // only streamId, name and categoryId.
        performSuspending(dao.db, false, true) { c: SQLiteConnection ->
            for ((id, name, cat) in listOf(Triple(1L, "BBC One", "1"), Triple(2L, "Night", "2"), Triple(3L, "Sky News", "1"))) {
                c.prepare("INSERT INTO live_channels (streamId, name, categoryId) VALUES (?, ?, ?)").use {
                    it.bindLong(1, id); it.bindText(2, name); it.bindText(3, cat); it.step()
                }
            }
        }
        val gb = dao.liveChannelsByCountry(listOf("GB"), 0, 10, 0) as List<UiChannel>
        assertEquals(listOf("BBC One", "Sky News"), gb.map { it.name })
        assertEquals(3, (dao.liveChannelsByCountry(listOf("GB"), 1, 10, 0) as List<*>).size)
        dao.insertFeaturedRows(listOf(LiveFeaturedEntity("NEWS", 0, 3L, "Sky News")))
        assertEquals(listOf(3L), dao.getByTag("NEWS", 10).map { it.streamId })
        // Stream 1 sits in category 1, whose country is GB.
        assertEquals("GB", dao.regionOf(1L))
    }

    @Test
    fun watchHistoryAndListEntries() = runBlocking {
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        dao.upsert(WatchHistoryEntity("42", "movie", null, 1_000L, 5_000L, false, 1L))
        // A second upsert on the same key ("42", "movie") replaces the first, so the position read
        // back is 2000, not 1000.
        dao.upsert(WatchHistoryEntity("42", "movie", null, 2_000L, 5_000L, false, 2L))
        assertEquals(2_000L, dao.findByKey("42", "movie")?.positionMs)
        dao.upsertBatch(ListEntryEntity("42", "movie", "favorite", 10L))
        assertEquals(listOf("favorite"), dao.getFlags("42", "movie"))
        assertEquals(1, dao.searchByNameKey("movie", "favorite"))
        // After insertKeyedRow with the same key and flag, getFlags comes back empty.
        dao.insertKeyedRow("42", "movie", "favorite")
        assertTrue(dao.getFlags("42", "movie").isEmpty())
    }

    @Test
    fun olderDatabaseIsMigrated() = runBlocking {
        // Closing and clearing the singleton first lets the raw edit below work on the file
        // without Room holding it open.
        DatabaseSnapshot.getDatabase(context).close()
        DatabaseSnapshot.database = null
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("DROP TABLE stream_health")
            // Without stream_health and at version 19, reopening has to run the upgrade to 20; the
            // upsert below works only if that upgrade rebuilt the table.
            it.version = 19
        }
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        dao.upsertChannelRecord(app.catalog.StreamHealthEntity(7L, "live", 1L, 0L, 0, 120))
        assertEquals(20, version())
    }

    @Test
    fun version8DatabaseGainsTheLensColumnsAndKeepsItsRows() = runBlocking {
        DatabaseSnapshot.getDatabase(context).close()
        DatabaseSnapshot.database = null
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use {
            for (table in listOf("movies", "series")) {
                // The index goes before the column, because SQLite refuses to drop a column that
                // an index still uses.
                it.execSQL("DROP INDEX index_${table}_lens")
                it.execSQL("ALTER TABLE $table DROP COLUMN lens")
            }
            // This row must survive the upgrade from version 8, with its new lens column left
            // NULL.
            it.execSQL("INSERT INTO movies (streamId, name, nameKey, categoryId, quality, flags) VALUES (5, 'Alien', 'alien', '1', 1, 0)")
            it.version = 8
        }
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        // Read-only and outside a transaction: it only checks the kept row.
        val kept = performSuspending(dao.db, true, false) { c: SQLiteConnection ->
            c.prepare("SELECT name FROM movies WHERE lens IS NULL").use { it.step(); it.getText(0) }
        }
        assertEquals("Alien", kept)
        assertEquals(20, version())
    }
}
