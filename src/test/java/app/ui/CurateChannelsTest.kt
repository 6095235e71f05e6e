/*
 * Robolectric test of LookupManager.curateChannels on a fresh database. With no live channels it
 * returns false. After four categories from four countries and six channels go in, it returns
 * true, reports one status line and fills the tag rows that getByTag reads back. An unforced
 * second call returns false and keeps the rows, while a forced call returns true and rebuilds them
 * to the same result.
 */
package app.ui

import android.content.Context
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.catalog.CategoryEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CurateChannelsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        DatabaseSnapshot.database = null
    }

    @Test
    fun curationBuildsFixedAndCountryRows() = runBlocking {
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        // No live channels: nothing to curate.
        assertFalse(LookupManager().curateChannels(context, dao, { }, false))
        dao.insertBatch(listOf(
            CategoryEntity("live", "1", "US| ENTERTAINMENT", "Entertainment", "US", "live", false, false, false, 0, "US"),
            CategoryEntity("live", "2", "UK| GENERAL", "General", "UK", "live", false, false, false, 1, "GB"),
            CategoryEntity("live", "3", "DE| ALLGEMEIN", "Allgemein", "DE", "live", false, false, false, 2, "DE"),
            CategoryEntity("live", "4", "FR| 24/7", "24/7", "FR", "live", false, false, false, 3, "FR"),
        ))
        // Raw inserts in a write transaction, because the channels need only streamId, name and
        // categoryId.
        performSuspending(dao.db, false, true) { c: SQLiteConnection ->
            for ((id, name, cat) in listOf(
                Triple(1L, "US: CNN HD", "1"), Triple(2L, "UK: BBC ONE HD", "2"), Triple(3L, "UK: SKY NEWS", "2"),
                Triple(4L, "DE: ZDF HD", "3"), Triple(5L, "FR: TF1 HD", "4"), Triple(6L, "UK: BBC ONE", "3"),
            )) {
                c.prepare("INSERT INTO live_channels (streamId, name, categoryId) VALUES (?, ?, ?)").use {
                    it.bindLong(1, id); it.bindText(2, name); it.bindText(3, cat); it.step()
                }
            }
        }
        val status = ArrayList<String>()
        // The status lambda collects every progress message that curation reports.
        assertTrue(LookupManager().curateChannels(context, dao, { status += it }, false))
        assertEquals(listOf("Curating your channels…"), status)
        // The US row holds CNN as stream 1.
        assertEquals(listOf(1L), dao.getByTag("US", 10).filter { it.name == "CNN" }.map { it.streamId })
        // Country rows from the asset, in its order, only among channels of that language tag.
        assertEquals(listOf("BBC One" to 2L, "Sky News" to 3L), dao.getByTag("UK", 10).map { it.name to it.streamId })
        // Stream 6, "UK: BBC ONE", sits in the DE category, so it is neither the UK row's BBC One
        // (stream 2) nor part of the DE row, which holds only ZDF.
        assertEquals(listOf("ZDF" to 4L), dao.getByTag("DE", 10).map { it.name to it.streamId })
        // The French category is a 24/7 one, so France gets no row.
        assertTrue(dao.getByTag("FR", 10).isEmpty())
        // Same canon version with rows in place: kept; forced: rebuilt.
        assertFalse(LookupManager().curateChannels(context, dao, { }, false))
        // Passing true forces a rebuild even though the rows are already in place.
        assertTrue(LookupManager().curateChannels(context, dao, { }, true))
        // The rebuild gives the same UK row as the first run.
        assertEquals(listOf("BBC One", "Sky News"), dao.getByTag("UK", 10).map { it.name })
    }
}
