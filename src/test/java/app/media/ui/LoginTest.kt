/*
 * UI tests of logging in against a local ProviderServer that serves a copy of the test catalogue.
 * One test logs in on the connect page using only D-pad presses through AppHost, then checks the
 * saved account and the home screen's text. The other calls ServerConfig.save directly with a
 * rejected password, with a server that isn't an Xtream login and with a closed port. It checks
 * each refusal message and that nothing was saved. The helpers go, type and field keep the cursor
 * `at` in step with the keyboard's real focus.
 */
package app.media.ui

import android.content.Context
import com.sun.net.httpserver.HttpServer
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import provider.ProviderServer
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LoginTest {
    private val catalogue = File.createTempFile("catalogue", ".json").apply { writeText(File("src/test/resources/provider/catalogue.json").readText()) }
    private val provider = ProviderServer(catalogue)
    private val context: Context = RuntimeEnvironment.getApplication()
    private fun saved() = context.getSharedPreferences("server", Context.MODE_PRIVATE).contains("server")

    @After
    fun stop() = provider.stop()

    /** The on-screen keyboard's keys, row by row, as the connect page lays them out; focus starts on "a". */
    private val rows = listOf("abcdef", "ghijkl", "mnopqr", "stuvwx", "yz1234", "567890", ".:@/-_")
    /**
     * The focused key as (row, col); go works out its presses from this, so it must match where
     * focus really is.
     */
    private var at = 0 to 0

    private fun AppHost.go(row: Int, col: Int) {
        // Only one repeat of each pair gets a positive count; from (0, 0) to (2, 3) that is two
        // Downs and three Rights.
        repeat(row - at.first) { press("DPAD_DOWN") }; repeat(at.first - row) { press("DPAD_UP") }
        repeat(col - at.second) { press("DPAD_RIGHT") }; repeat(at.second - col) { press("DPAD_LEFT") }
        at = row to col
    }

    private fun AppHost.type(text: String) = text.forEach { ch ->
        val row = rows.indexOfFirst { ch in it }
        go(row, rows[row].indexOf(ch)); press("DPAD_CENTER")
    }

    /** Opens the field beside keyboard row [row] (SERVER 0, USERNAME 2, PASSWORD 4) and comes back to the keys. */
    private fun AppHost.field(row: Int) {
        // Column 5 is each row's last key: Right steps onto the field, OK opens it, and Left comes
        // back to column 5, which is where `at` already points.
        go(row, 5); press("DPAD_RIGHT"); press("DPAD_CENTER"); press("DPAD_LEFT")
    }

    @Test
    fun goodAccountIsSavedAndTheAppRestartsIntoTheHome() {
        val host = AppHost()
        // These presses must leave focus on "a", the (0, 0) that `at` starts from.
        listOf("DPAD_DOWN", "DPAD_CENTER", "DPAD_CENTER").forEach(host::press)
        host.type("127.0.0.1:${provider.port}")
        host.field(2); host.type("a")
        host.field(4); host.type("b")
        host.go(4, 5); listOf("DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER").forEach(host::press)
        // Gives the login and the restart time to finish before the screen's texts are read.
        host.settle(2500)
        assertTrue(host.texts().toString(), "Connected to http://127.0.0.1:${provider.port}" in host.texts())
        assertEquals("a", context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("user", null))
    }

    private fun refusal(url: String, user: String, pass: String) =
        runCatching { runBlocking { ServerConfig.save(context, url, user, pass) } }.exceptionOrNull()?.message

    @Test
    fun refusedLoginsGetTheCodesMessageAndSaveNothing() {
        assertEquals("Username or password rejected by the provider.", refusal("127.0.0.1:${provider.port}", "a", "wrong"))
        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Answers every path with status 200 and a body of "{}".
        other.createContext("/") { ex -> ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("{}".toByteArray()) } }
        other.start()
        try {
            assertEquals("That address answered, but it isn't an Xtream login.", refusal("127.0.0.1:${other.address.port}", "a", "b"))
        } finally {
            other.stop(0)
        }
        // The port is read before the server stops, so that address is closed for the next
        // attempt.
        val closed = provider.port.also { provider.stop() }
        assertTrue(refusal("127.0.0.1:$closed", "a", "b")!!.startsWith("Couldn't connect: "))
        // None of the three refusals stored the "server" preference.
        assertFalse(saved())
    }
}
