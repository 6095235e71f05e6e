// Joins the minified names of package G2 to androidx.tv.material3 (the stand-in in stubs/).
package G2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.Surface

typealias A_2 = androidx.tv.material3.ClickableSurfaceShape

object x_2 {
    /** ClickableSurfaceDefaults.colors with the container colours given (the content colours keep their defaults). */
    fun b(container: Color, content: Long, focusedContainer: Color, focusedContent: Long, composer: Composer, changed: Int, defaults: Int) =
        ClickableSurfaceDefaults.colors(container, focusedContainer)

    /** ClickableSurfaceDefaults.scale with the focused scale given. */
    fun c(focusedScale: Float, defaults: Int) = ClickableSurfaceDefaults.scale(focusedScale)
}

object a0_2 {
    /** The clickable Surface, called from lowered code with its composer; nulls stand for the defaults. */
    @Suppress("UNCHECKED_CAST")
    fun a(
        onClick: () -> Unit, modifier: Modifier, onLongClick: (() -> Unit)?, enabled: Boolean, tonalElevation: Float,
        shape: A_2, colors: ClickableSurfaceColors, scale: ClickableSurfaceScale, border: Any?, glow: Any?, interactionSource: Any?,
        content: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val surface: @Composable () -> Unit = {
            val body: @Composable BoxScope.() -> Unit = { (content as ComposableLambda).invoke(this, currentComposer, 0) }
            Surface(onClick, modifier, onLongClick, shape, colors, scale, body)
        }
        (surface as (Composer, Int) -> Unit)(composer, 0)
    }
}
