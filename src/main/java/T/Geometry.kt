// Joins the minified names of package T to androidx.compose.ui.geometry.
package T

import androidx.compose.ui.geometry.Size

object f_2 {
    /** A size's width and height. */
    fun d(size: Size) = size.width
    fun b(size: Size) = size.height
}
