// Joins the name that a focused card's delayed job loads a movie's details by to the cache that warms them.
package app.ui

import android.content.Context

object MovieDetailsLoader {
    /** Loads the movie [movieId] and warms its "More Like This" rail (SimilarMoviesCache.prefetchSimilar). */
    suspend fun load(context: Context, movieId: Long) = SimilarMoviesCache.prefetchSimilar(context, movieId)
}
