package app.ui

import app.catalog.UiChannel

// Names that the screens' loaders and content blocks use for classes built elsewhere, written from their calls.

/** A channel grid's spec, as the rows loader hands it to [LiveTvUi.loadChannels]. */
typealias TmdbSearch = GridSpec

/** A channel of a loaded grid row, as the rows loader's state holds them. */
typealias UiCastMember = UiChannel

/** The movie lane's reader, as the parallel fetch launches it: the movie list file fed into the raw channel. */
typealias FileFeedCoroutine = MovieListLoader

/** One of the movie lane's organizing workers, as the parallel fetch runs them. */
typealias FetchWorkerCoroutine = MovieOrganizer

/** The movie lane's batch writer, as the parallel fetch launches it. */
typealias SaveResultsCoroutine = MovieBatchWriter
