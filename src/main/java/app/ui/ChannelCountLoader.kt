/*
 * Counts the channels that match a grid request, publishes that count, then starts the channel
 * load for the same request. request.mode picks the count. A single country or a comma list goes
 * through the DAO with the adult preference, "featured" counts a loaded category list, "kw" runs a
 * built SQL count, and any other mode runs a fixed catalog query.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.CountStatement
import app.catalog.MixedFunction
import app.db.CursorUtil
import kotlinx.coroutines.CoroutineScope

/**
 * As a suspend function of CoroutineScope, an instance can be passed directly to a coroutine
 * builder as its body; it writes liveData itself and hands the other three states on to LiveTvUi.
 */
class ChannelCountLoader(
    private val appContext: Context,
    private val request: GridSpec,
    private val liveData: MutableState<Int>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val progressState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = DatabaseSnapshot.getDatabase(appContext)
        val dao = db.getDao()
        val lockedCats = CountryRegistry.getCountries(appContext)
        val n = when (request.mode) {
            "country" -> {
                // The tag is required here, so a null tag throws before any query runs.
                val country = request.tag!!
                val pp = appContext.getSharedPreferences("parental", Context.MODE_PRIVATE)
                // The adult flag is 1 only when the "parental" preferences hold adult=true; a
                // missing key counts as 0.
                val adult = if (pp.getBoolean("adult", false)) 1 else 0
                dao.countLiveChannels(listOf(country), adult)
            }
            "countries" -> {
                // The split does not trim, so "US, CA" yields "US" and " CA".
                val countries = request.keyword!!.split(',')
                val pp = appContext.getSharedPreferences("parental", Context.MODE_PRIVATE)
                val adult = if (pp.getBoolean("adult", false)) 1 else 0
                dao.countLiveChannels(countries, adult)
            }
            "featured" -> {
                val country = request.tag ?: "US"
                // The count is the size of a list capped at 200, so it never exceeds 200 even when
                // more items exist.
                dao.loadCategoryItems(country, 200).size
            }
            "kw" -> {
                val keyword = request.keyword!!
                val sb = StringBuilder()
                sb.append("SELECT COUNT(*) FROM live_channels lc\n")
                sb.append("           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n")
                sb.append("           WHERE c.langTag != 'XXX' AND (c.langTag IN (")
                // One placeholder is written per locked category, so the category list and the
                // placeholder count must stay the same size; the keyword fills the last ?, which
                // matches it anywhere in displayName.
                CursorUtil.appendPlaceholders(sb, lockedCats.size)
                sb.append(") OR c.langTag IN ('4K', '8K'))")
                sb.append("\n")
                sb.append("             AND c.displayName LIKE '%' || ")
                sb.append("?")
                sb.append(" || '%'")
                val query = sb.toString()
                CursorUtil.query(
                    dao.database,
                    CountStatement(query, lockedCats, lockedCats.size, keyword, 1),
                    true,
                    false
                ) as Int
            }
            else -> CursorUtil.query(
                    dao.database,
                    MixedFunction(3),
                    true,
                    false
                ) as Int
        }
        // The count is published before the channel load starts, so a total is available while
        // items are still loading.
        liveData.value = n
        LiveTvUi.loadChannels(appContext, request, 200, loadingState, errorState, progressState)
    }
}
