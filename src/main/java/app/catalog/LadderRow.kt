package app.catalog

/**
 * A catalog row with its TMDB match fields and a [score] for the match.
 */
data class LadderRow(
    val streamId: Long,
    val name: String,
    val tmdbTitle: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val rating: Double?,
    val year: Int?,
    val overview: String?,
    val score: Int,
)
