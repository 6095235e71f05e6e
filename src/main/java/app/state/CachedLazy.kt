package app.state

/** The index of the list item that last held focus, kept while the app runs. */
object CachedLazy {
    @Volatile
    var lastFocusedIndex = -1
}
