package app.catalog

/**
 * Full metadata for one series.
 */
data class UiSeriesDetail(
    val seriesId: Long,
    val name: String,
    val tmdbId: Long?,
    val tmdbTitle: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val rating: Double?,
    val year: Int?,
    val overview: String?,
    val genres: String?,
    val cast: String?,
    val directors: String?,
    val langTag: String?,
    val originalLang: String?,
)
