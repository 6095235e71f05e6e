// Joins the minified names of package F0 to androidx.compose.ui.unit.
package F0

typealias i_2 = androidx.compose.ui.unit.IntSize

object IntSizes {
    /** The size's width in the upper 32 bits and its height in the lower, as IntSize packs them. */
    @JvmStatic
    fun packed(size: Any?): Long = (size as i_2).let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xFFFFFFFFL) }
}
