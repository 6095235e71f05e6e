package app.text

/** String joins used when building names and log lines. */
object LogUtils {
    /** [first] followed by [second]; a missing first part is left out. */
    @JvmStatic @JvmName("joinLabel")
    fun join(first: String?, second: String): String = (first ?: "") + second
}
