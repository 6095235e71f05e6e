/*
 * Checks that MovieStore.requalify moves a movie whose stored quality no longer matches its browse
 * entry into the 4K grid. Movie 9003 is written with quality 3 while its browse row holds 2. Movie
 * 9004 holds 2 in both.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.catalog.BrowseIndexEntity
import app.catalog.UiChannel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RequalifyTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aMovieRequalifiedTo4KJoinsThe4KGrid() = runBlocking {
        DatabaseSnapshot.database = null
        // Quiet Meridian's quality was re-read as 4K (3); its browse entry still holds HD (2). Paper Lanterns' agrees.
        MovieStore.execute(context,
            "INSERT OR REPLACE INTO movies (streamId, name, nameKey, categoryId, containerExtension, addedAt, quality, flags) VALUES (?,?,?,?,?,?,?,?)",
            listOf(listOf(9003L, "Quiet Meridian 4K", "quietmeridian", "1", "mkv", 1L, 3, 0), listOf(9004L, "Paper Lanterns", "paperlanterns", "1", "mkv", 1L, 2, 0)))
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        dao.insertBrowse(BrowseIndexEntity(0, "movie", "US", 7003, 9003, "Quiet Meridian 4K", "Quiet Meridian", null, null, 6.9, 2019, null, "2019-02-11", "Drama", 2, null))
        dao.insertBrowse(BrowseIndexEntity(0, "movie", "US", 7004, 9004, "Paper Lanterns", "Paper Lanterns", null, null, 8.1, 2023, null, "2023-09-20", "Comedy", 2, null))
        val fourK = Grid("4K Collection", "fourk")
        // Before requalify the grid is empty, because both browse rows still say 2.
        assertEquals(0, gridCount(fourK, context))

        // Only 9003 disagrees, so exactly one entry is reported as changed.
        assertEquals(1, MovieStore.requalify(context, "test"))

        assertEquals(1, gridCount(fourK, context))
        val items = mutableStateOf<List<UiChannel>>(emptyList())
        loadGridItems(fourK, context, 200, mutableStateOf(false), mutableStateOf(false), items, mutableStateOf("default"))
        // The grid lists the browse row's title, "Quiet Meridian", rather than the stored name
        // with its 4K suffix, and it leaves out 9004.
        assertEquals(listOf("Quiet Meridian"), items.value.map { it.name })
    }
}
