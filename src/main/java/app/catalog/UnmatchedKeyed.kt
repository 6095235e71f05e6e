package app.catalog

/**
 * An unmatched item together with its name key.
 */
data class UnmatchedKeyed(
    val id: Long,
    val name: String,
    val nameKey: String,
    val audioLang: String?,
    val subLang: String?,
    val quality: Int = 1,
    val addedAt: Long? = null,
)
