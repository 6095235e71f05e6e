package app.ui

import android.content.Context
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
import host.AppHost
import provider.ProviderServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LiveEventsTest {
    private val catalogue = File.createTempFile("catalogue", ".json")
    private val provider = ProviderServer(catalogue)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        provider.stop()
        EventCatalog.cachedState = null
        File(context.cacheDir, "events_cache.tsv").delete()
    }

    /** The stand-in's catalogue with its event times moved next to now: UFC an hour ago, the boxing in two hours. */
    private fun eventsNow() {
        val now = System.currentTimeMillis() / 1000 * 1000
        val eastern = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("America/New_York") }
        catalogue.writeText(File("stubs/provider/catalogue.json").readText().replace("2030-04-13 22:00:00", eastern.format(now - 3_600_000L))
            .replace("2030-04-14 20:00:00", eastern.format(now + 2 * 3_600_000L)).replace("2030-04-12 20:00:00", eastern.format(now - 6 * 3_600_000L)))
    }

    @Test
    fun theLiveScreenShowsTheEventsBannerAndRow() {
        eventsNow()
        syncFrom(provider, "alice", "secret")
        val host = AppHost()
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
        val texts = host.texts()
        // The week's summary, a dot per event.
        assertTrue(texts.toString(), texts.containsAll(listOf("🎟️ 1 LIVE · 2 THIS WEEK", "Browse every live event", "○ ○")))
        // Up from the first channel row onto the live event's card: the banner shows that event, its dot filled.
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_UP").forEach { host.press(it) }
        host.settle(1000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("🔴 LIVE · TONIGHT", "● ○")))
        host.activity.finish()
    }

    @Test
    fun theFollowedPpvChannelsBecomeEventsInTheirTimeWindowGroupedByEventAndCachedOnDisk() {
        // The stand-in's event times, moved next to now (the provider writes them in New York time).
        val now = System.currentTimeMillis() / 1000 * 1000
        val eastern = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("America/New_York") }
        val ufc = now - 3_600_000L; val boxing = now + 2 * 3_600_000L; val raw = now - 6 * 3_600_000L
        catalogue.writeText(File("stubs/provider/catalogue.json").readText().replace("2030-04-13 22:00:00", eastern.format(ufc))
            .replace("2030-04-14 20:00:00", eastern.format(boxing)).replace("2030-04-12 20:00:00", eastern.format(raw)))
        syncFrom(provider, "alice", "secret")

        val events = runBlocking { loadEvents(context) }
        // The live UFC card (one ESPN+ feed) and the boxing in two hours (the same channel name in the US and UK
        // PPV categories: two feeds); WWE ended over four hours ago, the ENDED / NO EVENT STREAMING channels and
        // the unfollowed DE category give none.
        assertEquals(listOf(
            listOf(listOf(4L), true, ufc, eastern.format(ufc).substring(5, 16), "ESPN+ (" + eastern.format(ufc) + ")"),
            listOf(listOf(5L, 6L), false, boxing, eastern.format(boxing).substring(5, 16), "DAZN (" + eastern.format(boxing) + ")"),
        ), events.map { e -> listOf(e.feeds.map { it.streamId }.sorted(), e.isLive, e.startMs, e.timeText, e.feeds.first().label) })

        // A later start reads them back from the disk cache.
        assertEquals(2, File(context.cacheDir, "events_cache.tsv").readLines().size)
        EventCatalog.cachedState = null
        assertEquals(events, runBlocking { loadEvents(context) })
    }
}
