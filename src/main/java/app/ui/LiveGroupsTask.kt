package app.ui

import android.content.Context
import app.catalog.StreamQueryDao
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The live home's country rows: for each followed region code, "<Country> Channels" with that country's channels,
 * one per name (copies of a channel, the same name without its quality tags, keep the best-quality one).
 */
class LiveGroupsTask(
    private val codes: List<String>,
    private val context: Context,
    private val dao: StreamQueryDao,
    private val tagRegex: Regex,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<Pair<String, List<UiChannel>>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): List<Pair<String, List<UiChannel>>> {
        val adult = if (context.getSharedPreferences("parental", Context.MODE_PRIVATE).getBoolean("adult", false)) 1 else 0
        return codes.map { code ->
            val channels = dao.liveChannelsByCountry(listOf(code), adult, 2000, 0) as List<UiChannel>
            val best = channels.groupBy { LiveHomeLoader.normalizeTitle(tagRegex, it.name) }.values
                .map { copies -> copies.minBy { LiveHomeLoader.qualityRank(it.name) } }
            "${CountryCodes.displayName(code)} Channels" to best
        }.filter { it.second.isNotEmpty() }
    }
}
