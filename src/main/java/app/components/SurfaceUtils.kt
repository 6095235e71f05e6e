// The player's small helpers under the name its pieces call them by.
package app.components

object SurfaceUtils {
    /** [value], not below [minimum] (an unknown duration, C.TIME_UNSET, reads as [minimum]). */
    @JvmStatic
    fun orDefault(value: Long, minimum: Long): Long = value.coerceAtLeast(minimum)
}
