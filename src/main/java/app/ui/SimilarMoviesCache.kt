package app.ui

import android.content.Context
import app.catalog.LadderRow
import app.catalog.StreamQueryDao
import app.catalog.UiMovie
import app.catalog.UiMovieDetail
import app.text.isSeriesPrefix
import app.text.normalizeTitle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * Per-movie "More Like This" cache, keyed by the movie's TMDB id.
 *
 * - `markInFlight` marks a movie's query as running, so a concurrent caller for the same
 *   movie waits for that result instead of starting a query of its own.
 * - `loadSimilar` is the one shared + cached query path.
 * - `prefetchSimilar` warms the cache for a movie and swallows every failure except
 *   cancellation.
 */
internal object SimilarMoviesCache {
    private val cache = LruListCache<Long, List<UiMovie>>(64, 0.75f, true)
    private val inFlight = HashSet<Long>()

    @Synchronized
    fun getCached(movieId: Long): List<UiMovie>? = cache.get(movieId)

    /** True if this caller OWNS the query for [movieId] (no entry yet + now marked
     *  in-flight); false if a result is already cached or a sibling is running it. */
    @Synchronized
    fun markInFlight(movieId: Long): Boolean =
        if (movieId in inFlight || movieId in cache) false else inFlight.add(movieId)

    /** The single shared + cached "More Like This" query. Returns the (possibly empty)
     *  scored rail; for a null tmdbId it is `emptyList()` and NOT cached. */
    suspend fun loadSimilar(
        dao: StreamQueryDao,
        movie: UiMovieDetail,
        warm: Boolean,
    ): List<UiMovie> {
        val movieId = movie.tmdbId ?: return emptyList()
        getCached(movieId)?.let {
            AppLogger.log("mlt movie id=$movieId CACHED n=${it.size}")
            return it
        }
        // A concurrent caller for the SAME title JOINS the in-flight query instead of
        // launching a second one.
        if (!markInFlight(movieId)) {
            // Waits at most 12 × 50 ms = 600 ms for the owning caller's result before taking the
            // query over.
            repeat(12) {
                delay(50)
                getCached(movieId)?.let {
                    AppLogger.log("mlt movie id=$movieId JOINED n=${it.size}")
                    return it
                }
            }
            // The owner did not deliver in time: drop its in-flight claim and run the query here.
            synchronized(this) { inFlight.remove(movieId) }
            markInFlight(movieId)
        }
        val genres = movie.genres?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        // Genre is the first non-blank entry of the comma-separated list.
        val genre1 = genres.getOrNull(0) ?: "\u0001none" // placeholder when the movie has no genre
        // A normalized title shorter than 3 characters gets the same placeholder as a missing
        // genre.
        val normTitle = normalizeTitle(movie.tmdbTitle ?: movie.name).takeIf { it.length >= 3 } ?: "\u0001none"
        // The first director name of at least 4 characters, or an empty string when there is none.
        val director = movie.directors?.split(",")?.map { it.trim() }?.firstOrNull { it.length >= 4 }.orEmpty()
        // Cast names under 4 characters are dropped; the first three that remain become actor1 to
        // actor3, and missing slots are empty strings.
        val castList = movie.cast?.split(",")?.map { it.trim() }?.filter { it.length >= 4 }.orEmpty()
        val t0 = System.currentTimeMillis()
        val rows = try {
            dao.findSimilarMoviesWeighted(
                normTitle = normTitle,
                director = director,
                actor1 = castList.getOrNull(0).orEmpty(),
                actor2 = castList.getOrNull(1).orEmpty(),
                actor3 = castList.getOrNull(2).orEmpty(),
                genre1 = genre1,
                excludeTmdbId = movieId,
            )
        } catch (e: Throwable) {
            // Release the in-flight claim when the query fails, so later callers for this
            // movie don't wait on a query that will never deliver.
            synchronized(this) { inFlight.remove(movieId) }
            throw e
        }
        // Titles starting with this movie's title lose 8 points unless they are a series
        // continuation of it.
        val scored = rows.map { row ->
            val rawTitle = row.tmdbTitle ?: row.name
            // The raw title is matched against the normalized title, ignoring case.
            val startsWithTitle = rawTitle.startsWith(normTitle, ignoreCase = true)
            val seriesPrefix = startsWithTitle && isSeriesPrefix(normTitle, rawTitle)
            // For example, score 10 with a non-series title match gives 2 and is kept; score 8
            // gives 0 and is dropped below.
            val rawW = row.score - if (startsWithTitle && !seriesPrefix) 8 else 0
            Triple(row, rawW, seriesPrefix)
        }
        // Keeps only positive weights. Ties go to series continuations first, then by name. At
        // most 15 are kept.
        val ordered = scored
            .filter { it.second > 0 }
            .sortedWith(
                compareByDescending<Triple<LadderRow, Int, Boolean>> { it.second }
                    .thenByDescending { it.third }
                    .thenBy { it.first.name },
            )
            .take(15)
            .map { (row, _, _) ->
                UiMovie(row.streamId, row.name, row.tmdbTitle, row.posterPath, row.backdropPath, row.rating, row.year, row.overview)
            }
        // Removing the claim and storing the result under one lock means markInFlight never sees
        // this movie as neither running nor cached. An empty rail is cached too.
        synchronized(this) {
            inFlight.remove(movieId)
            cache.put(movieId, ordered)
        }
        AppLogger.log(
            "mlt movie id=$movieId rows=${rows.size} kept=${ordered.size} ms=${System.currentTimeMillis() - t0}" +
                if (warm) " WARM" else "",
        )
        return ordered
    }

    /** Best-effort warm of the "More Like This" rail for a movie. Swallows all failures
     *  except cancellation. */
    suspend fun prefetchSimilar(
        context: Context,
        movieId: Long,
    ) {
        try {
            val db = DatabaseSnapshot.getDatabase(context)
            val dao = db.dao()
            val movie = dao.fetchMovieDetail(movieId) ?: return
            val tmdbId = movie.tmdbId ?: return
            if (getCached(tmdbId) != null) return
            loadSimilar(dao, movie, warm = true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // best-effort
        }
    }
}
