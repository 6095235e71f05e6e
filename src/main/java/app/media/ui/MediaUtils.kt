package app.media.ui

object MediaUtils {
    /** Licensed features (license server calls) are on unless switched off. */
    @Volatile
    var enabled: Boolean = true
}
