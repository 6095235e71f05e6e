package app.catalog

/**
 * label may be null, so callers must handle a count with no label.
 */
data class ShelfCount(
    val label: String?,
    val n: Int,
)
