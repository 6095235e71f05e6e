package app.catalog

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Cached hero-shelf row. */
@Entity(tableName = "hero_cache")
data class HeroShelfEntity(
    val kind: String,
    val lang: String,
    @PrimaryKey val rank: Int,
    val streamId: Long,
    val name: String,
    val tmdbTitle: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val rating: Double?,
    val year: Int?,
    val overview: String?,
    val releaseDate: String? = null,
)
