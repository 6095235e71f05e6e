package app.ui

/** List reads for the Java callers. */
object CollectionUtils {
    /** The first element of [list]; an empty list throws NoSuchElementException. */
    @JvmStatic fun first(list: List<*>): Any? = list.first()
}
