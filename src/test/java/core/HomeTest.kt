/*
 * Runs the home screen with an account saved beforehand in the "server" preferences, so the start
 * shows "Connected to …"; the tests press remote keys through AppHost and follow focus by the
 * bracketed text.
 */
package core

import android.content.Context
import host.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HomeTest {
    @Before
    fun savedAccount() {
        // commit() writes at once, so the values are in place before each test builds the activity
        // through AppHost.
        RuntimeEnvironment.getApplication().getSharedPreferences("server", Context.MODE_PRIVATE).edit()
            .putString("server", "http://example.tv:8080").putString("user", "alice").putString("pass", "secret").commit()
    }

    @Test
    fun theRailShowsTheHomeMenusTextsWhenItHasFocus() {
        val host = AppHost()
        assertTrue(host.texts().toString(), "Connected to http://example.tv:8080" in host.texts())
        host.press("DPAD_DOWN")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("[Movies]", "Series", "Live Channels", "⌕  SEARCH",
            "🔒  Parental controls…", "🔌  Switch server…", "  Activation code…")))
        repeat(3) { host.press("DPAD_DOWN") }
        assertTrue(host.texts().toString(), "[⌕  SEARCH]" in host.texts())
    }

    @Test
    fun switchServerOpensConnectAndBackWalksBackThenLeaves() {
        val host = AppHost()
        // Six presses: the first focuses Movies, and the rest walk Series, Live Channels, SEARCH,
        // Parental controls, then Switch server.
        repeat(6) { host.press("DPAD_DOWN") }
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "Connect to your provider" in host.texts())
        // The first BACK returns to home and leaves the activity open; the second, pressed on
        // home, finishes it.
        host.press("BACK")
        assertTrue(host.texts().toString(), "Connected to http://example.tv:8080" in host.texts())
        assertFalse(host.activity.isFinishing)
        host.press("BACK")
        assertTrue(host.activity.isFinishing)
    }
}
