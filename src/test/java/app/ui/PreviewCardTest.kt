/*
 * Renders the preview card for channel 1 in a Robolectric activity sized as a 960x540 landscape
 * television, then checks the texts it exposes through semantics. The catalogue resource is copied
 * to a temp file, and its guide times are rewritten around the current clock. Credentials are then
 * saved for the local ProviderServer built on that file, the library is refreshed and the
 * channel's EPG is loaded before PreviewContent is composed. After the main looper is idled, the
 * unmerged semantics tree is walked and its texts are returned. The server is stopped after each
 * test.
 */
package app.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import B.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import app.media.ui.ServerConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PreviewCardTest {
    /**
     * Each test instance gets its own copy, so the time rewrite in guideTexts never changes the
     * resource file, and every test starts from the original text.
     */
    private val catalogue = File.createTempFile("catalogue", ".json").apply { writeText(File("src/test/resources/provider/catalogue.json").readText()) }
    private val provider = ProviderServer(catalogue)

    @After
    fun stop() = provider.stop()

    @Test
    fun thePreviewCardShowsTheChannelAndItsGuide() {
        val texts = guideTexts()
        // containsAll ignores order and any extra texts, and the whole list serves as the failure
        // message. The NOW label appears only because guideTexts moves the first listing's start
        // before the current time.
        assertTrue(texts.toString(), texts.containsAll(listOf("UK: BBC One HD", "BBC News", "EastEnders", "NOW  BBC News")))
    }

    /** The texts of the preview card on BBC One. */
    private fun guideTexts(): List<String> {
        // The stand-in's BBC One listing moved to air now.
        val now = System.currentTimeMillis() / 1000
        // The three fixed values become now − 600, now + 1200 and now + 3000 seconds. With now =
        // 1,000,000 they read 999400, 1001200 and 1003000. This must happen before the refresh
        // reads the file.
        catalogue.writeText(catalogue.readText().replace("1797400800", "${now - 600}").replace("1797402600", "${now + 1200}").replace("1797404400", "${now + 3000}"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        DatabaseSnapshot.database = null
        ServerConfig.saveCredentials(activity, "127.0.0.1:${provider.port}", "a", "b")
        runBlocking {
            refreshLibrary(activity) { }
            loadChannelEpg(1L, DatabaseSnapshot.getDatabase(activity).getDao())
        }
        val player = ExoPlayer.Builder(activity).build()
        val channel = mutableStateOf<Any?>(UiChannel(1, "UK: BBC One HD", null))
        activity.setContent {
            val content = PreviewContent(
                FocusRequester(), rememberCoroutineScope(), LazyListState(), mutableStateOf(false), mutableStateOf(false), player,
                mutableStateOf(false), channel, emptyMap<Long, String>(), mutableStateOf(false), FocusRequester(),
                mutableStateOf(false), mutableStateOf(0), emptyMap<Long, String>(), mutableStateOf(null), mutableStateOf(false), 1,
            )
            Box(Modifier.fillMaxSize()) { content() }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // setContent puts a ComposeView in the content frame, and that view's first child
        // implements ViewRootForTest. Idling the looper first ensures composition has run before
        // the semantics are read.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = ArrayList<String>()
        // A depth-first walk of the unmerged tree, so each node's own texts are collected in tree
        // order.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        player.release()
        return texts
    }
}
