// Joins the names that the library's shortcut rows (Watch Later, Favorites) call to the movie row that draws them:
// a card is a movie, and the row's arguments are movieRow's under the names the rows give them.
package app.ui

import androidx.compose.runtime.Composable
import app.catalog.UiMovie

typealias MovieCard = UiMovie

/**
 * [movieRow] under the shortcut rows' names: [onOpenAllPosters] is the "ALL" tile's action and [allLabel] its text,
 * [onToggleWatchLater] a card's long press, [onEpisode] the focused card's handler, and [lazy] false leaves the "ALL"
 * tile out (the plain row).
 */
@Composable
fun movieRow(
    label: String,
    movies: List<MovieCard>,
    onTap: (MovieCard) -> Unit,
    onOpenAllPosters: () -> Unit,
    allLabel: String? = null,
    onToggleWatchLater: (MovieCard) -> Unit,
    onEpisode: ((MovieCard) -> Unit)?,
    lazy: Boolean = true,
) {
    if (allLabel != null) {
        movieRow(
            title = label, movies = movies, onOpenMovie = onTap, eyebrow = onOpenAllPosters, eyebrowLabel = allLabel,
            onEyebrow = onEpisode, showEyebrow = lazy, onImdb = onToggleWatchLater,
        )
    } else {
        movieRow(
            title = label, movies = movies, onOpenMovie = onTap, eyebrow = onOpenAllPosters,
            onEyebrow = onEpisode, showEyebrow = lazy, onImdb = onToggleWatchLater,
        )
    }
}
