package com.cyravio.tv

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ui.LanguageUtil
import app.media.ui.ServerConfig
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class OnboardingTest {
    private var host: AppHost? = null

    /** The app as the start builds it; [stop] takes its screen out of the window when the test ends. */
    private fun started() = AppHost().also { host = it }

    @After
    fun stop() {
        // The screen leaves the window, so its loops on the UI dispatcher end before Robolectric resets the main
        // looper for the next test: a dispatch left queued there would stall the next test's recomposer.
        host?.run { activity.setContentView(android.view.View(activity)); settle(300) }
    }

    @Test
    fun startShowsWelcomeAndKeysWalkToConnect() {
        val host = started()
        assertTrue(host.texts().toString(), "Get Started" in host.texts())
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(host::press)
        assertTrue(host.texts().toString(), "Which countries do you watch?" in host.texts())
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "Connect to your provider" in host.texts())
    }

    @Test
    fun connectRefusesMissingFieldAndSavesNothing() {
        val host = started()
        // Welcome, Continue, then "a" typed into SERVER, each page's key once it shows its focus, as a user presses
        // what is highlighted (on the welcome page Down brings Get Started's focus); right to the fields and down to CONNECT.
        host.awaitFocus("Get Started") { press("DPAD_DOWN") }
        host.press("DPAD_CENTER")
        host.awaitFocus("Continue")
        host.press("DPAD_CENTER")
        host.awaitFocus("a")
        host.press("DPAD_CENTER")
        repeat(6) { host.press("DPAD_RIGHT") }
        repeat(3) { host.press("DPAD_DOWN") }
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "Enter the username." in host.texts())
        assertFalse(host.activity.getSharedPreferences("server", Context.MODE_PRIVATE).contains("server"))
        assertEquals("", ServerConfig.server)
    }

    /** Turns frames (after [step] each time) until the screen shows [text] focused, 5 s at most. */
    private fun AppHost.awaitFocus(text: String, step: AppHost.() -> Unit = {}) {
        repeat(20) { if ("[$text]" !in texts()) { step(); settle(250) } }
        assertTrue(texts().toString(), "[$text]" in texts())
    }

    @Test
    fun restartOpensAgainWithWhatWasSaved() {
        val host = started()
        val before = host.activity
        ServerConfig.saveCredentials(before, "example.tv:8080", "alice", "secret")
        Handler(Looper.getMainLooper()).post { LanguageUtil.restartApp(before) }
        host.settle()
        assertNotSame(before, host.activity)
        assertTrue(host.texts().toString(), "Connected to http://example.tv:8080" in host.texts())
    }
}
