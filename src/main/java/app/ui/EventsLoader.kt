/*
 * Builds the event list from three sources in turn: an in-memory pair of timestamp and list kept
 * in EventsRepository.cachedEvents, then a tab-separated file in the app cache directory, then
 * live channels read from the database. On the database path, channel names are parsed into
 * ParsedEvent values, grouped by a normalized key, given a type and priority, filtered and sorted.
 * That result is stored back into memory and, when it is not empty, written to the file. The disk
 * reader and the database path apply the same EventsRepository time windows.
 */
package app.ui

import android.content.Context
import java.io.File

suspend fun loadEvents(appContext: Context): List<Event> {

    // The memory cache is reused while it is under 90,000 ms old. A list stored at time t is
    // returned up to t+89,999.
    EventsRepository.cachedEvents?.takeIf { cached ->
        System.currentTimeMillis() - cached.first < 90_000L
    }?.let { return it.second }

    // Any failure while reading or parsing yields null, which falls through to the database. Each
    // row must have at least six tab-separated fields: title, time text, start ms, type, priority
    // and feeds.
    val diskCached = try {
        val now = System.currentTimeMillis()
        val f = File(appContext.cacheDir, "events_cache.tsv").takeIf { it.exists() }
        val readLines = f?.readLines(Charsets.UTF_8)
        readLines?.mapNotNull { line ->
            val parts = line.split("\t")
            if (parts.size < 6) return@mapNotNull null

            val st = parts[2].toLongOrNull() ?: return@mapNotNull null

            // Rows whose start has passed by more than liveWindowAfterMs, or lies beyond
            // upcomingHorizonMs, are dropped. isLive is worked out again from the current clock
            // rather than read from the file.
            if (now > st + EventsRepository.liveWindowAfterMs || st > now + EventsRepository.upcomingHorizonMs) return@mapNotNull null
            Event(
                title = parts[0],
                timeText = parts[1].ifEmpty { null },
                startMs = st,
                isLive = now >= st - EventsRepository.liveWindowBeforeMs,
                type = parts[3],
                priority = parts[4].toIntOrNull() ?: 5,
                feeds = parts[5].split(",").mapNotNull {
                    // Feeds are stored as "id=label" entries. An entry with a non-numeric id is
                    // skipped, and a missing '=' gives an empty label. An event left with no feeds
                    // is discarded.
                    val cid = it.substringBefore("=").toLongOrNull() ?: return@mapNotNull null
                    ChannelRef(cid, it.substringAfter("=", ""))
                }
            ).takeIf { ev -> ev.feeds.isNotEmpty() }
        }
    } catch (_: Throwable) {
        null
    }
    // Only a non-empty disk result counts as a hit; a missing file or all-expired rows go to the
    // database. A hit also refreshes the memory timestamp.
    if (!diskCached.isNullOrEmpty()) {
        EventsRepository.cachedEvents = System.currentTimeMillis() to diskCached
        AppLog.log("events disk cache hit: ${diskCached.size}")
        return diskCached
    }

    val dao = DatabaseProvider.getDatabase(appContext).getDao()
    val catIds = dao.categoryIdsForPpv(EventsRepository.loadSources(appContext))
    // With no categories this returns early without updating either cache.
    if (catIds.isEmpty()) return emptyList()

    val lives = dao.liveChannelsByCategory(catIds)

    val buckets = LinkedHashMap<String, MutableList<Pair<ParsedEvent, Long>>>()
    for (raw in lives) {
        val u = raw.name.uppercase()

        // Names marked as ended or as having no event streaming are skipped.
        if (
            "NO EVENT STREAMING" in u ||
            u.startsWith("ENDED") ||
            "| ENDED" in u
        ) continue

        // The tokens "NEXT" and "LIVE", and any token containing "8K EXCLUSIVE", are removed. A
        // name left with no tokens is skipped.
        val parts = raw.name.split(*charArrayOf())
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .filterNot {
                val up = it.uppercase()
                up.contains("8K EXCLUSIVE") || up == "NEXT" || up == "LIVE"
            }
        if (parts.isEmpty()) continue
        val isLiveLabel = u.startsWith("LIVE")

        // A start time comes only from a timeRegex match parsed by dateFormat. A parse failure
        // leaves ms null rather than skipping the channel.
        val strict = EventsRepository.timeRegex.find(raw.name)
        val ms: Long? = strict?.let {
            try {
                EventsRepository.dateFormat.parse(it.groupValues[1])?.time
            } catch (_: Throwable) {
                null
            }
        }
        val normalizedParts = parts.map { EventsRepository.timeRegex.replace(it, "").trim(' ', '-', ':') }
        // The chosen token is the longest part that isTimeText accepts, after timeRegex matches
        // are removed and spaces, hyphens and colons are trimmed. A channel with no such part is
        // skipped.
        val timeToken = normalizedParts.filter { EventsRepository.isTimeText(it) }
            .maxByOrNull { it.length }
            ?: continue
        // The feed label is the first part that contains a colon and is not time text, or else the
        // text after the last '|'. It is cut to 28 characters.
        val rawEventTitle = (parts.firstOrNull { ':' in it && !EventsRepository.isTimeText(it) }
            ?: raw.name.substringAfterLast('|').trim()).take(28)
        val timeText = strict?.groupValues?.get(1)
            ?.substring(5, 16)
            ?.replace(' ', ' ')
            ?: parts.firstOrNull { part ->
                part != timeToken && part.any(Char::isDigit) &&
                        EventsRepository.keywordsForTime.any { keyword -> part.contains(keyword) }
            }

        // Grouping key: upper-case letters, digits and single spaces only
        val key = buildString {
            // Dropping punctuation makes near-identical names collide. For example, "Team A vs.
            // Team-B" becomes "TEAM A VS TEAMB".
            for (ch in timeToken.uppercase()) {
                if (ch.isLetterOrDigit() || ch == ' ') append(ch)
            }
        }.split(*charArrayOf()).filter { it.isNotBlank() }.joinToString(" ")

        val title = timeToken.replace(Regex(""), "")
            .replace(Regex(""), "")
            .replace(Regex(""), " ")
            .trim().split(" ")
            .joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }

        val parsed = ParsedEvent(
            key = key,
            title = title,
            timeText = timeText,
            startMs = ms,
            liveMarked = isLiveLabel,
            feedLabel = rawEventTitle
        )
        // LinkedHashMap keeps groups in first-seen order. Each entry pairs the parse with the
        // channel's stream id.
        buckets.getOrPut(parsed.key) { mutableListOf() }.add(parsed to raw.streamId)
    }

    val now = System.currentTimeMillis()
    // Only the group's first parse decides title, time and liveness; the other channels add only
    // feeds. An event with a start is live within [start − liveWindowBeforeMs, start +
    // liveWindowAfterMs]. Without a start, a name beginning with "LIVE" decides.
    val merged = buckets.values.mapNotNull { group ->
        val sample = group.first().first
        val isLiveNow = sample.startMs?.let {
            now >= it - EventsRepository.liveWindowBeforeMs && now <= it + EventsRepository.liveWindowAfterMs
        } ?: sample.liveMarked

        if (sample.startMs != null && now > sample.startMs + EventsRepository.liveWindowAfterMs) return@mapNotNull null
        if (sample.startMs != null && sample.startMs > now + EventsRepository.upcomingHorizonMs) return@mapNotNull null
        // An event with no start time is kept only while it counts as live.
        if (sample.startMs == null && !isLiveNow) return@mapNotNull null

        // Spaces are added at both ends so that space-bounded keywords also match at the ends of
        // the title. The first matching list wins in the order written, so a title matching both
        // cricket and soccer keywords becomes cricket.
        val paddedTitle = " ${sample.title.uppercase()} "
        val eventType = when {
            EventsRepository.cricketKeywords.any { paddedTitle.contains(it) } -> "cricket"
            EventsRepository.octagonKeywords.any { paddedTitle.contains(it) } -> "fight-octagon"
            EventsRepository.wrestlingKeywords.any { paddedTitle.contains(it) } -> "fight-wrestling"
            EventsRepository.boxingKeywords.any { paddedTitle.contains(it) } -> "fight-boxing"
            EventsRepository.concertKeywords.any { paddedTitle.contains(it) } -> "concert"
            EventsRepository.awardsKeywords.any { paddedTitle.contains(it) } -> "awards"
            EventsRepository.soccerKeywords.any { paddedTitle.contains(it) } -> "soccer"
            EventsRepository.footballKeywords.any { paddedTitle.contains(it) } -> "football"
            EventsRepository.basketballKeywords.any { paddedTitle.contains(it) } -> "basketball"
            EventsRepository.hockeyKeywords.any { paddedTitle.contains(it) } -> "hockey"
            EventsRepository.baseballKeywords.any { paddedTitle.contains(it) } -> "baseball"
            EventsRepository.racingKeywords.any { paddedTitle.contains(it) } -> "racing"
            else -> "sport-generic"
        }
        // Lower value sorts first
        val priority = when {
            eventType.startsWith("fight") -> 0
            // This branch comes before the general soccer branch, so league matches get 1 and
            // other soccer gets 3.
            eventType == "soccer" &&
                    listOf("PREMIER LEAGUE", "CHAMPIONS LEAGUE").any { sample.title.uppercase().contains(it) } -> 1
            eventType == "football" || eventType == "basketball" -> 2
            eventType == "soccer" -> 3
            eventType == "concert" || eventType == "awards" -> 4
            else -> 5
        }
        Event(
            title = sample.title,
            timeText = sample.timeText,
            startMs = sample.startMs,
            isLive = isLiveNow,
            type = eventType,
            priority = priority,
            feeds = group.map { (parsed, cid) -> ChannelRef(cid, parsed.feedLabel) }
        )
    }

    // Single-feed events are kept only when the title or a feed label matches a keyword
    val filtered = merged.filter { event ->
        event.feeds.size >= 2 ||
                " ${event.title.uppercase()} ".let { padded ->
                    EventsRepository.singleFeedTitleKeywords.any { padded.contains(it) }
                } ||
                event.feeds.joinToString(" ") { it.label }.let { labels ->
                    EventsRepository.singleFeedLabelKeywords.any { labels.contains(it) }
                }
    }

    // Events are compared by time text as plain strings, with null treated as empty so it sorts
    // first. Ties are broken by priority, then by title.
    val final = filtered.sortedWith(
        compareBy<Event> { it.timeText ?: "" }
            .thenComparingInt { it.priority }
            .thenBy { it.title }
    )
    // An empty result is cached in memory too, so it is reused for up to 90 seconds.
    EventsRepository.cachedEvents = System.currentTimeMillis() to final
    if (final.isNotEmpty()) runCatching {
        val f = File(appContext.cacheDir, "events_cache.tsv")
        // Only events with a start time are written, because the disk reader rejects rows without
        // a numeric start. runCatching swallows write errors.
        f.writeText(final.filter { it.startMs != null }.joinToString("\n") { it.title + "\t" + (it.timeText ?: "") + "\t" + it.startMs + "\t" + it.type + "\t" + it.priority + "\t" + it.feeds.joinToString(",") { ch -> ch.id.toString() + "=" + ch.label } })
    }
    return final
}
