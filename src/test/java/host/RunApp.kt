package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README): `mvn test -Prun -Dkeys=DPAD_DOWN,DPAD_CENTER` builds MainActivity, presses the
 * keys in order (WAIT pauses) and saves the screen to target/screen.png (and prints the texts it shows). The app's data stays in
 * target/device-data (-Ddata=DIR) between runs, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class RunApp {
    @Test
    fun run() {
        val host = AppHost(File(System.getProperty("data") ?: "target/device-data"))
        System.getProperty("keys").orEmpty().split(',', ' ').filter { it.isNotBlank() }.forEach {
            // WAIT lets the app work for a second and a half between keys, as a user waits for a screen to load.
            if (it == "WAIT") host.settle(1500) else host.press(it)
        }
        // Work the keys started (a login, a sync) gets time to finish, as a user waits before looking.
        host.settle((System.getProperty("wait") ?: "600").toLong())
        val out = File(System.getProperty("shot") ?: "target/screen.png")
        host.shot(out)
        println("SCREEN " + out + ": " + host.texts().joinToString(" | "))
        host.saveData()
    }
}
