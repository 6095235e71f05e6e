/*
 * Holds one movie for listing; only streamId and name are non-null.
 */
package app.catalog

data class UiMovie(
    val streamId: Long,
    val name: String,
    val tmdbTitle: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val rating: Double?,
    val year: Int?,
    val overview: String?
)
