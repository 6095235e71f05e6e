// Joins the minified names of package C3 to kotlin.text.
package C3

object q {
    fun J0(text: CharSequence) = text.isBlank()
    fun R0(text: String, suffix: String) = text.removeSuffix(suffix)
    @JvmStatic fun g1(text: String, vararg chars: Char) = text.trim(*chars)
    /**
     * A count above the length gives the whole string, and a negative count throws
     * IllegalArgumentException.
     */
    @JvmStatic fun d1(count: Int, text: String) = text.take(count)
}

object y_2 {
    /**
     * Gives null, not an exception, for text that isn't a whole number or is beyond Long's range.
     */
    fun v0(text: String) = text.toLongOrNull()
    fun m0(text: CharSequence, other: CharSequence) = text.contains(other)
    fun s0(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
}

