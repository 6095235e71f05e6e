// Joins the minified member names of DrawScope, FocusProperties, FocusManager, MonotonicFrameClock and Deferred that the
// lowered code in app.ui calls.
package app.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.unit.dp

/** The blend modes in the order of their values (BlendMode's int). */
private val blendModes = with(BlendMode) {
    listOf(Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn, SrcOut, DstOut, SrcAtop, DstAtop, Xor, Plus, Modulate, Screen,
        Overlay, Darken, Lighten, ColorDodge, ColorBurn, Hardlight, Softlight, Difference, Exclusion, Multiply, Hue, Saturation,
        Color, Luminosity)
}

/** DrawScope.drawCircle, the blend mode given by its value. */
fun DrawScope.R(color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
    drawCircle(color, radius, center, alpha, style, colorFilter, blendModes[blendMode])

/** [value] dp in pixels. */
fun DrawScope.E(value: Int) = value.dp.toPx()

/** The size of the drawing area. */
fun DrawScope.c() = size

/** FocusProperties.canFocus. */
fun FocusProperties.f(canFocus: Boolean) { this.canFocus = canFocus }


/** Deferred.await. */
suspend fun kotlinx.coroutines.Deferred<*>.d() = await()
