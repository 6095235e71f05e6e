package com.cyravio.tv

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.media.ui.ServerConfig
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun startWithoutAccountShowsWelcome() {
        val host = AppHost()
        assertTrue(host.texts().toString(), "Get Started" in host.texts())
        assertTrue(host.texts().toString(), "📺  Example TV" in host.texts())
    }

    @Test
    fun connectRefusesMissingFieldAndSavesNothing() {
        val context: Context = RuntimeEnvironment.getApplication()
        val error = runCatching { ServerConfig.save(context, "http://example.tv:8080", "alice", "") }.exceptionOrNull()
        assertEquals("Enter the password.", error?.message)
        assertFalse(context.getSharedPreferences("server", Context.MODE_PRIVATE).contains("server"))
        assertEquals("", ServerConfig.server)
    }
}
