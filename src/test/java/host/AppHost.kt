package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
class AppHost {
    var activity: Activity = launch(null)
        private set

    private fun launch(intent: Intent?): Activity {
        // A device draws a frame every 16 ms; the app's frame monitor re-posts itself each frame, which
        // would keep an unpaused choreographer busy forever: frames are paused.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ShadowChoreographer.setPaused(true)
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        val started = controller.setup().get()
        settle()
        return started
    }

    fun settle(ms: Long = 600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // A restart (startActivity of the launcher intent) brings the activity up again, as a device does.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (next != null && next.component?.className == MainActivity::class.java.name) {
            activity.finish()
            activity = launch(next)
        }
    }

    /** Presses one key: a KeyEvent name without KEYCODE_ (DPAD_DOWN, BACK, A, 1) or a number. */
    fun press(key: String) {
        val code = key.toIntOrNull() ?: KeyEvent.keyCodeFromString("KEYCODE_" + key.uppercase())
        require(code != KeyEvent.KEYCODE_UNKNOWN) { "unknown key $key" }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        settle(300)
    }

    /** Every text that the screen's Compose semantics hold, in tree order. */
    fun texts(): List<String> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val out = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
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
