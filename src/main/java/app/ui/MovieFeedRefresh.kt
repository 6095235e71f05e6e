/*
 * Builds the movie feed from the local database and publishes it into Compose state. First it sets
 * the hero list, from a region-keyed disk cache and then from fresh queries. Next it builds the
 * ordered shelf rows: 4K, per-region top picks, new releases and brand rows. Only after the rows
 * are published does it flag movies as ready, possibly reload the current page, and store a count
 * in positionFlow. Any failure is logged and swallowed, except cancellation, which is rethrown.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.UiMovie
import app.catalog.WorldShelfEntity
import java.util.concurrent.CancellationException


class MovieFeedRefresh(
    private val context: Context,
    private val pagesByIndex: Map<Int, Any?>,
    private val cacheFlow: MutableState<List<UiMovie>>,
    private val rowsFlow: MutableState<List<Pair<String, List<UiMovie>>>>,
    private val indexFlow: MutableState<Int>,
    private val selectedFlow: MutableState<Boolean>,
    private val positionFlow: MutableState<Int>,
) {
    // The brands' rows after the 4K and new ones (MovieRows' list, for the hub's titles, starts with 4K).
    private val hubTitles = listOf("Netflix", "Disney", "Amazon Prime", "Apple TV+")

    /**
     * Rows are grouped by feedRow to cat, so `lang` is matched against the category. A missing key
     * gives an empty list, and results follow the stored position order.
     */
    private fun Map<Pair<String, String?>, List<WorldShelfEntity>>.items(lang: String?, shelf: String): List<UiMovie> =
        (this[shelf to lang].orEmpty()).sortedBy { it.position }.map { it.toUi() }

    suspend fun refresh() {
        try {
            AppLogger.log("world fx START")
            val db = DatabaseSnapshot.getDatabase(context)
            val dao = db.getDao()
            val regions = LensRegions.loadRegions(context)
            val fx = CountryCodes.spotlightFx(regions.first(), CountryCodes.loadBrowseKeys(context, "movie"))
            val cacheKey = "movies." + regions.joinToString("-")

            // The disk cache is read only when nothing is shown yet, so it never replaces a list
            // already on screen.
            if (cacheFlow.value.isEmpty()) {
                cacheFlow.value = CachedLazy.loadCached(context, cacheKey)
            }
            AppLogger.log("world fx cache=${cacheFlow.value.size}")

            val langs = listOf(fx)
            // Duplicates are judged by tmdbTitle, or by name when that is null, keeping the first
            // ten. If the hero shelf is empty, a plain VOD query for the same category is used
            // instead.
            var fresh = dao.heroShelfByKind("movie", langs).distinctBy { it.tmdbTitle ?: it.name }.take(10)
            if (fresh.isEmpty()) fresh = dao.queryVod(cat = fx, sort = "default", limit = 10, off = 0)
            AppLogger.log("world fx fresh=${fresh.size}")
            // An empty result keeps the previous hero list and its cache entry.
            if (fresh.isNotEmpty()) {
                cacheFlow.value = fresh
                CachedLazy.store(context, cacheKey, fresh)
            }

            val rows = mutableListOf<Pair<String, List<UiMovie>>>()

            val all = dao.shelfRows("movie")
                .groupBy { it.feedRow to it.cat }

            // ifEmpty { null } makes an empty shelf add no row at all; the same pattern is used
            // for new releases and brands.
            val fourk = all.items(fx, "fourk")
                .take(10).ifEmpty { null }
            fourk?.let { rows += "4K Collection" to it }

            val keysAll = CountryCodes.loadBrowseKeys(context, "movie")
            for (code in CountryCodes.alternateCodes(regions)) {
                val keys = CountryCodes.filterByLanguage(code, regions, keysAll)
                // Top shelves from every language key of this code are merged, deduplicated and
                // capped at 20.
                val in2k = keys.flatMap { all.items(it, "top") }
                    .distinctBy { it.tmdbTitle ?: it.name }
                    .take(20)
                if (in2k.isNotEmpty()) rows += "Movies in ${CountryCodes.toDisplayCode(code)}" to in2k
            }

            // Titles already in the hero list are excluded, so the same movie does not appear in
            // both.
            val newReleaseKey = fresh.map { it.tmdbTitle ?: it.name }.toSet()
            val newReleases = when {
                // When loadAllRows() is zero or negative, the hero list, or the cache if that is
                // empty, becomes the new releases row.
                dao.loadAllRows() <= 0 -> fresh.ifEmpty { cacheFlow.value }
                else -> dao.filterBrowseResults(
                    "movie", listOf(fx), null, null, null, 1, 0, "new", 40, 0
                ).filter { (it.tmdbTitle ?: it.name) !in newReleaseKey }
                    .take(20)
            }.ifEmpty { null }
            newReleases?.let { rows += "New Releases" to it }

            for (brand in hubTitles) {
                // Brand shelves are looked up under the "*" category rather than the region's.
                val sub = all.items("*", "brand:$brand").ifEmpty { null }
                sub?.let { rows += brand to it }
            }

            rowsFlow.value = rows

            val brandRows = rows.count { it.first in brandTitles() }
            AppLogger.log(
                "world fx DONE rows=${rows.size} brands=$brandRows titles=" +
                    rows.joinToString(",") { it.first }
            )

            FeedFlags.moviesReady.value = true

            // The reload is skipped when the index is Int.MIN_VALUE with nothing selected, or
            // while a rescue is running. For example, index 3 with no entry in pagesByIndex
            // reloads page -100.
            if (!((indexFlow.value == Int.MIN_VALUE && !selectedFlow.value) || FeedFlags.rescueRunning.value)) {
                // Fall back to the default page when the selected index has no entry
                val page = if (pagesByIndex.containsKey(indexFlow.value)) indexFlow.value else -100
                Retry.run("movies reload rescue", 0, 6) {
                    reloadMoviePage(pagesByIndex, page)
                }
            }

            // This uses the same loadAllRows() test as new releases to choose which query supplies
            // the count.
            val countFx = if (dao.loadAllRows() > 0) {
                dao.countFilteredBrowse("movie", listOf(fx), null, null, null, 0, 0)
            } else {
                dao.searchLiveChannels(fx, null, null, null, 0)
            }
            positionFlow.value = countFx
        } catch (cause: Throwable) {
            AppLogger.log("world fx DIED ${cause.stackTraceOf()} ${cause.message?.take(100)}")
            // Cancellation is rethrown so the caller's coroutine still stops.
            if (cause is CancellationException) throw cause
        }
    }

    private fun WorldShelfEntity.toUi() = UiMovie(
        streamId = streamId,
        name = name,
        tmdbTitle = tmdbTitle,
        posterPath = posterPath,
        backdropPath = backdropPath,
        rating = rating,
        year = year,
        overview = overview,
    )
}
