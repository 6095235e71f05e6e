package app.ui

import android.view.KeyEvent
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.key.onKeyEvent

/**
 * Runs [onBack] when the remote's Back key is released inside this node after it was pressed there, and consumes that
 * key; a press that a child took (a preview handler inside) does not run it on its release.
 */
fun Modifier.onBackKey(onBack: () -> Unit): Modifier = composed {
    val pressed = remember { BooleanArray(1) }
    onKeyEvent { event ->
        val back = event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK
        if (back && event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) pressed[0] = true
        if (back && event.nativeKeyEvent.action == KeyEvent.ACTION_UP && pressed[0]) { pressed[0] = false; onBack() }
        back
    }
}
