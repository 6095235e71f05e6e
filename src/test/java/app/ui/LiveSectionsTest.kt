/*
 * Renders LiveTvUi.LiveSections alone in a ComponentActivity under Robolectric, then checks the
 * texts on screen and the click callback. BBC One, CNN and a Germany row holding RTL are expected
 * under the headings ⭐ Favorites, 📰 News and Germany Channels. Settling advances the main looper
 * in fixed steps, so composition and focus changes get to run. Key presses go through the window's
 * view root, the same path device input takes. Texts are read by walking the unmerged semantics
 * tree, optionally keeping only the focused node's subtree.
 */
package app.ui

import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.catalog.UiChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LiveSectionsTest {
    private val bbc = UiChannel(1, "BBC One", null)
    private val cnn = UiChannel(2, "CNN", null)
    private val rtl = UiChannel(3, "RTL", null)

    @Composable
    private fun Home(focus: FocusRequester, onChannelClick: (Any?, Any?) -> Unit) {
        LiveTvUi.LiveSections(
            listOf(bbc), emptyList(), emptyList(), emptyList(), listOf(cnn), emptyList(), emptyList(), emptyList(),
            emptyList(), emptySet(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), listOf("Germany Channels" to listOf(rtl)),
            emptyList(), emptySet(), 420f, {}, 0, rememberLazyListState(), focus, {}, null, remember { FocusRequester() },
            {}, onChannelClick, { _, _ -> }, { _, _ -> }, currentComposer, 0, 0, 0,
        )
    }

    @Test
    fun theRowsShowTheirChannelsAndSelectingACardHandsOnItsChannelAndRow() {
        val clicks = ArrayList<Pair<Any?, Any?>>()
        val focus = FocusRequester()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { Home(focus) { channel, row -> clicks.add(channel to row) } }
        // Twenty 16 ms steps give about 320 ms of main-looper time, roughly twenty frames, after
        // each change.
        fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        // The window takes focus as a device's top window does; a window without it drops key events.
        controller.windowFocusChanged(true)
        settle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The texts on the screen in tree order, or only the focused element's.
        fun texts(focusedOnly: Boolean): List<String> {
            val out = ArrayList<String>()
            fun walk(node: SemanticsNode, focused: Boolean) {
                // Once any ancestor is focused, here stays true for its whole subtree, so
                // texts(true) collects the focused card's text and its descendants' texts.
                val here = focused || node.config.getOrNull(SemanticsProperties.Focused) == true
                if (here || !focusedOnly) node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
                node.children.forEach { walk(it, here) }
            }
            // Two levels below the content view sits the view implementing ViewRootForTest; its
            // unmerged tree keeps each text on its own node.
            walk(((content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode, false)
            return out
        }
        val texts = texts(false)
        assertTrue(texts.toString(), texts.containsAll(listOf("⭐ Favorites", "BBC One", "Germany Channels", "RTL", "📰 News", "CNN")))

        val root = activity.window.decorView.viewRootImpl
        fun press(code: Int) {
            root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            settle()
        }
        // A key leaves touch mode, as on a device; the home focus sits on the rows' first cards, and the
        // remote's centre key selects the focused card.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        // requestFocus returns true only when a focus target attached to this requester actually
        // took the focus.
        assertTrue(focus.requestFocus())
        settle()
        val focused = texts(true)
        // single fails unless exactly one channel's name is the entire focused text list, so the
        // test accepts whichever first card holds the focus.
        val channel = listOf(bbc, cnn, rtl).single { listOf(it.name) == focused }
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The row handed on is the list the card came from, which for these one-channel rows is
        // just listOf(channel).
        assertEquals(listOf<Pair<Any?, Any?>>(channel to listOf(channel)), clicks)
    }
}
