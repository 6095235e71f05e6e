package app.ui

/**
 * A match verdict as InsertMatchRecords writes it into match_records: the item's name key and kind, its cleaned title
 * and the year found in its name, the title id it matched with that title and year (as text), the score and the
 * confidence label.
 */
data class MatchRecordRow(
    val nameKey: String,
    val kind: String,
    val cleanedTitle: String,
    val extractedYear: Int?,
    val tmdbId: Long,
    val tmdbTitle: String,
    val tmdbYear: String,
    val score: Double,
    val confidence: String,
)
