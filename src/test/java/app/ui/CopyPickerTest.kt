package app.ui

import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import app.media.ui.ServerConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import provider.ProviderServer
import java.io.File
import java.time.Duration

/** The copy picker on a catalogue holding two copies of BBC One: look the copies up, pick the other one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CopyPickerTest {
    private val catalogue = File.createTempFile("catalogue", ".json").apply {
        writeText(File("src/test/resources/provider/catalogue.json").readText()
            .replace("{\"stream_id\": 2,", "{\"stream_id\": 9, \"name\": \"UK: BBC One FHD\", \"category_id\": \"1\"}, {\"stream_id\": 2,"))
    }
    private val provider = ProviderServer(catalogue)

    @After
    fun stop() = provider.stop()

    @Test
    fun theLookupShowsTheOtherCopyAndPickingItPlaysIt() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        DatabaseSnapshot.database = null
        ServerConfig.saveCredentials(activity, "127.0.0.1:${provider.port}", "a", "b")
        runBlocking { refreshLibrary(activity) { } }
        val player = ExoPlayer.Builder(activity).build()
        val played = ArrayList<Any?>()
        activity.setContent {
            LiveTvUi.CopyPicker(UiChannel(1L, "UK: BBC One HD", null), player, { played.add(it) }, {}, currentComposer, 0)
        }
        // The lookup runs off the main thread: let the main looper turn while it does.
        fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); Thread.sleep(5) }
        controller.windowFocusChanged(true)
        settle()
        fun texts(focusedOnly: Boolean): List<String> {
            val out = ArrayList<String>()
            fun walk(node: SemanticsNode, focused: Boolean) {
                val here = focused || node.config.getOrNull(SemanticsProperties.Focused) == true
                if (here || !focusedOnly) node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
                node.children.forEach { walk(it, here) }
            }
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
            walk(((content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode, false)
            return out
        }
        val root = activity.window.decorView.viewRootImpl
        fun press(code: Int) {
            root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            settle()
        }
        // The channel stands for the featured network "BBC One" (the sync's curation): the header names it.
        assertTrue(texts(false).toString(), texts(false).containsAll(listOf("BBC One", "▶  Play", "🔎  Other copies")))
        // Down leaves touch mode and goes from Play to the lookup; OK looks the copies up.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        if (texts(true) != listOf("🔎  Other copies")) press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("🔎  Other copies"), texts(true))
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        val until = System.currentTimeMillis() + 10_000
        while ("UK: BBC One FHD" !in texts(false) && System.currentTimeMillis() < until) settle()
        assertTrue(texts(false).toString(), texts(false).containsAll(listOf("UK: BBC One HD", "UK: BBC One FHD")))
        // The first copy has the focus; Down walks to the other copy, and OK plays it.
        repeat(3) { if (texts(true) != listOf("UK: BBC One FHD")) press(KeyEvent.KEYCODE_DPAD_DOWN) }
        assertEquals(listOf("UK: BBC One FHD"), texts(true))
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        val url = provider.firstStreamRequest()
        player.release()
        assertEquals(listOf(9L), played.map { (it as UiChannel).streamId })
        assertEquals("/live/a/b/9.m3u8", url)
        // The copy picked is kept for the network: the "repoints" preference and its featured row.
        fun network() = runBlocking { DatabaseSnapshot.getDatabase(activity).getDao().epgNameOf(9) }
        val pinUntil = System.currentTimeMillis() + 5_000
        while (network() != "BBC One" && System.currentTimeMillis() < pinUntil) settle()
        assertEquals("BBC One", network())
        assertEquals("9", activity.getSharedPreferences("repoints", 0).getString("BBC One", null))
    }
}
