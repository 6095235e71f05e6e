// The title a hero shows, under the name the hero's content reads it by: a movie (its id, title, art and plot are
// UiMovie's streamId, tmdbTitle, backdropPath / posterPath and overview).
package app.catalog

typealias MediaItem = UiMovie
