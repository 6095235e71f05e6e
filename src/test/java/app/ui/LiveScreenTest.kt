package app.ui

import android.content.Context
import host.AppHost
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
class LiveScreenTest {
    private val now = System.currentTimeMillis() / 1000
    private val catalogue = File.createTempFile("catalogue", ".json").apply {
        writeText(File("src/test/resources/provider/catalogue.json").readText()
            .replace("\"live\": [", "\"live\": [\n    {\"stream_id\": 4, \"name\": \"US: Fox Sports\", \"category_id\": \"2\", \"stream_icon\": \"\", \"epg_channel_id\": \"\", \"added\": \"1700000000\"},")
            .replace("\"epg\": [", "\"epg\": [\n    {\"stream_id\": \"3\", \"channel_id\": \"espn.us\", \"title\": \"SportsCenter\", \"description\": \"\", \"start_timestamp\": \"${now - 600}\", \"stop_timestamp\": \"${now + 3000}\"},"))
    }
    private val provider = ProviderServer(catalogue)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    private fun sync() = syncFrom(provider)

    /** The program's start, then the rail's Live Channels entry, and time for its rows to load. */
    private fun openLiveChannels() = AppHost().also { host ->
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(3000)
    }

    private fun lastChannel() = context.getSharedPreferences("ui", Context.MODE_PRIVATE).getLong("live.lastChannel", -1)

    @Test
    fun liveChannelsShowsTheRowsAndGuidePlaysThePickedChannelAndChannelUpZapsInFullScreen() {
        sync()
        val host = openLiveChannels()
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("USA Channels", "US: ESPN", "US: Fox Sports", "🏆 Sports", "NOW  SportsCenter")))
        assertEquals(3L, lastChannel())

        // Down to the preview card, down into the rows (the first row, Premium), down to the USA row, right to Fox
        // Sports: the card's click plays it.
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        host.settle(600)
        assertEquals(4L, lastChannel())
        assertTrue(provider.streamRequests.toString(), "/live/a/b/4.m3u8" in provider.streamRequests)
        assertTrue(host.texts().toString(), "US: Fox Sports" in host.texts())

        // The playing channel picked again goes full screen, where CH+ plays the row's next channel.
        host.press("DPAD_CENTER")
        // The hidden row's card gives the focus to the preview card.
        val shown = host.texts()
        assertEquals(shown.toString(), "US: Fox Sports", shown[shown.indexOf("USA Channels") + 2])
        host.press("CHANNEL_UP")
        host.settle(600)
        assertEquals(3L, lastChannel())
    }

    @Test
    fun thePreviewCardsClickGoesFullScreenOnThePlayingChannel() {
        sync()
        val host = openLiveChannels()
        // Down to the preview card, whose mini guide shows beside the playing channel; OK hides it for full screen.
        host.press("DPAD_DOWN")
        assertTrue(host.texts().toString(), "[● LIVE]" in host.texts())
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "[● LIVE]" !in host.texts() && "[ESPN]" in host.texts())
        assertEquals(3L, lastChannel())
    }

    @Test
    fun aRowsSeeAllOpensItsSectionAndBackReturnsToTheRows() {
        sync()
        val host = openLiveChannels()
        // Into the rows (the first row, Premium), right to its see-all tile.
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER").forEach { host.press(it) }
        assertTrue(host.texts().toString(), "★ Premium Channels" in host.texts() && "USA Channels" !in host.texts())
        host.press("BACK")
        assertTrue(host.texts().toString(), "USA Channels" in host.texts())
    }

    @Test
    fun aCardsToolbarOpensTheCopyPickerAndItsPlayPlaysTheChannel() {
        sync()
        val host = openLiveChannels()
        // Into the rows (the first row, Premium), down to Fox Sports of the USA row, a long press, down from Play to
        // "Other copies…".
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "LONG_DPAD_CENTER", "DPAD_DOWN", "DPAD_CENTER").forEach { host.press(it) }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("US: Fox Sports", "[▶  Play]", "🔎  Other copies")))
        host.press("DPAD_CENTER")
        host.settle(600)
        assertEquals(4L, lastChannel())
        assertTrue(host.texts().toString(), "🔎  Other copies" !in host.texts())
    }
}
