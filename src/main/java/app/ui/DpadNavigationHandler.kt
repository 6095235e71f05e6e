package app.ui

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * Key handler. Kind 0 loops an index through [list] with D-pad up/down and stores the time of the move;
 * any other kind runs [list] as an action on D-pad right while the first flag is set and the second is not.
 */
class DpadNavigationHandler(
    private val list: Any?,
    private val epgListIndex: MutableState<Any?>,
    private val justResetEpgListIndex: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        return when (kind) {
            0 -> {
                val kevt = event as KeyEvent
                // Only key-down counts, so one press moves the index once; any other event returns
                // false and stays unconsumed.
                if (kevt.type != KeyEventType.KeyDown) return false
                val up = kevt.key == Key.DirectionUp
                val dn = kevt.key == Key.DirectionDown
                if (!up && !dn) return false
                val entries = list as List<*>
                val sz = entries.size
                val cur = (epgListIndex.value as Number).toInt()
                // Wraps at both ends; with 5 entries, up from 0 gives 4 and down from 4 gives 0.
                // Adding sz keeps the left side non-negative. The list must not be empty, since %
                // 0 throws.
                epgListIndex.value = if (up) (cur - 1 + sz) % sz else (cur + 1) % sz
                // Stores the time of the move, not a flag.
                justResetEpgListIndex.value = System.currentTimeMillis()
                true
            }
            else -> {
                val kevt = event as KeyEvent
                // Both states must hold Booleans here, or the casts throw.
                val ret = epgListIndex.value as Boolean &&
                    !(justResetEpgListIndex.value as Boolean) &&
                    kevt.type == KeyEventType.KeyDown &&
                    kevt.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_DPAD_RIGHT
                if (ret) {
                    @Suppress("UNCHECKED_CAST")
                    (list as () -> Any?).invoke()
                    return true
                }
                return false
            }
        }
    }
}
