/*
 * Flat match row in which extractedYear and tmdbId are non-null, unlike in MatchRecordEntity.
 */
package app.catalog

data class MatchAuditRow(
    val nameKey: String,
    val kind: String,
    val cleanedTitle: String,
    val extractedYear: Int,
    val tmdbId: Long,
)
