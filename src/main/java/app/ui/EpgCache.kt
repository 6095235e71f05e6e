package app.ui

import android.content.Context
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.api.XtreamApi
import app.catalog.SiblingEpg
import app.catalog.StreamQueryDao
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Offset-corrected programs per EPG identity, cached on disk as TSV files,
 * plus now/next lookups per stream.
 */
internal object EpgCache {
    val programsByKey = HashMap<String, List<ProgramEntry>>()
    private val keysById = HashMap<Long, String>() // stream id -> programsByKey key

    /** Seconds subtracted from listing timestamps to match the panel's clock. */
    @Volatile private var calOffset = 0L

    /**
     * Bumped whenever the program index changes so observers of now/next
     * labels recompute.
     */
    val revision: MutableState<Int> = mutableStateOf(0)

    @Volatile private var loaded = false
    private val packKeys = HashSet<String>()
    private val packAliases = HashMap<String, String>() // alias -> pack key, "" when ambiguous

    /** Filler and qualifier words dropped when building a match key. */
    private val IGNORED_EPG_WORDS = setOf(
        "the", "channel", "network", "tv", "hd", "hdtv", "uhd", "4k", "fhd", "8k", "sd",
        "east", "west", "pacific", "us", "usa", "raw",
        "national", "feed", "stream", "streaming", "en", "espanol",
    )

    private val WEST_REGEX = Regex("(?i)\\b(west|pacific)\\b")

    /**
     * Compares a stream's simple data table with its short EPG and, when at least two
     * title matches agree within a minute, stores their start-time difference as the offset.
     */
    fun calibrate(repStreamId: Long): Boolean {
        return runCatching {
            val table = parseListings(fetchText(XtreamApi.actionUrl("get_simple_data_table") + "&stream_id=" + repStreamId))
            val shortEpg = parseListings(fetchText(XtreamApi.actionUrl("get_short_epg") + "&stream_id=" + repStreamId + "&limit=4"))
            if (table.isEmpty() || shortEpg.isEmpty()) {
                DebugLog.log("epg calibrate rep=$repStreamId skip dt=${table.size} se=${shortEpg.size}")
                // runCatching is inline, so this return exits calibrate directly with false.
                return false
            }
            val offsets = ArrayList<Long>()
            for (entry in shortEpg) {
                // For each short-EPG entry, take the same-titled table entry whose start is
                // nearest.
                val match = table.filter { it.title == entry.title }
                    .minByOrNull { abs(it.startTime - entry.startTime) }
                // The offset is the table start minus the short-EPG start. For example, 7200 and
                // 3600 give 3600.
                val offset = match?.let { it.startTime - entry.startTime }
                if (offset != null) offsets.add(offset)
            }
            if (offsets.size < 2) {
                DebugLog.log("epg calibrate rep=$repStreamId skip matches=${offsets.size}")
                return false
            }
            val first = offsets[0]
            // Every offset must be within 60 s of the first, and the first must be at most 14 h
            // (50400 s). For example, [3600, 3630] stores 3600, while [3600, 3700] is rejected.
            if (offsets.all { abs(it - first) <= 60L } && abs(first) <= 50400L) {
                calOffset = first
                DebugLog.log("epg calOffset=${first}s (rep=$repStreamId, ${offsets.size} agreeing pairs)")
                true
            } else {
                DebugLog.log("epg calibrate rep=$repStreamId DISAGREE $offsets")
                false
            }
        }.getOrElse { e ->
            DebugLog.log("epg calibrate rep=$repStreamId FAIL ${e.message?.take(60)}")
            // A failed fetch or JSON parse yields false and leaves calOffset unchanged.
            false
        }
    }

    /**
     * Resolves a channel title to a guide pack key: the normalized name is tried
     * before the match key, for the title's head and for the full title.
     */
    fun findPackKey(epgTitle: String?): String? {
        // The programsByKey lock also guards packKeys and packAliases, so all three are read
        // together.
        synchronized(programsByKey) {
            if (epgTitle.isNullOrBlank() || packKeys.isEmpty()) return null
            val head = epgTitle.substringBefore('|')
            // The title's head, cut at '|' and then at ':', is tried before the full title, so a
            // suffix after either separator does not block a match.
            val candidates = listOf(head.substringBefore(':').trim(), epgTitle)
            for (cand in candidates) {
                // An empty alias means two pack keys claimed that name. It is skipped, which falls
                // through to the match key and then to the next candidate.
                var match = packAliases[normalizeChannelName(cand)]?.takeIf { it.isNotEmpty() }
                    ?: packAliases[toMatchKey(cand)]?.takeIf { it.isNotEmpty() }
                    ?: continue
                // A west/pacific title prefers the pack's .west variant when there is one.
                val wantWest = "(?i)\\b(west|pacific)\\b".toRegex().containsMatchIn(epgTitle)
                // Aliases never point at .west keys, so a west title reaches one only through its
                // base key, and only when the pack has that variant.
                if (wantWest && "$match.west" in packKeys) match = "$match.west"
                return "pack:$match"
            }
        }
        return null
    }

    /** Parses listings and shifts them by the calibrated offset. */
    fun parsePrograms(json: String): ArrayList<ProgramEntry> {
        val listings = parseListings(json)
        // Start and end shift by the same amount, so durations are kept.
        return listings.mapTo(ArrayList(listings.size)) { p ->
            ProgramEntry(p.startTime - calOffset, p.endTime - calOffset, p.title)
        }
    }

    /** Writes the non-pack programs and the stream keys to the files directory. */
    fun saveToDisk(context: Context) {
        runCatching {
            val progs = StringBuilder()
            synchronized(programsByKey) {
                // Pack programs are left out here because loadFromDisk rebuilds them from
                // guide_pack.tsv.
                for ((key, list) in programsByKey.filterKeys { !it.startsWith("pack:") }) {
                    for (p in list) {
                        progs.append(key)
                        progs.append('\t')
                        progs.append(p.startTime)
                        progs.append('\t')
                        progs.append(p.endTime)
                        progs.append('\t')
                        // Tabs and newlines would break the one-line, four-field format that
                        // loadFromDisk splits on '\t'.
                        progs.append(p.title.replace('\t', ' ').replace('\n', ' '))
                        progs.append('\n')
                    }
                }
            }
            // writeText replaces the whole file on each save.
            File(context.filesDir, "epg_progs.tsv").writeText(progs.toString())
            val keys = StringBuilder()
            synchronized(keysById) {
                for ((streamId, key) in keysById) {
                    keys.append(streamId)
                    keys.append('\t')
                    keys.append(key)
                    keys.append('\n')
                }
            }
            File(context.filesDir, "epg_keys.tsv").writeText(keys.toString())
        }
    }

    /** Finds the same-named channel of another server, keeping west/pacific feeds apart. */
    suspend fun getProgramForIdentity(dao: StreamQueryDao, serverId: String, epgChannelId: String): SiblingEpg? {
        val matchKey = toMatchKey(epgChannelId.substringBefore(':'))
        if (matchKey.isBlank()) return null
        // The west/pacific flag must agree on both sides, so an east feed never pairs with a west
        // feed.
        val west = WEST_REGEX.containsMatchIn(epgChannelId)
        val row = dao.streamsForServer(serverId)
            .firstOrNull {
                toMatchKey(it.epgChannelId.substringBefore(':')) == matchKey &&
                    WEST_REGEX.containsMatchIn(it.epgChannelId) == west
            }
            ?: return null
        return SiblingEpg(row.streamId, row.epgChannelId)
    }

    /** Drops all guide pack programs, keys and aliases. */
    fun clearGuidePack() {
        synchronized(programsByKey) {
            programsByKey.keys.removeAll { it.startsWith("pack:") }
            packKeys.clear()
            packAliases.clear()
        }
        synchronized(keysById) {
            // Stream keys that point at pack programs are dropped too, so getProgram returns nulls
            // for those streams.
            keysById.entries.removeAll { it.value.startsWith("pack:") }
        }
        revision.value = revision.value + 1
    }

    private fun fetchText(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Timeouts are in milliseconds: 10 s to connect and 30 s per read.
        connection.connectTimeout = 10000
        connection.readTimeout = 30000
        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android) SampleApp")
        return connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
    }

    fun keyFor(streamId: Long): String? = synchronized(keysById) { keysById[streamId] }

    /** Loads the calibration offset and the cached TSV files once per process. */
    fun loadFromDisk(context: Context) {
        if (loaded) return
        loaded = true
        // Stored programs were already shifted when fetched, so this offset only applies to later
        // parses.
        calOffset = context.getSharedPreferences("epg", Context.MODE_PRIVATE).getLong("calOffset", 0L)
        runCatching {
            val keysFile = File(context.filesDir, "epg_keys.tsv")
            if (keysFile.exists()) {
                val keys = HashMap<Long, String>()
                keysFile.forEachLine(Charsets.UTF_8) { line ->
                    val parts = line.split('\t')
                    // Lines with fewer than two fields or a non-numeric stream id are skipped.
                    if (parts.size >= 2) parts[0].toLongOrNull()?.let { keys[it] = parts[1] }
                }
                synchronized(keysById) { keysById.putAll(keys) }
            }
            val progsFile = File(context.filesDir, "epg_progs.tsv")
            if (progsFile.exists()) {
                val progs = HashMap<String, ArrayList<ProgramEntry>>()
                progsFile.forEachLine(Charsets.UTF_8) { line ->
                    val parts = line.split('\t')
                    if (parts.size >= 4) {
                        val start = parts[1].toLongOrNull()
                        val end = parts[2].toLongOrNull()
                        if (start != null && end != null) {
                            progs.getOrPut(parts[0]) { ArrayList() }.add(ProgramEntry(start, end, parts[3]))
                        }
                    }
                }
                synchronized(programsByKey) {
                    // Sorting by start lets getProgram's firstOrNull find the earliest program.
                    for ((key, value) in progs) programsByKey[key] = value.sortedBy { it.startTime }
                }
                DebugLog.log("epg disk: ${progs.size} identities")
            }
            val packFile = File(context.filesDir, "guide_pack.tsv")
            if (packFile.exists()) {
                val count = ingestGuidePack(packFile.readText())
                DebugLog.log("guide pack disk: $count channels")
            }
            // This is bumped even when no file exists, so observers recompute once after a load.
            revision.value = revision.value + 1
        }
    }

    fun getProgram(streamId: Long): Pair<ProgramEntry?, ProgramEntry?> {
        val key = keyFor(streamId) ?: return Pair(null, null)
        val week = synchronized(programsByKey) { programsByKey[key] } ?: return Pair(null, null)
        val now = System.currentTimeMillis() / 1000
        // The interval is half-open: a program ending at 1200 is not current at 1200.
        val current = week.firstOrNull { now in it.startTime until it.endTime }
        // With no current program, next is the first one starting at or after now. For example,
        // current 900–1200 makes next the first program starting at 1200 or later.
        val next = week.firstOrNull { it.startTime >= (current?.endTime ?: now) }
        return Pair(current, next)
    }

    /**
     * Compact key for a channel name: lowercased, "(west)"-style suffixes and
     * non-alphanumerics removed, and a trailing quality tag dropped.
     */
    fun normalizeChannelName(name: String): String {
        var key = name.lowercase()
            .replace("\\((pacific|west|east)\\)".toRegex(), "")
            .replace("[^a-z0-9]+".toRegex(), "")
        for (suffix in listOf("hdtv", "hd", "uhd", "4k", "fhd", "8k", "sd")) {
            // A suffix is dropped only if at least three characters remain. "foohd" becomes "foo",
            // but "abhd" stays. "hdtv" is tried before "hd".
            if (key.endsWith(suffix) && key.length > suffix.length + 2) key = key.dropLast(suffix.length)
        }
        return key
    }

    /**
     * Single match key for an EPG identity string: each word normalized
     * (letters and digits only, lowercased), filler words dropped, and the rest
     * joined with no separator. Falls back to [normalizeChannelName] when no
     * word is left.
     */
    fun toMatchKey(epgChannelId: String): String {
        // Punctuation becomes a space, so "E!" and "E" both yield "e".
        val normalized = epgChannelId.lowercase().replace("[^a-z0-9 ]+".toRegex(), " ")
        val words = normalized.split("\\s+".toRegex()).filter { it.isNotEmpty() && !IGNORED_EPG_WORDS.contains(it) }
        val key = words.joinToString("")
        // This applies when every word was filler, as in "HD TV", which becomes "hdtv".
        if (key.isEmpty()) return normalizeChannelName(epgChannelId)
        return key
    }

    /** Replaces the guide pack with the TSV lines "name, start, end, title"; returns the channel count. */
    fun ingestGuidePack(text: String): Int {
        val pack = HashMap<String, ArrayList<ProgramEntry>>()
        for (line in text.lineSequence()) {
            val parts = line.split('\t')
            if (parts.size < 4) continue
            val start = parts[1].toLongOrNull() ?: continue
            val end = parts[2].toLongOrNull() ?: continue
            // Rows with an empty title are dropped, and their channel is only added if another row
            // has a title.
            if (parts[3].isNotEmpty()) {
                pack.getOrPut("pack:" + parts[0]) { ArrayList() }.add(ProgramEntry(start, end, parts[3]))
            }
        }
        // An empty or unparseable pack leaves the current pack in place.
        if (pack.isEmpty()) return 0
        synchronized(programsByKey) {
            programsByKey.keys.removeAll { it.startsWith("pack:") }
            for ((key, value) in pack) programsByKey[key] = value.sortedBy { it.startTime }
            packKeys.clear()
            packKeys.addAll(pack.keys.map { it.removePrefix("pack:") })
            rebuildPackAliases()
        }
        return pack.size
    }

    private fun parseListings(json: String): List<ProgramEntry> {
        val listings = ArrayList<ProgramEntry>()
        // A missing "epg_listings" array gives an empty list; malformed JSON throws to the caller.
        val jsonArray = JSONObject(json).optJSONArray("epg_listings") ?: return listings
        for (index in 0 until jsonArray.length()) {
            val item = jsonArray.getJSONObject(index)
            val start = item.optString("start_timestamp").toLongOrNull() ?: continue
            val stop = item.optString("stop_timestamp").toLongOrNull() ?: continue
            val decodedTitle = runCatching {
                val bytes = Base64.decode(item.optString("title"), Base64.DEFAULT)
                String(bytes, Charsets.UTF_8)
            }
            // An undecodable title becomes empty, and that entry is dropped.
            val title = decodedTitle.getOrDefault("").trim()
            if (title.isNotEmpty()) listings.add(ProgramEntry(start, stop, title))
        }
        return listings.sortedBy { it.startTime }
    }

    /** Maps name variants of every non-west pack key to it; a variant claimed by two keys maps to "". */
    private fun rebuildPackAliases() {
        packAliases.clear()
        for (key in packKeys) {
            // .west keys get no aliases of their own.
            if (key.endsWith(".west")) continue
            val aliases = HashSet<String>()
            aliases.add(key)
            aliases.add(toMatchKey(key))
            for (suffix in listOf("channel", "network", "tv")) {
                if (key.endsWith(suffix) && key.length > suffix.length + 2) aliases.add(key.dropLast(suffix.length))
            }
            // The length check leaves at least two characters after "the".
            if (key.startsWith("the") && key.length > 4) aliases.add(key.removePrefix("the"))
            if (key.contains("jr")) aliases.add(key.replace("jr", "junior"))
            for (alias in aliases) {
                // Once an alias is "", it stays "", because "" never equals a key.
                packAliases[alias] = if (packAliases[alias] != null && packAliases[alias] != key) "" else key
            }
        }
    }

    // The names that loadChannelEpg reads.
    val keyByChannel: HashMap<Long, String> get() = keysById
    val version: MutableState<Int> get() = revision

    fun matchKey(channelName: String?): String? = findPackKey(channelName)

    fun fetch(url: String): String = fetchText(url)

    /**
     * The first channel whose name matches [likePattern] other than one named [name], keeping
     * west/pacific feeds apart as getProgramForIdentity does.
     */
    suspend fun findSibling(dao: StreamQueryDao, likePattern: String, name: String): SiblingEpg? {
        val west = WEST_REGEX.containsMatchIn(name)
        val row = dao.siblingsByName(likePattern)
            .firstOrNull { it.name != name && WEST_REGEX.containsMatchIn(it.name) == west }
            ?: return null
        return SiblingEpg(row.streamId, row.epgChannelId)
    }

    suspend fun refreshEpg(context: Context, dao: StreamQueryDao) {
        withContext(Dispatchers.IO) {
            loadFromDisk(context)
            // The in-memory state, including freshly loaded data, is written back, so the files
            // are rewritten from memory.
            saveToDisk(context)
        }
    }
}
