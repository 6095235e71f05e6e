/*
 * Finds channels that look like copies of the given channel and publishes up to ten of them to
 * rowsState. It turns the fragment or name into a LIKE pattern and queries within the channel's
 * category, falling back to a wider query when that yields nothing.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import x2.performSuspending
import app.catalog.DbStatement
import app.catalog.UiChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.regex.Pattern
import app.query.QueryTask

suspend fun LiveCopySearch(
    fragment: String?,
    channel: UiChannel,
    context: Context,
    rowsState: MutableState<List<UiChannel>>,
) {
    val code = channel.streamId
    val raw = fragment ?: channel.name
    val base = raw.substringAfter(':')
    var retain = Pattern.compile("(?i)\\b(HD|FHD|UHD|4K|8K|SD|EAST|WEST|RAW)\\b")
        .matcher(base).replaceAll(" ")
    retain = retain.trim(' ', '#', '*', '|', '-')
    // For "UK: BBC One HD" the tag is stripped and the pattern becomes BBC%One.
    val tokens = retain.split("\\s+".toRegex())
        .filter { it.length > 1 }
        .take(2)
    // Falls back to the tail of the channel name when no usable tokens remain
    val pattern = tokens.joinToString("%").ifBlank { channel.name.trim().takeLast(8) }
    val queryDao = DatabaseProvider.get(context).dao
    val channelLike = "%$pattern%"
    val categoryName = runCatching { queryDao.getCategoryId(code) }.getOrNull()
    var results: List<UiChannel> = emptyList()
    if (categoryName != null && !categoryName.isBlank()) {
        // A failing category query leaves the list empty, so the wider query runs.
        results = runCatching {
            val channels = performSuspending(queryDao.database, true, false, DbStatement(channelLike, 10, categoryName)) as List<UiChannel>
            channels
        }.getOrDefault(results)
    }
    if (results.isEmpty()) {
        results = performSuspending(queryDao.database, true, false, QueryTask(channelLike, 13)) as List<UiChannel>
    }

    val targetBase = LiveTvUi.normalizeName(raw)
    val filteredMatches = results.filter { LiveTvUi.normalizeName(it.name) == targetBase }
    // Exact-name matches are used only if one is a stream other than this channel, otherwise all
    // results are used.
    val displayedMatches = if (filteredMatches.count { it.streamId != code } >= 1) filteredMatches else results
    val rows = displayedMatches.take(10)
    AppLog.logToFile("live copies $code base='$targetBase' country=$categoryName strict=${filteredMatches.size} loose=${results.size}")
    // Rows are published on the main dispatcher.
    withContext(Dispatchers.Main) { rowsState.value = rows }
}
