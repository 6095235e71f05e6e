package app.catalog

import androidx.room.Entity

/** Cached hero-shelf row. */
@Entity(tableName = "hero_shelf", primaryKeys = ["kind", "lang", "rank"])
data class HeroShelfEntity(
    val kind: String,
    val lang: String,
    val rank: Int,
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
