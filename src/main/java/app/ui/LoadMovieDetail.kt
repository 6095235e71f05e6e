/*
 * Fills a detail screen's Compose states from the local database in order: detail row, flags,
 * versions, best version, then similar movies. Each state is written as soon as its query returns,
 * so the screen can show partial data. Loading versions and similar movies needs a tmdbId; without
 * one, versionsState keeps its previous value and the best pick is taken from that.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.CatalogLambda
import app.catalog.UiMovieDetail
import app.catalog.VersionDetail
import app.query.TextLambda

/**
 * Loads the movie detail, its favorite/watch-later flags, its versions with the best pick,
 * and the similar movies.
 */
class LoadMovieDetail(
    private val context: Context,
    private val movieId: Long,
    private val detailState: MutableState<UiMovieDetail?>,
    private val favoriteState: MutableState<Boolean>,
    private val watchlaterState: MutableState<Boolean>,
    private val versionsState: MutableState<List<VersionDetail>>,
    private val bestVersionState: MutableState<VersionDetail?>,
    private val listState: MutableState<List<UiMovieCard>?>,
) {
    suspend fun load() {
        val dao = DatabaseProvider.get(context).getDao()

        val detail = dao.fetchMovieForDetail(movieId)
        detailState.value = detail
        // tmdbId, overview length and a short overview preview
        Logger2.log("Detail composed $movieId tmdb=${detail?.tmdbId} ovLen=${detail?.overview?.length ?: -1} ov='${detail?.overview?.take(40)?.replace('\n', ' ') ?: ""}'")

        // Flags come back as names stored for this id under the "movie" kind, and membership
        // decides each toggle.
        val flags = dao.getFlags(movieId.toString(), "movie")
        favoriteState.value = "favorite" in flags
        watchlaterState.value = "watchlater" in flags

        if (detail?.tmdbId != null) {
            versionsState.value = dao.getVersionsForMovie(detail.tmdbId)
        }
        val preferredLang = LocalePrefs.preferredLanguage(context)
        val originalLang = detail?.originalLang
        // Comparators are applied in priority order, so each later one only breaks ties left by
        // the earlier ones; an empty version list gives a null best version.
        bestVersionState.value = versionsState.value.sortedWith(
            compareBy<VersionDetail>(
                CatalogLambda(originalLang, 12, preferredLang),
                TextLambda(originalLang, 28),
                RankBy(originalLang, 1),
                IndexedLambda(24),
                RankBy(preferredLang, 0),
                IndexedLambda(25),
                IndexedLambda(26),
                IndexedLambda(27),
            )
        ).firstOrNull()

        val languages = detail?.languages?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        if (detail?.tmdbId != null) {
            listState.value = SimilarMoviesCache.loadSimilar(dao, detail, false)
        }
    }
}
