/*
 * Drives LiveHomeLoader directly, without a screen, against a ProviderServer serving the test
 * catalogue, then reads back what load() wrote. The loader receives nine row states, the country
 * rows and the current-channel state, and the test owns all of them, so each assertion inspects
 * the loader's output. The test syncs from the provider and loads once with no saved channel. It
 * then stores a last channel in the "ui" preferences, clears current and loads again, so the
 * second pick has to come from that preference.
 */
package app.ui

import android.content.Context
import B.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import kotlinx.coroutines.MainScope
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
class LiveHomeTest {
    private val provider = ProviderServer(File("src/test/resources/provider/catalogue.json"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    /**
     * Only rows 1, 2 and 4 are checked; the other six states just fill the loader's matching
     * parameters.
     */
    private val rows = List(9) { mutableStateOf(emptyList<UiChannel>()) }
    private val countryRows = mutableStateOf(emptyList<Pair<String, List<UiChannel>>>())
    private val current = mutableStateOf<UiChannel?>(null)
    /**
     * Lazy, so the ExoPlayer is built with the application context only when load() first passes
     * it.
     */
    private val player by lazy { ExoPlayer.Builder(context).build() }

    /**
     * runBlocking keeps the assertions from running until load() has returned.
     */
    private fun load() = runBlocking {
        LiveHomeLoader(
            context, rows[0], rows[1], rows[2], rows[3], rows[4], rows[5], rows[6], rows[7], rows[8], mutableStateOf(0),
            mutableStateOf(null), countryRows, mutableStateOf(false), mutableStateOf(HomeScreen), mutableStateOf(false),
            mutableStateOf(null), mutableStateOf(null), current, LongArray(3), BooleanArray(2), player, MainScope(),
            mutableStateOf(emptyList()), mutableStateOf(emptyList()), mutableStateOf(emptyList()),
        ).load()
    }

    @Test
    fun theLiveHomeFillsItsRowsAndPlaysTheLastChannelOrTheFirstOfTheRegion() {
        syncFrom(provider)
        load()
        assertEquals(listOf("ESPN"), rows[1].value.map { it.name })
        assertEquals(listOf("ESPN"), rows[2].value.map { it.name })
        assertEquals(listOf("Sky News"), rows[4].value.map { it.name })
        assertEquals(listOf("USA Channels" to listOf("US: ESPN")), countryRows.value.map { (t, l) -> t to l.map { it.name } })
        assertEquals(3L, current.value?.streamId)
        assertEquals("/live/a/b/3.m3u8", provider.firstStreamRequest())

        context.getSharedPreferences("ui", Context.MODE_PRIVATE).edit().putLong("live.lastChannel", 2).commit()
        // Cleared so the first run's stream 3 cannot remain; the assertion below then shows the
        // second load choosing the saved id 2.
        current.value = null
        load()
        assertEquals("UK: Sky News", current.value?.name)
    }
}
