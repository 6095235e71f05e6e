/*
 * Holds the full detail of one movie; streamId and name are required, while every other field,
 * including tmdbId and the genres, directors and cast strings, may be null.
 */
package app.catalog

data class UiMovieDetail(
    val streamId: Long,
    val name: String,
    val containerExtension: String?,
    val tmdbId: Long?,
    val tmdbTitle: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val rating: Double?,
    val year: Int?,
    val overview: String?,
    val runtimeMinutes: Int?,
    val genres: String?,
    val directors: String?,
    val cast: String?,
    val langTag: String?,
    val originalLang: String?
)
