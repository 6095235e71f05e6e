package app.ui

/**
 * A title's details as a lookup source gives them, in the order that the details loader reads a lookup_details row:
 * title, year, release date, poster, backdrop, overview, rating, runtime, genres, directors, cast and original
 * language. Directors and cast are comma lists, as the brain's lookup_details gives them; null when not given.
 */
data class MovieDetails(
    val title: String,
    val year: Int?,
    val releaseDate: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val overview: String?,
    val rating: Double?,
    val runtime: Int?,
    val genres: String?,
    val directors: String?,
    val cast: String?,
    val originalLanguage: String?,
) {
    /** The original language under the name that the browse index write reads it by. */
    val originalLang: String? get() = originalLanguage

    /** The title under the name that the search documents' text reads it by. */
    val name: String get() = title

    /** The title's id and kind ("movie" or "tv") where the source gives them with the details (the bouncer). */
    var id: Long? = null
    var kind: String? = null

    /**
     * The form that the bouncer's details answer builds, in tmdb_details' column order: id, kind, title, year,
     * release date, original language (its "l", here vote), poster, backdrop, overview, rating, runtime, genres,
     * directors and cast.
     */
    constructor(
        id: Long, kind: String, title: String, year: Int?, release: String?, vote: String?, poster: String?,
        backdrop: String?, overview: String?, rating: Double?, runtime: Int?, genres: String?, director: String?, cast: String?,
    ) : this(title, year, release, poster, backdrop, overview, rating, runtime, genres, director, cast, vote) {
        this.id = id
        this.kind = kind
    }
}
