package app.ui

import app.catalog.StreamQueryDao
import app.catalog.UiMovie
import app.catalog.UiResume

/**
 * The lists' grids: Continue Watching, Watch Later and Favorites of movies and of series (the Grid kinds that the
 * lists' "ALL" tiles open), shown by MovieGrid: the items newest first; OK on a card opens it
 * (FilterMapper kind 0: its detail), a long press its item menu (FilterMapper kind 1: CardMenu).
 */
val listGridKinds = setOf("cwMovies", "wlMovies", "favMovies", "cwSeries", "wlSeries", "favSeries")

private const val LIST_GRID_LIMIT = 200

/** The items of the list grid [grid] (one of [listGridKinds]) as cards. */
suspend fun listGridItems(dao: StreamQueryDao, grid: Grid): List<UiMovie> {
    val rows = when (grid.kind) {
        "cwMovies" -> dao.resumeMovies(LIST_GRID_LIMIT, 0)
        "wlMovies", "favMovies" -> dao.textPageQuery0(if (grid.kind == "wlMovies") "watchlater" else "favorite", LIST_GRID_LIMIT, 0)
        "cwSeries" -> return SeriesScreens.continueWatching(dao, LIST_GRID_LIMIT).map { UiMovie(it.streamId, it.name, it.tmdbTitle, it.posterPath, it.backdropPath, it.rating, it.year, it.overview) }
        "wlSeries", "favSeries" -> dao.textPageQuery1(if (grid.kind == "wlSeries") "watchlater" else "favorite", LIST_GRID_LIMIT, 0)
        else -> throw IllegalArgumentException("not a list grid: ${grid.kind}")
    }
    return (rows as List<UiResume>).map { UiMovie(it.streamId, it.name, it.tmdbTitle, it.posterPath, it.backdropPath, it.rating, it.year, it.overview) }
}
