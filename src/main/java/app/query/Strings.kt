package app.query

/** Number parsing of chooser labels. */
object Strings {
    /** [text] as an Int, null when it is not a number. */
    @JvmStatic fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}

/** Label trimming. */
object TextUtils2 {
    /** [text] without its last [count] characters: a decade label "1990s" gives "1990". */
    @JvmStatic fun substringFrom(count: Int, text: String): String = text.dropLast(count)
}
