/*
 * Defines a Room row for one episode, tied to its series by seriesId, with optional display
 * metadata.
 */
package app.catalog

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexing seriesId lets queries that filter by series avoid scanning the whole table.
 */
@Entity(tableName = "episodes", indices = [Index("seriesId")])
data class EpisodeEntity(
    @PrimaryKey val episodeId: String,
    val seriesId: Long,
    val season: Int,
    val episode: Int,
    val title: String?,
    val containerExtension: String?,
    val still: String?,
    val overview: String? = null,
    val airDate: String?,
    val runtimeMin: Int?,
    val rating: Double?,
    val tmdbName: String? = null,
)
