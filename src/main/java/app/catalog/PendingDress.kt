/*
 * Plain data holder pairing an item's stream fields with its TMDB match.
 */
package app.catalog

data class PendingDress(
    val id: Long,
    val name: String,
    val audioLang: String?, val subLang: String?, val quality: Int,
    val tmdbId: Long, val cleanedTitle: String, val extractedYear: Int?
)
