package app.catalog

import androidx.room.Entity

/**
 * One ranked entry of a discovery shelf, grouped by kind, language and shelf.
 */
@Entity(
    tableName = "world_shelf",
    primaryKeys = ["kind", "lang", "shelf", "rank"],
)
/**
 * The composite key allows one entry per rank within each kind, language and shelf.
 */
data class WorldShelfEntity(
    val kind: String,
    val lang: String,
    val shelf: String,
    val rank: Int,
    val streamId: Long,
    val name: String,
    val tmdbTitle: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val rating: Double?,
    val year: Int?,
    val overview: String?,
)
