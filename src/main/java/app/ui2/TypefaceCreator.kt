package app.ui2

import app.catalog.UiVersion
import app.model.CountedKey

/** Player state and version helpers shared across the app. */
object TypefaceCreator {
    /** Set once a live player has its error listener attached. */
    @Volatile
    var initialized = false

    /** Set while a VOD player has its playback listener attached. */
    @Volatile
    @JvmField
    var initFailed = false

    /**
     * The language a version plays in, as an upper-case tag ("ES"): its audio language, else the
     * title's [originalLanguage] (a version without an audio tag carries the original soundtrack).
     * Null when neither is known.
     */
    fun languageTag(v: UiVersion, originalLanguage: String?): String? =
        v.audioLang ?: originalLanguage?.uppercase()

    /** A curated network with its channel-name patterns (the channel curation's lists). */
    @JvmStatic
    fun pairOf(network: String, patterns: List<String>) = CountedKey(network, patterns)
}
