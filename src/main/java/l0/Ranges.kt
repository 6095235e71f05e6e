// Joins the minified names of package l0 to the Kotlin library: d_2.h is coerceAtLeast.
package l0

object d_2 {
    /** coerceAtLeast. */
    @JvmStatic fun h(value: Long, minimum: Long): Long = value.coerceAtLeast(minimum)
}
