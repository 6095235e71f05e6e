// Joins the minified names of package F0 to androidx.compose.ui.unit.
package F0

object IntSizes {
    /** The size's width in the upper 32 bits and its height in the lower, as IntSize packs them. */
    @JvmStatic
    fun packed(size: Any?): Long = (size as androidx.compose.ui.unit.IntSize).let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xFFFFFFFFL) }
}
