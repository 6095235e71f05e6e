package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.DatabaseSnapshot
import com.cyravio.tv.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * The device's part of a run under Robolectric: starts the launcher activity, lets frames run, presses
 * remote keys, starts the activity again when the app restarts itself, and photographs the screen.
 */
class AppHost(private val data: File? = null) {
    init {
        // A device keeps the app's data (shared prefs, files, databases) between starts: [data] holds it between runs.
        data?.takeIf { it.isDirectory }?.copyRecursively(RuntimeEnvironment.getApplication().dataDir, overwrite = true)
    }

    /** Keeps the app's data in [data] for the next start. */
    fun saveData() {
        data?.let { RuntimeEnvironment.getApplication().dataDir.copyRecursively(it, overwrite = true) }
    }

    /** Set when the app ended its process without starting itself again: a device would show the launcher. */
    var closed = false
        private set

    var activity: Activity = launch(null)
        private set

    private fun launch(intent: Intent?): Activity {
        // A device draws a frame every 16 ms; the app's frame monitor re-posts itself each frame, which
        // would keep an unpaused choreographer busy forever: frames are paused and settle() steps the clock
        // one frame at a time, so each step delivers the vsync that is due.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ShadowChoreographer.setPaused(true)
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        val started = controller.setup().get()
        settle()
        // The window takes focus as a device's top window does; a window without it drops key events.
        controller.windowFocusChanged(true)
        settle(100)
        return started
    }

    fun settle(ms: Long = 600) {
        val exited = try {
            // The frame clock keeps pace with real time, so work on other threads (network, IO delays) gets its time.
            val start = System.nanoTime()
            repeat((ms / 16).toInt().coerceAtLeast(1)) { step ->
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                // A device draws each invalidated frame, and Compose lays out what changed as it draws; Robolectric
                // draws nothing, so a pending layout is asked for as a layout pass.
                composeRoot()?.takeIf { it.hasPendingMeasureOrLayout }?.view?.requestLayout()
                val ahead = (step + 1) * 16L - (System.nanoTime() - start) / 1_000_000
                if (ahead > 0) Thread.sleep(ahead)
            }
            false
        } catch (e: Throwable) {
            if (generateSequence(e) { it.cause }.none { it is ProcessExit }) throw e
            true
        }
        // A restart (startActivity of the launcher intent, then exitProcess) brings the launcher activity up
        // again with what was saved, as a device does.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (next != null && next.component?.className == MainActivity::class.java.name) {
            if (!exited) activity.finish() else newProcess()
            activity = launch(next)
        } else if (exited) {
            closed = true
        }
    }

    /**
     * What a new process starts without, which a device ends with the old one: its screen (the compositions and their
     * loops on the UI dispatcher) and its open database (DatabaseSnapshot's); the next start opens iptv.db as it then is.
     */
    private fun newProcess() {
        activity.setContentView(View(activity))
        DatabaseSnapshot.database?.close()
        DatabaseSnapshot.database = null
    }

    /**
     * Presses one key: a KeyEvent name without KEYCODE_ (DPAD_DOWN, BACK, A, 1) or a number; LONG_ before the name
     * holds it down for 800 ms first, as a long press on a remote.
     */
    fun press(key: String) {
        val name = key.removePrefix("LONG_")
        val code = name.toIntOrNull() ?: KeyEvent.keyCodeFromString("KEYCODE_" + name.uppercase())
        require(code != KeyEvent.KEYCODE_UNKNOWN) { "unknown key $key" }
        // Through the window's input stages, as a device's input does: an unhandled D-pad key moves focus.
        val root = activity.window.decorView.viewRootImpl
        root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        if (name != key) settle(800)
        root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        settle(120)
    }

    private fun composeRoot(): ViewRootForTest? = runCatching {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
    }.getOrNull()

    /** Every text that the screen's Compose semantics hold, in tree order; the focused element's in [brackets]. */
    fun texts(): List<String> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val out = ArrayList<String>()
        fun walk(node: SemanticsNode, focused: Boolean) {
            val here = focused || node.config.getOrNull(SemanticsProperties.Focused) == true
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(if (here) "[" + it.text + "]" else it.text) }
            node.children.forEach { walk(it, here) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode, false)
        return out
    }

    /** Stands for the end of the app's process: thrown where exitProcess would end the JVM. */
    class ProcessExit : SecurityException("the app ended its process")

    companion object {
        init {
            // Robolectric runs the app on its own main thread; surefire ends its JVM from the thread named main.
            System.setSecurityManager(object : SecurityManager() {
                override fun checkExit(status: Int) {
                    if (Thread.currentThread().name != "main") throw ProcessExit()
                }
                override fun checkPermission(perm: java.security.Permission) {}
                override fun checkPermission(perm: java.security.Permission, context: Any?) {}
            })
        }
    }

    fun shot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
