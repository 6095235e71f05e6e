/*
 * Defines the Room row for the browse_index table, pairing a stream id with its TMDB metadata and
 * display fields.
 */
package app.catalog

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The composite index serves queries filtering on kind, or on kind and lang; brand has its own
 * index.
 */
@Entity(
    tableName = "browse_index",
    indices = [Index("kind", "lang"), Index("brand")]
)
data class BrowseIndexEntity(
    @PrimaryKey val id: Long,
    val kind: String,
    val lang: String,
    val tmdbId: Long,
    val streamId: Long,
    val name: String,
    val tmdbTitle: String?,
    val posterPath: String?,
    val backdropPath: String? = null,
    val rating: Double?,
    val year: Int?,
    val overview: String?,
    val releaseDate: String?,
    val genres: String?,
    val quality: Int,
    val brand: String?,
)
