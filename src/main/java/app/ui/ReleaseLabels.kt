/*
 * Turns stream names, titles and stream versions into display labels. parseReleaseInfo reads a
 * dash-separated prefix code and the raw title against the lookup tables and patterns below, and
 * packs Dolby as bit 1 and HDR as bit 2 of a flags value, the same bits that buildQualityTag and
 * QUALITY_ORDER read. assignVersionLabels groups versions by the tag from versionLabel plus
 * container extension, then orders each group with QUALITY_ORDER before numbering repeated quality
 * labels. backfillCopies runs a sync over the database writer connection once, guarded by a
 * preference flag.
 */
package app.ui

import android.content.Context
import app.db.Database
import androidx.room.useWriterConnection
import kotlin.jvm.internal.Ref
import app.catalog.UiVersion as VersionDetail
import app.ui2.TypefaceCreator
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Turns raw IPTV titles and stream versions into display labels.
 */
object ReleaseLabels {

    /**
     * The version's language tag, suffixed with its regional variant ("ES:latino") when that variant
     * belongs to the tag's language.
     */
    fun versionLabel(v: VersionDetail, s: String?): String? =
        TypefaceCreator.languageTag(v, s)?.let { tag ->
            v.variant?.takeIf { LANGUAGE_COUNTRIES[it] == tag }
                ?.let { "$tag:$it" }
                ?: tag
        }

    /**
     * Display name of a language tag such as "ES:latino" -> "<label> (Latino)"; "Original" when there is no tag.
     */
    fun formatTrackName(s: String?): String {
        if (s == null) return "Original"
        // With no colon the whole string is the code and lang is empty, so "FR" gives code "FR"
        // and "ES:latino" gives "ES" and "latino".
        val code = s.substringBefore(':')
        val lang = s.substringAfter(':', "")
        // A code missing from the map is shown as it stands; likewise an unknown variant is
        // printed raw on the next line.
        var label = TOP_TITLE_NARRATION_CODE_MAP[code] ?: code
        if (lang.isNotEmpty()) label += " (${COUNTRY_LABELS[lang] ?: lang})"
        return label
    }

    /**
     * Labels each version by stream id. Versions are grouped by language tag and format; within a group a
     * quality label shared by several versions gets "Version N", and an empty unique one becomes "Standard".
     */
    fun assignVersionLabels(versions: List<VersionDetail>, s: String?): HashMap<Long?, String> {
        val labels = HashMap<Long?, String>(versions.size * 2)
        // The key pairs the tag with the container extension, so the same language in two
        // containers is labelled separately; LinkedHashMap keeps groups in first-seen order.
        val byAxis = LinkedHashMap<Pair<String?, Any?>, MutableList<VersionDetail>>()
        for (v in versions) {
            val axisTag = versionLabel(v, s)
            byAxis.getOrPut(Pair(axisTag, v.containerExtension)) { mutableListOf() }.add(v)
        }
        for (group in byAxis.values) {
            // Sorting first means "Version N" numbering follows quality descending, then HDR, then
            // Dolby, then stream id.
            val ordered = group.sortedWith(QUALITY_ORDER)
            // First pass counts how many versions in the group share each quality tag; the second
            // pass needs these totals before it can decide whether to number.
            val qualityTotals = LinkedHashMap<String, Int>()
            for (v in ordered) {
                val qualityTag = buildQualityTag(v)
                qualityTotals[qualityTag] = (qualityTotals[qualityTag] ?: 0) + 1
            }
            val qualityCounts = HashMap<String, Int>()
            for (v in ordered) {
                var label = buildQualityTag(v)
                val trackId = v.streamId
                // A group tagged "HD", "HD", "4K" gives "HD · Version 1", "HD · Version 2" and
                // "4K"; two empty tags give "Version 1" and "Version 2", and a single empty tag
                // gives "Standard".
                if (qualityTotals[label] != 1) {
                    val n = (qualityCounts[label] ?: 0) + 1
                    qualityCounts[label] = n
                    label = if (label.isEmpty()) "Version $n" else "${label} · Version $n"
                } else if (label.isEmpty()) {
                    label = "Standard"
                }
                // A stream id appearing in two groups keeps the label from the later group.
                labels[trackId] = label
            }
        }
        return labels
    }

    /**
     * Reads the Dolby/HDR flags, language variant, streaming service and a short clean title from a stream's
     * [name] (prefix codes) and its raw title [s].
     */
    fun parseReleaseInfo(name: String, s: String?): Facts {
        val raw = s ?: ""

        // For "NF-HDR - Movie" group 1 is "NF-HDR", which splits into ["NF", "HDR"]; a name
        // without such a prefix yields no tags.
        val prefixCode = PREFIX_CODE_PATTERN.find(name, 0)?.groupValues?.get(1)
        val tags =
            prefixCode?.let { DASH_PATTERN.split(it, 0).map { token -> token.trim() } }
                .orEmpty()

        // Bit 1: Dolby, bit 2: HDR.
        var flags = 0
        // The superscript spellings must match exactly, while the plain word matches in any case.
        if (tags.contains("DO") || raw.contains("ᴰᴼᴸᴮʸ", ignoreCase = false) || raw.contains("ᴰᵒˡᵇʸ", ignoreCase = false) || raw.contains("DOLBY", ignoreCase = true)) {
            flags = flags or 1
        }
        // Unlike Dolby, plain "HDR" only matches in upper case.
        if (tags.contains("HDR") || raw.contains("ᴴᴰᴿ", ignoreCase = false) || raw.contains("HDR", ignoreCase = false)) {
            flags = flags or 2
        }

        val upper = raw.uppercase()
        // Prefix tags win; otherwise the first needle in list order that occurs in the title
        // decides, so a title containing both AMAZON and PRIME gives Amazon.
        val service =
            tags.firstNotNullOfOrNull { SERVICE_NAMES[it] }
                ?: SERVICE_TITLE_MATCHES.firstOrNull { (needle, _) -> upper.contains(needle, ignoreCase = false) }?.second

        // "LATINO | Title" gives "LATINO"; without a language prefix the first word of the
        // upper-cased title is tried instead.
        val rawCountry =
            LANG_PREFIX_PATTERN.find(raw, 0)?.groupValues?.get(1)?.uppercase()
                ?: upper.substringBefore(' ')

        // A prefix tag's variant takes precedence over one read from the title.
        var country = tags.firstNotNullOfOrNull { LANGUAGE_TAGS[it] }
        if (country == null) country = LANGUAGE_ALIASES[rawCountry]

        // At most three words of the printable-ASCII title, cut to 18 characters.
        val stripped = LANG_PREFIX_PATTERN.replace(raw, "")
        // Removes every run of characters outside space to tilde, so superscripts and accented
        // letters disappear before splitting.
        val asciiOnly = NON_ASCII_PATTERN.replace(stripped, "").trim()
        val words = WHITESPACE_PATTERN.split(asciiOnly, 0)
            .filter { it.isNotEmpty() }
        // "THE DARK KNIGHT RISES" becomes "The Dark Knight" (15 characters); a longer result is
        // cut at 18, and an empty one becomes null.
        val cleanTitle =
            words.take(3).joinToString(" ") { it.lowercase().replaceFirstChar(Char::titlecase) }.take(18)
                .takeIf { it.isNotEmpty() }

        return Facts(flags = flags, variant = country, brand = service, catword = cleanTitle)
    }

    private val PREFIX_CODE_PATTERN = Regex("^\\s*([A-Z0-9+]+(?:\\s?-\\s?[A-Z0-9+]+)*)\\s*-\\s*(?=\\S)")

    /**
     * A dash with at most one space on each side.
     */
    private val DASH_PATTERN = Regex("\\s?-\\s?")

    /**
     * Keyed by prefix-code tokens, checked before any title match.
     */
    private val SERVICE_NAMES: Map<String, String> = mapOf(
        "NF" to "Netflix",
        "AMZ" to "Amazon",
        "TOP" to "Top",
        "HBO" to "HBO Max",
        "DSN" to "Disney+",
        "D+" to "Disney+",
        "APL" to "Apple TV+",
        "PRM" to "Paramount+",
        "CR" to "Crunchyroll",
        "MRV" to "Marvel",
        "PCK" to "Peacock",
        "HULU" to "Hulu",
        "OSN+" to "OSN+",
        "UNV" to "Universal",
    )

    /**
     * Needles are upper case because they are searched in the upper-cased title; order matters
     * since the first hit wins.
     */
    private val SERVICE_TITLE_MATCHES: List<Pair<String, String>> =
        listOf(
            "NETFLIX" to "Netflix",
            "AMAZON" to "Amazon",
            "PRIME" to "Prime",
            "HBO" to "HBO Max",
            "DISNEY" to "Disney+",
            "APPLE" to "Apple TV+",
            "PARAMOUNT" to "Paramount+",
            "VIAPLAY" to "Viaplay",
            "OSN" to "OSN+",
            "UNIVERSAL" to "Universal",
            "CRUNCHYROLL" to "Crunchyroll",
            "IMDB TOP" to "IMDB Top 250",
            "VIDEOLAND" to "Videoland",
            "VOYO" to "Voyo",
            "JOYN" to "Joyn",
            "BLUTV" to "BluTV",
            "VIX" to "ViX",
            "TOP MOVIES" to "Top",
            "TOP KIDS" to "Top",
            "PLAY+" to "Play+",
            "MARVEL" to "Marvel",
        )

    /**
     * Two to six letters or digits, an optional "/xx" part, then "|", ":" or "-", as in "ES/LA -
     * Title".
     */
    private val LANG_PREFIX_PATTERN = Regex("^\\s*([A-Za-z0-9]{2,6}(?:/[A-Za-z0-9]{2,5})?)\\s*[|:\\-]\\s*")

    /**
     * Used only for prefix tags; title words go through LANGUAGE_ALIASES.
     */
    private val LANGUAGE_TAGS: Map<String, String> = mapOf("LA" to "latino", "MX" to "latino", "ES" to "castilian", "BR" to "brazil", "QC" to "quebec")

    /**
     * Keys are upper case to match the upper-cased rawCountry.
     */
    private val LANGUAGE_ALIASES: Map<String, String> = mapOf(
        "LATINO" to "latino",
        "LA" to "latino",
        "MX" to "latino",
        "ESPAÑA" to "castilian",
        "ESPANA" to "castilian",
        "ES" to "castilian",
        "BR" to "brazil",
        "BRASIL" to "brazil",
        "QUÉBEC" to "quebec",
        "QUEBEC" to "quebec",
        "QC" to "quebec",
    )

    // Language tag each regional variant belongs to.
    private val LANGUAGE_COUNTRIES: Map<String, String> = mapOf(
        "latino" to "ES",
        "castilian" to "ES",
        "brazil" to "PT",
        "quebec" to "FR",
    )

    private val COUNTRY_LABELS: Map<String, String> = mapOf(
        "latino" to "Latino",
        "castilian" to "Castilian",
        "brazil" to "Brazil",
        "quebec" to "Québec",
    )

    private val NON_ASCII_PATTERN = Regex("[^ -~]+")
    private val WHITESPACE_PATTERN = Regex("\\s+")

    /**
     * Higher quality first; false sorts before true, so HDR versions come before others, then
     * Dolby ones, then lower stream id.
     */
    internal val QUALITY_ORDER: Comparator<VersionDetail> =
        compareBy(
            { -it.quality },
            { (it.flags and 2) == 0 },
            { (it.flags and 1) == 0 },
            { it.streamId },
        )

    /** Quality, Dolby and HDR of a version joined with " · "; empty when it has none of them. */
    fun buildQualityTag(v: VersionDetail): String =
        buildList<String> {
            // Any quality other than 3, 2 or 0 adds no label.
            when (v.quality) { 3 -> "4K"; 2 -> "HD"; 0 -> "CAM"; else -> null }?.let { add(it) }
            if (v.flags and 1 != 0) add("Dolby")
            if (v.flags and 2 != 0) add("HDR")
        }.joinToString(" · ")

    /**
     * Fills the labels of the stored copies once; the "copies.filled" flag in the "ui" preferences marks it done.
     */
    suspend fun backfillCopies(ctx: Context) {
        // Mode 0 opens the preferences privately.
        val prefs = ctx.getSharedPreferences("ui", 0)
        // Once the flag is set, later calls return at once.
        if (prefs.getInt("copies.filled", 0) >= 1) return
        val t0 = System.currentTimeMillis()
        var filled = 0
        val db = DatabaseSnapshot.getDatabase(ctx)
        db.useWriterConnection { conn ->
            val written = Ref.IntRef()
            // written is handed to CatalogSync and its element is read afterwards as the number of
            // rows filled.
            with(CatalogSync(written)) { Database(conn).sync() }
            filled += written.element
        }
        // The flag is only written after the block returns, so a failing sync leaves it unset and
        // the backfill runs again on the next call.
        prefs.edit().putInt("copies.filled", 1).apply()
        AppLogger.log("copies backfill: rows=$filled ms=${System.currentTimeMillis() - t0}")
    }
}
