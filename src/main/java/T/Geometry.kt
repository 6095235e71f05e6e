// Joins the minified names of package T to androidx.compose.ui.geometry.
package T

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

object f_2 {
    /** A size's width and height. */
    fun d(size: Size) = size.width
    fun b(size: Size) = size.height
}

/** A Rect (left, top, right, bottom) in the form that Java builds and reads; [rect] is the Compose rect. */
class d_2(left: Float, top: Float, right: Float, bottom: Float) {
    val rect = Rect(left, top, right, bottom)

    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)
}
