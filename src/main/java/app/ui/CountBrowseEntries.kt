package app.ui

import android.content.Context
import app.catalog.CountQueryTask
import dbutil.QueryUtil

/** Number of distinct movie titles in the browse index for the current tags, or 0 if anything fails. */
suspend fun countBrowseEntries(context: Context): Int = runCatching {
    val chips = LensRegions.loadRegions(context)
    val dao = DatabaseProvider.getDatabase(context).getDao()
    // On an empty region list first() throws; runCatching turns that into a result of 0.
    val tags = CountryCodes.filterByLanguage(CountryCodes.languageOf(chips.first()), chips, CountryCodes.loadBrowseKeys(context, "movie"))
    val builder = StringBuilder("SELECT COUNT(DISTINCT tmdbId) FROM browse_index WHERE kind = ? AND brand = ? AND lang IN (")
    // Adds one placeholder per tag so the IN list matches the number of bound tags.
    QueryUtil.appendPlaceholders(builder, tags.size)
    val sql = builder.append(")").toString()
    (QueryUtil.performSuspending(dao.db, CountQueryTask(sql, tags, 2), true, false) as Number).toInt()
}.getOrNull() ?: 0

/** [countBrowseEntries] as a block that withContext runs. */
class CountBrowseEntries(private val context: Context) : suspend (kotlinx.coroutines.CoroutineScope) -> Int {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = countBrowseEntries(context)
}
