/*
 * Holds shared settings for live events: keyword lists for sorting titles into sport and show
 * types, time windows in milliseconds, an Eastern-time timestamp parser, the last loaded events,
 * the region list and artwork paths. fetchEvents hands the work to LiveStreamSync on the IO
 * dispatcher. The properties after the loader comment give private values and helpers a second
 * name, returning the same objects. The cache is one volatile field, read and written through
 * cachedEvents.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.regex.Pattern

internal object EventCatalog {
    /**
     * Group 1 holds the text inside the parentheses, in the year-month-day hour:minute:second
     * shape that easternDateFormat below parses.
     */
    private val timestampPattern = Regex("""\((\d{4}-\d{2}-\d{2} \d{2}:\d{2}:\d{2})\)""")
    /**
     * Uses America/New_York with the US locale, so a parsed wall-clock time is read as Eastern
     * time whatever the device zone is.
     */
    private val easternDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).apply {
        timeZone = TimeZone.getTimeZone("America/New_York")
    }

    /**
     * 4 h is 14,400,000 ms, 15 min is 900,000 ms and 7 days is 604,800,000 ms. The final 1000L
     * makes each result a Long.
     */
    private val fourHoursMillis = 4 * 60 * 60 * 1000L
    private val fifteenMinutesMillis = 15 * 60 * 1000L
    private val oneWeekMillis = 7 * 24 * 60 * 60 * 1000L

    /**
     * Volatile makes a pair written on one thread visible to readers on other threads. The Pair
     * itself is immutable, so updates replace it whole.
     */
    @Volatile
    var cachedState: Pair<*, *>? = null

    /**
     * Compose state that starts at 0. Readers inside a composition recompose when it changes.
     */
    val defaultTheme = mutableStateOf(0)

    fun artworkUrl(type: String, title: String, bundled: Set<String>): String {
        // hashCode may be negative, but % 2 then yields 0 or -1, so the choice still splits by
        // parity. For example, "ab" hashes to 3105, which is odd, so it falls back to
        // event-generic-2.
        val fallback = if (title.hashCode() % 2 == 0) "event-generic-1" else "event-generic-2"
        // A numbered "$type-1" asset wins over a plain "$type" one. With type "nba" and both
        // bundled, the path ends in nba-1.jpg.
        val key = when {
            bundled.contains("$type-1") -> "$type-1"
            bundled.contains(type) -> type
            else -> fallback
        }
        return "file:///android_asset/eventart/$key.jpg"
    }

    val majorLeagues = listOf(
        "NFL", "NBA", "WNBA", "MLB", "NHL", "NCAAF", "COLLEGE FOOTBALL",
        "PREMIER LEAGUE", "CHAMPIONS LEAGUE", "EUROPA", "LA LIGA", "SERIE A", "BUNDESLIGA", "MLS", "COPA", "WORLD CUP",
        "UFC", "BELLATOR", "PFL", "BOXING", "WWE", "AEW", "F1", "GRAND PRIX", "NASCAR", "MOTOGP",
    )

    val streamingServices = listOf("ESPN+", "DAZN", "PEACOCK", "TSN", "SKY", "MAX PPV", "VIAPLAY", "SPORTSNET")

    val dateAbbreviations = listOf(
        "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun",
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec",
    )

    val boxingKeywords = listOf(
        "BOXING", "HEAVYWEIGHT", "TITLE FIGHT", "RING WALK", "FIGHT NIGHT",
    )

    private val mmaKeywords = listOf(
        "UFC", "MMA", "CAGE", "BELLATOR", "PFL", "ONE FC",
    )

    /**
     * Entries keep their spaces, so "RAW " needs a space after it and does not occur in
     * "RAWLINGS".
     */
    val wrestlingKeywords = listOf(
        "WWE", "AEW", "WRESTLING", "WRESTLEMANIA", "SMACKDOWN", "RAW ", "NXT",
    )

    val concertKeywords = listOf(
        "CONCERT", "TOUR", "FESTIVAL", "IN CONCERT", "LIVE MUSIC", "UNPLUGGED",
    )

    val awardsKeywords = listOf(
        "AWARDS", "OSCARS", "GRAMMY", "EMMYS", "GOLDEN GLOBE",
    )

    /**
     * " FC " likewise needs a space on each side.
     */
    val soccerKeywords = listOf(
        "PREMIER LEAGUE", "CHAMPIONS LEAGUE", "LA LIGA", "SERIE A", "BUNDESLIGA",
        "SOCCER", " FC ", "UNITED", "MADRID", "BARCELONA", "COPA", "MLS", "UEFA",
    )

    val footballKeywords = listOf(
        "NFL", "NCAAF", " BOWL", "PATRIOTS", "CHARGERS", "COWBOYS", "FOOTBALL",
    )

    val basketballKeywords = listOf("NBA", "WNBA", "NCAAB", "BASKETBALL")

    val hockeyKeywords = listOf("NHL", "HOCKEY")

    val baseballKeywords = listOf("MLB", "BASEBALL")

    val racingKeywords = listOf(
        "GRAND PRIX", "F1", "NASCAR", "MOTOGP", "RACING", "RALLY",
    )

    val cricketKeywords = listOf("CRICKET", " T20", "IPL ")

    /**
     * distinct keeps the first occurrence of each entry, so the defaults lead. For example,
     * resolved ["CA", "DE"] gives [US, UK, CA, DE].
     */
    fun getAvailableRegions(context: Context): List<String> {
        val defaultRegions = listOf("US", "UK", "CA")
        return (defaultRegions + CountryRegistry.resolveCountries(context)).distinct()
    }

    /**
     * Passes the IO coroutine scope to refresh and returns its result. It can only be called from
     * a coroutine.
     */
    suspend fun fetchEvents(context: Context) =
        withContext(Dispatchers.IO) { LiveStreamSync(context).refresh(this) }

    // Rejects titles with too few letters and bare PPV channel listings such as "XX: ... PPV" or "PPV 12".
    private fun isValidEventTitle(title: String): Boolean {
        // Only letters count, so "12 - 34 PPV", with three letters, fails.
        if (title.count { character -> character.isLetter() } < 6) return false
        val upper = title.uppercase(java.util.Locale.ROOT)
        // This test runs on the original title, so it needs two to four upper-case letters, then
        // ':' and whitespace. "UFC: Main Card PPV" is rejected, but a lower-case "ufc: " prefix is
        // not caught here.
        val genericPrefix = Pattern.compile("^[A-Z]{2,4}:\\s")
        if (genericPrefix.matcher(title).find() && upper.contains("PPV")
        ) return false
        // This runs on the upper-cased title, so "Fight Night ppv 3" ends in "PPV 3" and is
        // rejected.
        val realEvent = Pattern.compile("PPV\\s*\\d+$")
        return !realEvent.matcher(upper).find()
    }

    // The names the events loader (loadEvents) reads.

    /** The last loaded events and when they were loaded; cachedState holds them. */
    @Suppress("UNCHECKED_CAST")
    var cachedEvents: Pair<Long, List<LiveEvent>>?
        get() = cachedState as Pair<Long, List<LiveEvent>>?
        set(value) { cachedState = value }
    val liveWindowBeforeMs get() = fifteenMinutesMillis
    val liveWindowAfterMs get() = fourHoursMillis
    val upcomingHorizonMs get() = oneWeekMillis
    /**
     * Each getter returns the one private instance, so all callers share the same Regex and
     * SimpleDateFormat.
     */
    val timeRegex get() = timestampPattern
    val dateFormat get() = easternDateFormat
    val keywordsForTime get() = dateAbbreviations
    val octagonKeywords get() = mmaKeywords
    val singleFeedTitleKeywords get() = majorLeagues
    val singleFeedLabelKeywords get() = streamingServices
    /**
     * Returns the same list as getAvailableRegions, with the defaults first.
     */
    fun loadSources(context: Context) = getAvailableRegions(context)
    /**
     * Whether a part of a channel name can stand as an event's title: the events loader keeps the longest such
     * part as the event's title (and its grouping key), and takes the first other part with a ':' as the raw title.
     */
    fun isTimeText(text: String) = isValidEventTitle(text)
}

/**
 * Both names refer to the one object, so state such as cachedState is shared between them.
 */
internal typealias EventsRepository = EventCatalog
