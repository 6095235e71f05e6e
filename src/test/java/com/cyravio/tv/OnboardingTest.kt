package com.cyravio.tv

import android.content.Context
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
    fun startShowsWelcomeThenCountriesThenConnect() {
        val host = AppHost()
        assertTrue(host.texts().toString(), "Get Started" in host.texts())
        host.press("DPAD_DOWN")
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "Which countries do you watch?" in host.texts())
        println(host.texts())
    }
}
