/*
 * Tests each licence-backed feature against a local LicenceServer that refuses every request,
 * reached by setting the JVM's HTTPS proxy properties before each test. Tests either drive the UI
 * through AppHost key presses or call the feature directly. They then check the server's call log,
 * the state left in LicenseManager and preferences, and whether licensed files such as lookup.db
 * were removed. The install token is cleared before each test, and heldToken sets one for tests
 * that need a stored activation.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import host.AppHost
import licence.LicenceServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Each licence feature against the stand-in that refuses everything (stubs/licence), reached as the app's HTTPS proxy. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LicenceTest {
    private val server = LicenceServer()
    /**
     * A getter, so each use asks Robolectric for the application of the test that is running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun proxy() {
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", server.port.toString())
        LicenseManager.installToken = ""
    }

    @After
    fun stop() = server.stop()

    /** A token kept from an earlier activation: the stand-in refuses it like any other. */
    private fun heldToken() {
        LicenseManager.installToken = "held-before"
    }

    @Test
    fun activationCodeFromTheRailIsRefusedAndNoTokenIsKept() {
        context.getSharedPreferences("server", Context.MODE_PRIVATE).edit()
            .putString("server", "http://example.tv:8080").putString("user", "alice").putString("pass", "secret").commit()
        val host = AppHost()
        // Seven presses down the rail and a centre press open the activation screen checked next.
        repeat(7) { host.press("DPAD_DOWN") }
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "Enter your activation code" in host.texts())
        // A centre then a right press, seven times, followed by one more centre, enter the eight
        // code characters shown as A to H. Four presses down then reach the ACTIVATE button.
        repeat(7) { host.press("DPAD_CENTER"); host.press("DPAD_RIGHT") }
        host.press("DPAD_CENTER")
        repeat(4) { host.press("DPAD_DOWN") }
        assertTrue(host.texts().toString(), "[ACTIVATE  ►]" in host.texts())
        host.press("DPAD_CENTER")
        // Polls up to 20 times, 250 ms apart, for the refusal message, because the activation
        // request completes after the press returns.
        repeat(20) { if ("That code isn't recognised — check it and try again." !in host.texts()) host.settle(250) }
        assertTrue(host.texts().toString(), "That code isn't recognised — check it and try again." in host.texts())
        assertTrue("A B C D  -  E F G H" in host.texts())
        assertEquals(listOf("POST license-server.example /v1/activate"), server.calls)
        // A refused activation leaves the token empty both in memory and in the license
        // preferences.
        assertEquals("", LicenseManager.installToken)
        assertFalse(context.getSharedPreferences("license", Context.MODE_PRIVATE).contains("token"))
    }

    @Test
    fun startPingsAndTheFatalRefusalWipesLicensedData() {
        // A stored token makes the start ping the server; the revoked refusal must then delete
        // lookup.db.
        context.getSharedPreferences("license", Context.MODE_PRIVATE).edit().putString("token", "held-before").commit()
        val brain = File(context.filesDir, "lookup.db").apply { writeText("brain") }
        val host = AppHost()
        // Waits up to 20 steps of 250 ms for the file to be removed.
        repeat(20) { if (brain.exists()) host.settle(250) }
        assertEquals(listOf("GET license-server.example /v1/ping"), server.calls)
        assertEquals(false, LicenseManager.licenseStatus?.ok)
        assertEquals("revoked", LicenseManager.licenseStatus?.reason)
        assertFalse(brain.exists())
    }

    @Test
    fun homeRunsTheLicenceStatusCheckAndTheSelfUpdateCheck() {
        context.getSharedPreferences("server", Context.MODE_PRIVATE).edit()
            .putString("server", "http://example.tv:8080").putString("user", "alice").putString("pass", "secret").commit()
        context.getSharedPreferences("license", Context.MODE_PRIVATE).edit().putString("token", "held-before").commit()
        val host = AppHost()
        repeat(40) { if ("GET license-server.example /v1/manifest" !in server.calls) host.settle(250) }
        // Two pings are expected in this flow, one more than the start alone makes in the previous
        // test.
        assertEquals(2, server.calls.count { it == "GET license-server.example /v1/ping" })
        assertTrue(server.calls.toString(), "GET license-server.example /v1/manifest" in server.calls)
        assertEquals("revoked", LicenseManager.licenseStatus?.reason)
    }

    @Test
    fun brainManifestRefusalWipesTheBrain() {
        heldToken()
        val brain = File(context.filesDir, "lookup.db").apply { writeText("brain") }
        // With the brain manifest refused, fetchLookupFile returns null and deletes the existing
        // lookup.db.
        assertNull(LookupManager.fetchLookupFile(context) { })
        assertEquals(listOf("GET license-server.example /v1/brain/manifest"), server.calls)
        assertFalse(brain.exists())
    }

    @Test
    fun statusCheckStartedByTheActionPassesOnTheRevokedRefusal() {
        heldToken()
        val checking = mutableStateOf(false)
        var answer: LicenseResult? = null
        // ActionRunner must pass the revoked result to the callback and leave checking set back to
        // false.
        runBlocking { ActionRunner(this, checking, { r: LicenseResult? -> answer = r }, 2).invoke() }
        assertEquals("revoked", answer?.reason)
        assertFalse(checking.value)
        assertEquals(listOf("GET license-server.example /v1/ping"), server.calls)
    }

    @Test
    fun diagnosticsUploadRefusedGivesNoKey() {
        heldToken()
        // Points the logger at the files folder and writes a line, so the upload has something to
        // send.
        AppLogger.logDir = context.filesDir
        AppLogger.log("a line to send")
        assertNull(runBlocking { DiagnosticsUploader.upload() })
        assertEquals(listOf("POST license-server.example /v1/diag"), server.calls)
    }

    @Test
    fun logoManifestRefusedGivesNoCountries() {
        // No token is set here, yet the logo manifest request is still sent, and its refusal gives
        // null.
        assertNull(runBlocking { LogoManifestFetcher().invoke(this) })
        assertEquals(listOf("GET license-server.example /v1/logos/manifest"), server.calls)
    }
}
