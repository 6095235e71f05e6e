// Joins the names of package model to the app's own classes.
package model

/** The frame callback that the polling loops wait one frame with (MixedFunction kind 12). */
typealias FrameCallback = app.catalog.MixedFunction

/** An episode of a series (its episodeId is the stream it plays). */
typealias Episode = app.catalog.UiEpisode

/** The series an episode comes from: its detail, with the matched title (tmdbTitle) and the provider's name. */
typealias SourceInfo = app.catalog.UiSeriesDetail

/** What kind of content a stream is (live, movie, series episode). */
typealias ContentKind = com.cyravio.parser.ContentKind
