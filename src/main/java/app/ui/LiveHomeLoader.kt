/*
 * Fills the live TV home screen's Compose state from the local database, then picks a channel to
 * tune. load reads favorites, per-region premium channels and fixed-tag rows, then builds grouped
 * rows, reusing the cached rows while a signature of their inputs is unchanged. Premium and row
 * channel ids not already in ChannelIdQueue.queued are appended to its queue. After LiveState is
 * marked loaded, load may select the launch channel; if nothing is tuned yet, it restores the
 * saved channel or falls back to the first favorite, premium or sports channel. The companion
 * normalizes titles and ranks quality tags.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import x2.performSuspending
import app.catalog.CatalogQuery2
import app.catalog.MixedFunction
import app.catalog.UiChannel
import app.launch.LaunchArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.regex.Pattern

class LiveHomeLoader(
    private val context: Context,
    private val favorites: MutableState<List<UiChannel>>,
    private val premium: MutableState<List<UiChannel>>,
    private val sports: MutableState<List<UiChannel>>,
    private val kids: MutableState<List<UiChannel>>,
    private val news: MutableState<List<UiChannel>>,
    private val cine: MutableState<List<UiChannel>>,
    private val esp: MutableState<List<UiChannel>>,
    private val mus: MutableState<List<UiChannel>>,
    private val faith: MutableState<List<UiChannel>>,
    private val allCount: MutableState<Int>,
    private val lastKey: MutableState<String?>,
    private val cachedList: MutableState<List<Pair<String, List<UiChannel>>>>,
    private val loadingFlag: MutableState<Boolean>,
    private val screenState: MutableState<ScreenState?>,
    private val busyFlag: MutableState<Boolean>,
    private val selectedKey: MutableState<String?>,
    private val pendingChannel: MutableState<Long?>,
    private val lastChannel: MutableState<UiChannel?>,
    private val ids: LongArray,
    private val flags: BooleanArray,
    private val player: ExoPlayer,
    private val scope: CoroutineScope,
    private val watched: MutableState<List<WatchedItem>>,
    private val recent: MutableState<List<UiChannel>>,
    private val trending: MutableState<List<UiChannel>>
) {
    suspend fun load() {
        val db = DatabaseProvider.getDatabase(context)
        val dao = db.getDao()

        // Both tasks run on fresh IO scopes that are not awaited and are not tied to scope, so
        // they proceed alongside the rest of load.
        CoroutineScope(Dispatchers.IO).launch(block = LiveDatabaseTask(context, dao, null))
        CoroutineScope(Dispatchers.IO).launch(block = LiveContextTask(context, null))
        // This runs before the signature below reads UiPrefs.state.value.
        UiPrefs.load(context)

        favorites.value = performSuspending(dao.__db, true, false, CatalogQuery2(30, 3)) as List<UiChannel>
        // Only the first entry of the selected codes is passed on here, while the signature and
        // grouping below use the full codes.
        val raw = RegionPrefs.selectedCodes(context).first()
        val df = k3.n_2.s(raw)
        val acc = mutableListOf<UiChannel>()
        for (panCode in df) {
            acc.addAll(dao.getByTag(panCode, 200))
        }
        // distinctBy keeps the first occurrence, so a channel returned for codes A and B appears
        // once, at A's position.
        premium.value = acc.distinctBy { element -> element.id }
        sports.value = dao.getByTag("SPORT", 200)
        kids.value = dao.getByTag("KIDS", 200)
        news.value = dao.getByTag("NEWS", 200)
        cine.value = dao.getByTag("CINE", 200)
        esp.value = dao.getByTag("ESP", 200)
        mus.value = dao.getByTag("MUS", 200)
        faith.value = dao.getByTag("FAITH", 200)
        allCount.value = performSuspending(dao.__db, true, false, MixedFunction(3)) as Int

        val tagRegex = Regex("\\b(8K|UHD|4K|FHD|HD|HEVC|LOW|SD)\\b", RegexOption.IGNORE_CASE)
        val codes = RegionPrefs.selectedCodes(context)
        // Signature of the inputs the grouped rows are built from
        val signature = codes.joinToString(",") + "|" + UiPrefs.state.value + "|" +
            CatalogSettings.selection.value + "|" + RegionPrefs.state.value
        // Reuse the cached rows while the signature is unchanged
        val groups: List<Pair<String, List<UiChannel>>> =
            if (signature == lastKey.value && cachedList.value.isNotEmpty()) {
                ArrayList(cachedList.value)
            } else {
                withContext(Dispatchers.Default, LiveGroupsTask(codes, context, dao, tagRegex, null))
            }
        // The signature is stored even when it is unchanged, because the next load compares
        // against it.
        lastKey.value = signature
        cachedList.value = groups

        val rowChannels = ArrayList<UiChannel>()
        for (group in groups) {
            rowChannels.addAll(group.second)
        }
        // Premium ids come before row ids, so they are queued first.
        val channelIds = (premium.value + rowChannels).map { it.id }
        // The set check and the deque append happen under the queue's monitor, so a concurrent
        // caller using the same lock cannot enqueue an id twice.
        synchronized(ChannelIdQueue.queue) {
            for (id in channelIds) {
                // add returns false for an id already in queued, so an id enters the deque at most
                // once while it stays in that set.
                if (ChannelIdQueue.queued.add(id)) {
                    ChannelIdQueue.queue.addLast(id)
                }
            }
        }

        AppLog.log(
            "live world premium=${premium.value.size} sports=${sports.value.size} kids=${kids.value.size}" +
                " news=${news.value.size} cine=${cine.value.size} esp=${esp.value.size} mus=${mus.value.size}" +
                " faith=${faith.value.size} favs=${favorites.value.size} all=${allCount.value}"
        )
        LiveState.loaded.value = true
        // The launch channel is selected only on a loading home screen with nothing busy, selected
        // or pending, and with launching not suppressed.
        if (loadingFlag.value && screenState.value is HomeState && !busyFlag.value &&
            selectedKey.value == null && pendingChannel.value == null && !LiveState.suppressLaunch.value
        ) {
            val launchId = LaunchArgs.channelId
            if (launchId != null) {
                selectedKey.value = LiveTvUi.channelKey(launchId)
            }
        }
        // If a channel is already tuned, load stops here and nothing below runs.
        if (lastChannel.value != null) return

        // The default of -1 marks a missing entry, and any id of 0 or below is treated as no saved
        // channel.
        val savedId = context.getSharedPreferences("ui", Context.MODE_PRIVATE).getLong("live.lastChannel", -1L)
        var channel: UiChannel? = if (savedId > 0L) dao.getById(savedId) else null
        // Fall back to the first favorite, premium or sports channel
        if (channel == null) {
            channel = favorites.value.firstOrNull()
                ?: premium.value.firstOrNull()
                ?: sports.value.firstOrNull()
        }
        if (channel != null) {
            // The rows are the first non-empty list among favorites, premium and sports, chosen
            // independently of the channel. For example, with no favorites, a restored channel is
            // tuned with the premium list as its rows.
            var rows = favorites.value
            if (rows.isEmpty()) {
                rows = premium.value
                if (rows.isEmpty()) {
                    rows = sports.value
                }
            }
            LiveTvUi.tuneChannel(
                ids, flags, player, context, scope, lastChannel, watched, recent, trending,
                pendingChannel, channel, rows
            )
        }
    }

    companion object {
        fun normalizeTitle(
            regex: Regex,
            input: String
        ): String {
            // substringAfter returns the whole input when there is no colon. For example, "UK: BBC
            // One HD" becomes "BBC One HD", then "BBC One  " once the tag regex removes HD, then
            // "bbc one" after non-alphanumeric runs collapse, trimming and lowercasing.
            val lower = regex.replace(input.substringAfter(':', input).trim(), " ")
            val pattern = Pattern.compile("[^A-Za-z0-9]+")
            val lower2 = pattern.matcher(lower).replaceAll(" ")
            return lower2.trim().lowercase(Locale.ROOT)
        }

        fun qualityRank(input: String): Int {
            // Flag 66 is CASE_INSENSITIVE plus UNICODE_CASE. Lower ranks are better, and the
            // checks run best-first, so "4K HD" ranks 0.
            val pattern = Pattern.compile("\\b(8K|UHD|4K)\\b", 66)
            if (pattern.matcher(input).find()) return 0
            val pattern2 = Pattern.compile("\\bFHD\\b", 66)
            if (pattern2.matcher(input).find()) return 1
            val pattern3 = Pattern.compile("\\bHD\\b", 66)
            if (pattern3.matcher(input).find()) return 2
            val pattern4 = Pattern.compile("\\b(LOW|SD)\\b", 66)
            // A title with no known tag ranks 3, between HD and LOW/SD; for example, "Movies FHD"
            // ranks 1.
            return if (pattern4.matcher(input).find()) 4 else 3
        }
    }
}
