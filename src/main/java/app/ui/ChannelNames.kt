package app.ui

/**
 * A browse key's names and images as its card shows them ("CA", "CA:FR"): its flag, its display name, and the
 * language of a region-coded key.
 */
object ChannelNames {
    /** The flag image of [key]'s country, null when there is none. */
    fun w1280ImageUrl(key: String): String? = CountryCodes.flagUrl(key)

    /** The language code of a region-coded [key] ("CA:FR" gives "FR"). */
    fun w342ImageUrl(key: String): String = CountryCodes.languageOf(key)

    /** The display name of [key]: its country, with the language of a region-coded key. */
    fun displayName(key: String): String = CountryCodes.displayName(key)

    /** Language names by code: a key whose display name is a bare language code shows that language's name. */
    val languageMap: Map<String, String> get() = TOP_TITLE_NARRATION_CODE_MAP
}
