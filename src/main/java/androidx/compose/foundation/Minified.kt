// Joins the minified names a_2 and b_2 of package androidx.compose.foundation to its modifier functions.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    fun b(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
}

object b_2 {
    fun a(modifier: Modifier) = modifier.focusGroup()
}
