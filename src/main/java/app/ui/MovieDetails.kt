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
) {
    /** The directors and the cast, as the brain's lookup_details gives them (comma lists); null when not given. */
    var directors: String? = null
    var cast: String? = null

    /**
     * The form that the details loader builds from a lookup_details row: title, year, release date, poster,
     * backdrop, overview, rating, runtime, genres, directors, cast and original language (no tagline or original
     * title there).
     */
    constructor(
        title: String, year: Int?, releaseDate: String?, posterPath: String?, backdropPath: String?, overview: String?,
        rating: Double?, runtime: Int?, genres: String?, directors: String?, cast: String?, originalLanguage: String?,
    ) : this(title, runtime, null, originalLanguage, null, posterPath, backdropPath, rating, year, overview, releaseDate, genres) {
        this.directors = directors
        this.cast = cast
    }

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
