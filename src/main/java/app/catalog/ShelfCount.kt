package app.catalog

/**
 * label may be null, so callers must handle a count with no label.
 */
data class ShelfCount(
    val label: String?,
    val n: Int,
) {
    /** The counted label, as the hub loader reads it. */
    val name: String? get() = label

    /** How many titles it counts. */
    val count: Int get() = n
}
