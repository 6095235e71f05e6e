// Joins the minified name a_2 of package androidx.compose.foundation.layout to its size and padding modifiers.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /**
     * Fractions are of the incoming max constraints, and Compose requires them in 0 to 1, so 0.5
     * fills half.
     */
    fun h(modifier: Modifier, fraction: Float) = modifier.fillMaxSize(fraction)
    fun j(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    /**
     * Float arguments in this object are read as dp, so k(m, 48f) gives a 48.dp height.
     */
    fun k(modifier: Modifier, height: Float) = modifier.height(height.dp)
    fun p(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)
    /**
     * The Int overload of p gives the same padding for whole dp numbers.
     */
    fun p(modifier: Modifier, horizontal: Int, vertical: Int) = modifier.padding(horizontal.dp, vertical.dp)
    /** padding(horizontal, vertical); a side whose bit is set in [defaults] (1 horizontal, 2 vertical) is 0. */
    fun q(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int) =
        modifier.padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)
    fun u(modifier: Modifier, width: Float, height: Float) = modifier.size(width.dp, height.dp)
    fun v(modifier: Modifier, width: Float) = modifier.width(width.dp)
    fun r(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) = modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    /**
     * Unlike q, this ignores defaults, so every side keeps its given value even when bits are set.
     */
    fun s(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, @Suppress("UNUSED_PARAMETER") defaults: Int) =
        r(modifier, start, top, end, bottom)
    /**
     * Widens the Int top to Float and defers to the Float overload, so s(m, 8f, 4, 8f, 0f, 0) pads
     * 4.dp on top.
     */
    fun s(modifier: Modifier, start: Float, top: Int, end: Float, bottom: Float, defaults: Int) =
        s(modifier, start, top.toFloat(), end, bottom, defaults)
}
