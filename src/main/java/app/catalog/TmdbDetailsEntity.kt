package app.catalog

import androidx.room.Entity

/** TMDB-sourced rich metadata, keyed by (tmdbId, kind). */
@Entity(tableName = "tmdb_details", primaryKeys = ["tmdbId", "kind"])
data class TmdbDetailsEntity(
    val tmdbId: Long,
    val kind: String,
    val title: String,
    val year: Int?,
    val releaseDate: String?,
    val originalLang: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val overview: String?,
    val rating: Double?,
    val runtimeMinutes: Int?,
    val genres: String?,
    val directors: String?,
    val cast: String?,
)
