/*
 * Fills the shared EpgCache for one stream. It returns early when a cached program covers the
 * current time, then reuses a name-matched listing for US or unknown-region channels, and
 * otherwise fetches the channel's table, falling back to a sibling channel's table when it is
 * empty. keyByChannel and programsByKey are each locked on their own, and version is bumped
 * whenever a new mapping or listing becomes visible.
 */
package app.ui

import app.catalog.StreamQueryDao
import app.media.ui.ServerConfig

// Loads the program listing of one channel unless a program airing now is already cached.
// When the channel's own listing is empty, a sibling channel with a similar name is tried.
internal suspend fun loadChannelEpg(streamId: Long, dao: StreamQueryDao) {
    // DAO, network and parse failures all end in onFailure and are only logged, never rethrown.
    runCatching {
        // Seconds, so program start and stop must be in seconds too.
        val now = System.currentTimeMillis() / 1000
        val cachedKey = EpgCache.keyFor(streamId)
        val cached = if (cachedKey != null) {
            synchronized(EpgCache.programsByKey) { EpgCache.programsByKey[cachedKey] }
        } else {
            null
        }
        if (cached != null && cached.isNotEmpty()) {
            for (program in cached) {
                // The window is half-open: start 100, stop 200 covers now 100 but not now 200, and
                // a hit ends the function without any fetch.
                if (now >= program.start && now < program.stop) return
            }
        }

        // A failed region lookup counts as unknown and takes the same path as US.
        val region = runCatching { dao.regionOf(streamId) }.getOrNull()
        if (region == null || region == "US") {
            val name = dao.epgNameOf(streamId) ?: dao.channelById(streamId)?.name
            val matchedKey = EpgCache.matchKey(name)
            if (matchedKey != null) {
                val matched = synchronized(EpgCache.programsByKey) { EpgCache.programsByKey[matchedKey] }
                if (matched != null) {
                    // Only the channel-to-key mapping is added; the matched listing is shared, not
                    // fetched.
                    synchronized(EpgCache.keyByChannel) { EpgCache.keyByChannel[streamId] = matchedKey }
                    EpgCache.version.value = EpgCache.version.value + 1
                    return
                }
            }
        }

        // Precedence is cached key, then a non-blank EPG channel id, then a synthetic key, so
        // stream 42 with neither gets "sid:42".
        var epgKey = EpgCache.keyFor(streamId)
            ?: dao.epgChannelIdOf(streamId)?.takeUnless { it.isBlank() }
            ?: "sid:$streamId"
        // Pack-covered channels get no fetch and no keyByChannel entry.
        if (epgKey.startsWith("pack:")) {
            DebugLog.log("epg chan $streamId pack-covered, no listing now -> blank")
            return
        }
        val tableUrl = ServerConfig.apiUrl(ServerConfig.baseUrl, ServerConfig.username, ServerConfig.password, "get_simple_data_table")
        var programs = EpgCache.parsePrograms(EpgCache.fetch("$tableUrl&stream_id=$streamId"))
        if (programs.isEmpty()) {
            val name = dao.channelById(streamId)?.name
            // Two significant words of the name, without prefix and quality/region tags, as a LIKE pattern.
            val pattern = name?.let { raw ->
                Regex("(?i)\\b(HD|FHD|UHD|4K|8K|SD|EAST|WEST|RAW)\\b").replace(raw.substringAfter(':'), " ")
                    .trim(' ', '#', '*', '|', '-')
                    .split(Regex("\\s+"))
                    .filter { it.length > 1 }
                    .take(2)
                    .joinToString("%")
            }
            // For "UK: Sky Sports Main Event FHD" the tag is dropped and the first two words give
            // the pattern "%Sky%Sports%".
            val sibling = if (pattern != null && !pattern.isBlank()) {
                EpgCache.findSibling(dao, "%$pattern%", name ?: "")
            } else {
                null
            }
            // A sibling that is the same stream is ignored, keeping the channel's own key.
            if (sibling != null && sibling.streamId != streamId) {
                epgKey = sibling.epgKey
                programs = EpgCache.parsePrograms(EpgCache.fetch("$tableUrl&stream_id=${sibling.streamId}"))
            }
        }

        // The key is recorded even when no programs were found.
        synchronized(EpgCache.keyByChannel) { EpgCache.keyByChannel[streamId] = epgKey }
        if (programs.isEmpty()) {
            DebugLog.log("epg chan $streamId EMPTY (sibling tried)")
            return@runCatching
        }
        synchronized(EpgCache.programsByKey) { EpgCache.programsByKey[epgKey] = programs }
        EpgCache.version.value++
    }.onFailure { e ->
        DebugLog.log("epg chan $streamId FAIL ${e.message?.take(60)}")
    }
}
