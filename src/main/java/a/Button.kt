// Joins the minified names of package a to androidx.tv.material3's Button (the stand-in in stubs/).
package a

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.tv.material3.ButtonColors
import androidx.tv.material3.ButtonShape

object a_2 {
    /** Whether [type] is the key event type numbered [code] (1 key up, 2 key down, else unknown). */
    fun G(type: androidx.compose.ui.input.key.KeyEventType, code: Int): Boolean = type == when (code) {
        1 -> androidx.compose.ui.input.key.KeyEventType.KeyUp
        2 -> androidx.compose.ui.input.key.KeyEventType.KeyDown
        else -> androidx.compose.ui.input.key.KeyEventType.Unknown
    }

    /** Button, called from lowered code with its composer (the stand-in's Button has no focus scale). */
    fun i(onClick: () -> Unit, modifier: Modifier, scale: Any?, shape: ButtonShape, colors: ButtonColors, content: Any, composer: Composer, changed: Int) {
        val button: @Composable () -> Unit = {
            androidx.tv.material3.Button(onClick, modifier, shape = shape, colors = colors) { (content as ComposableLambda).invoke(this, currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (button as (Composer, Int) -> Unit)(composer, 0)
    }
}
