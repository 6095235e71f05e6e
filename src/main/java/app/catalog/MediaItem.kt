// The titles that the hero and the focus handlers read, under the names they read them by: a movie (its id, title,
// art and plot are UiMovie's streamId, tmdbTitle, backdropPath / posterPath and overview).
package app.catalog

typealias MediaItem = UiMovie

/** The focused card whose detail the focus handler prefetches. */
typealias MovieDetail = UiMovie
