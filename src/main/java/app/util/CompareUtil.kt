package app.util

object CompareUtil {
    /** The pattern list of a network matched by one pattern alone. */
    @JvmStatic
    fun singlePattern(pattern: String): List<String> = listOf(pattern)
}
