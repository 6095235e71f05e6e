package app.catalog

/**
 * One stream behind a catalog item: a single playable version.
 */
data class UiVersion(
    val streamId: Long,
    val name: String,
    /** Container extension of the stream. */
    val containerExtension: String?,
    val quality: Int,
    val audioLang: String?,
    val subLang: String?,
    val variant: String?,
    val brand: String?,
    val catword: String?,
    val flags: Int,
)
