/*
 * Room row recording one title match per nameKey: cleaned title, extracted year, matched TMDB id,
 * score and confidence.
 */
package app.catalog

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "catalog_match_log")
data class MatchRecordEntity(
    @PrimaryKey val nameKey: String,
    val kind: String,
    val cleanedTitle: String,
    val extractedYear: Int?,
    val tmdbId: Long?,
    val tmdbTitle: String?,
    val tmdbYear: Int?,
    val score: Double,
    val confidence: String
)
