package com.cyravio.tv

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ui.LanguageUtil
import app.media.ui.ServerConfig
import host.AppHost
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
    @Test
    fun startShowsWelcomeAndKeysWalkToConnect() {
        val host = AppHost()
        assertTrue(host.texts().toString(), "Get Started" in host.texts())
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(host::press)
        assertTrue(host.texts().toString(), "Which countries do you watch?" in host.texts())
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "Connect to your provider" in host.texts())
    }

    @Test
    fun connectRefusesMissingFieldAndSavesNothing() {
        val host = AppHost()
        // Welcome, Continue, then "a" typed into SERVER; right to the fields and down to CONNECT.
        listOf("DPAD_DOWN", "DPAD_CENTER", "DPAD_CENTER", "DPAD_CENTER").forEach(host::press)
        repeat(6) { host.press("DPAD_RIGHT") }
        repeat(3) { host.press("DPAD_DOWN") }
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "Enter the username." in host.texts())
        assertFalse(host.activity.getSharedPreferences("server", Context.MODE_PRIVATE).contains("server"))
        assertEquals("", ServerConfig.server)
    }

    @Test
    fun restartOpensAgainWithWhatWasSaved() {
        val host = AppHost()
        val before = host.activity
        ServerConfig.saveCredentials(before, "example.tv:8080", "alice", "secret")
        Handler(Looper.getMainLooper()).post { LanguageUtil.restartApp(before) }
        host.settle()
        assertNotSame(before, host.activity)
        assertTrue(host.texts().toString(), "Connected to http://example.tv:8080" in host.texts())
    }
}
