/*
 * Loads one movie from the database and fills the given states in order. path is cleared first, so
 * a missed lookup leaves it null. Then come details, poster list, rating and, last, the stream
 * path.
 */
package app.ui

import android.content.Context
import B.f0_2
import com.cyravio.data.AppDatabase
import app.catalog.ContentQuery
import app.catalog.UiMovieDetail
import app.media.ui.ServerConfig
import x2.m_2

suspend fun MovieDetailsLoader(
    context: Context,
    path: f0_2<String?>,
    duration: f0_2<Long>,
    details: f0_2<PlayerMeta?>,
    posterUrl: f0_2<List<*>>,
    rating: f0_2<Any?>
) {
    path.value = null
    var dao = (DatabaseSnapshot.getDatabase(context) as AppDatabase).getDao()
    val info = m_2.i(
        dao.database,
        ContentQuery((duration.value as Number).toLong(), 8),
        true,
        false
    ) as UiMovieDetail? ?: return
    // For example, year 2010, rating 8.8 and runtime 148 give "2010 · ★ 8.8 · 2h 28m", followed by
    // the genres. A rating of 0 or less is dropped.
    details.value = PlayerMeta(
        title = info.tmdbTitle ?: info.name,
        subtitle = listOfNotNull(info.year?.toString(), info.rating?.toDouble()?.takeIf { it > 0.0 }?.let { "\u2605 %.1f".format(it) }, info.runtimeMinutes?.let { "${(it / 60)}h ${(it % 60)}m" }, info.genres).joinToString(
            "  \u00B7  "
        ),
        description = null
    )
    val tmdbId = info.tmdbId
    // posterUrl is only replaced when a tmdbId exists. Otherwise it keeps its old value.
    if (tmdbId != null) {
        posterUrl.value = m_2.i(
            dao.database,
            ContentQuery(tmdbId.toLong(), 11),
            true,
            false
        ) as List<*>
    }
    rating.value = info.originalLang
    // A null or blank extension falls back to "mkv".
    path.value = "${ServerConfig.baseUrl}/movie/${ServerConfig.username}/${ServerConfig.password}/${info.streamId}.${
        info.containerExtension?.takeIf { !it.isBlank() } ?: "mkv"
    }"
}
