package app.ui

/**
 * This is a plain value holder. Year, subtitle and description may be null, while rating is always
 * set.
 */
class TitleRecord(
    val nameKey: String,
    val kind: String,
    val cleanedTitle: String,
    val year: Int?,
    val startTime: Long,
    val endTime: Long,
    val rawName: String,
    val subtitle: String?,
    val description: String?,
    val rating: Int,
    val tmdbId: Long = 0,
)
