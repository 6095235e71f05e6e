/*
 * Builds the TV series home screen rows and publishes them into the shared Compose states. It
 * first restores the hero list from disk and replaces it with a fresh hero shelf from the DAO. It
 * then groups all shelf entities by shelf and language, and derives region rows, a New Releases
 * row that skips hero titles, and brand rows from them. Rows are published before the optional
 * reload and the title count that is written to statusFlow. Any failure is only logged, except
 * cancellation, which is rethrown.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import common.LogUtils
import app.catalog.UiMovie
import app.catalog.WorldShelfEntity
import store.CachedLazy
import java.util.concurrent.CancellationException

class HomeRowsLoader(
    private val context: Context,
    private val cacheMap: Map<Int, suspend () -> Unit>,
    private val seriesCache: MutableState<List<UiMovie>>,
    private val selectedCategory: MutableState<Int>,
    private val rowsOut: MutableState<List<Pair<String, List<UiMovie>>>>,
    private val loadingFlow: MutableState<Boolean>,
    private val statusFlow: MutableState<Int>,
) {
    companion object {
        // Convert a shelf's cached entities into UI models, sorted.
        fun itemsFor(map: Map<Pair<String, String>, List<WorldShelfEntity>>, kind: String, shelf: String): List<UiMovie> =
            (map[shelf to kind] ?: emptyList())
                .sortedWith(RankComparator(10))
                .map { UiMovie(it.streamId, it.name, it.tmdbTitle, it.posterPath, it.backdropPath, it.rating, it.year, it.overview) }
    }

    suspend fun run() {
        try {
            AppLogger.log("sworld fx START")
            // Category used when the selected one has no reload entry.
            val fallbackCategory = -100
            val db = DatabaseSnapshot.getDatabase(context)
            val dao = db.getDao()
            val regionsList = LensRegions.loadRegions(context)
            // An empty region list makes first() throw; the catch block logs it and no rows are
            // published.
            val langCode = CountryCodes.findMatchingKey(regionsList.first(), CountryCodes.loadBrowseKeys(context, "tv"))
            // Regions ["US","MX"] give the key "series.US-MX", so each region set has its own
            // saved list.
            val storageKey = "series.${regionsList.joinToString("-")}"
            // Disk is only read when memory holds nothing, so a list already shown is never
            // overwritten by the saved copy.
            if (seriesCache.value.isEmpty()) {
                seriesCache.value = CachedLazy.loadList(context, storageKey)
            }
            AppLogger.log("sworld fx cache=${seriesCache.value.size}")

            // Hero shelf for the detected language, falling back to the default category.
            val freshTop =
                dao.heroShelfByKind("tv", listOf(langCode))
                    .distinctBy { it.tmdbTitle ?: it.name }
                    .take(10)
                    .ifEmpty { dao.catalogPage(langCode, "default", 10, 0) }
            AppLogger.log("sworld fx fresh=${freshTop.size}")
            // An empty query leaves the cached list and its saved copy in place.
            if (freshTop.isNotEmpty()) {
                seriesCache.value = freshTop
                CachedLazy.saveList(context, storageKey, freshTop)
            }

            val entities = dao.searchSeriesByRange("tv")
            val pantry = LinkedHashMap<Pair<String, String>, MutableList<WorldShelfEntity>>()
            // LinkedHashMap keeps buckets in first-seen order, so the region rows below keep the
            // DAO's ordering.
            entities.forEach { e -> pantry.getOrPut(e.shelf to e.lang) { mutableListOf() }.add(e) }
            AppLogger.log("sworld fx pantry=${pantry.size}")

            val rows = mutableListOf<Pair<String, List<UiMovie>>>()
            val langList = CountryCodes.loadBrowseKeys(context, "tv")
            for (code in CountryCodes.alternateCodes(regionsList)) {
                val matchLangs = CountryCodes.filterByLanguage(code, regionsList, langList)
                val items = mutableListOf<UiMovie>()
                // Items are concatenated in matchLangs order before dedup, so earlier languages
                // win among duplicates.
                matchLangs.forEach { lang -> items.addAll(itemsFor(pantry, lang, "top")) }
                // Collapse series repeated across the matching language buckets.
                val unique =
                    items
                        .distinctBy { it.tmdbTitle ?: it.name }
                        .take(20)
                if (unique.isNotEmpty()) {
                    rows.add("Series in ${CountryCodes.toDisplayCode(code)}" to unique)
                }
            }
            // Hero titles are collected so New Releases does not repeat them.
            val seen = freshTop.map { it.tmdbTitle ?: it.name }.toSet()
            val newReleases =
                if (dao.catalogCount() <= 0) {
                    freshTop.ifEmpty { seriesCache.value }
                } else {
                    dao.browseTitles("tv", listOf(langCode), null, null, null, 1, 0, "new", 40, 0)
                        .filter { (it.tmdbTitle ?: it.name) !in seen }
                        .take(20)
                }
            // Mapping an empty list to null skips adding an empty row.
            newReleases.ifEmpty { null }?.let { rows.add("New Releases" to it) }
            for (brand in seriesBrands()) {
                itemsFor(pantry, "*", "brand:$brand").ifEmpty { null }?.let { rows.add(brand to it) }
            }

            // Rows are assigned once, after all are built, so observers never see a partial list.
            rowsOut.value = rows
            AppLogger.log("sworld fx DONE rows=${rows.size} titles=${rows.joinToString(",") { it.first }}")
            DefaultStates.ran.value = true

            // A reload runs when the selected category differs from Int.MIN_VALUE or loading is
            // set, and only if no reload is already in progress.
            if ((selectedCategory.value != Int.MIN_VALUE || loadingFlow.value) && !DefaultStates.reloading.value) {
                // If the fallback has no entry either, the safe call below makes the task do
                // nothing.
                val category = if (cacheMap.containsKey(selectedCategory.value)) selectedCategory.value else fallbackCategory
                TaskRunner.run("series reload rescue", 0, 6) { cacheMap[category]?.invoke() }
            }
            statusFlow.value =
                if (dao.catalogCount() > 0) {
                    dao.countTitles("tv", listOf(langCode), null, null, null, 0, 0)
                } else {
                    dao.countSearch(langCode, null, null, null, null)
                }
        } catch (t: Throwable) {
            AppLogger.log("sworld fx DIED ${LogUtils.describe(t)} ${t.message?.take(100)}")
            // Every other throwable is swallowed, while cancellation propagates so the calling
            // coroutine stops.
            if (t is CancellationException) throw t
        }
    }
}
