package app.ui

/** A title's details as a lookup source gives them. */
data class MovieDetails(
    val title: String,
    val runtime: Int?,
    val tagline: String?,
    val originalLanguage: String?,
    val originalTitle: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val rating: Double?,
    val year: Int?,
    val overview: String?,
    val releaseDate: String?,
    val genres: String?,
)
