package app.ui

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent

/** Runs [onBack] when the remote's Back key is released inside this node, and consumes that key. */
fun Modifier.onBackKey(onBack: () -> Unit): Modifier = onKeyEvent { event ->
    val back = event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK
    if (back && event.nativeKeyEvent.action == KeyEvent.ACTION_UP) onBack()
    back
}
