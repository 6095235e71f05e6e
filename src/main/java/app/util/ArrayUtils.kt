package app.util

object ArrayUtils {
    /** A read-only list of [items] in order. */
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.asList()
}
