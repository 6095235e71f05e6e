package app.catalog

/** An item that could not be matched. */
data class UnmatchedItem(
    val id: Long,
    val name: String,
    val audioLang: String?,
    val subLang: String?,
    val quality: Int,
    val addedAt: Long?,
)
