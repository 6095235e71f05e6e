package app.ui2

/** Player state shared across the app. */
object TypefaceCreator {
    /** Set once a live player has its error listener attached. */
    @Volatile
    var initialized = false
}
