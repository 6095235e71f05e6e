/*
 * Indexes the logo packs stored on the device and provides the helpers that turn channel names
 * into comparable keys. init must run first, because it sets logoDir and builds the pack map that
 * packNames is derived from. The countries table maps region codes to pack directory names in
 * order of preference. normalizeName and the two regexes work on raw names. cache and counter are
 * shared state that start out empty and zero.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import java.io.File
import java.text.Normalizer

object LogoVault {
    val counter = mutableStateOf(0)
    @Volatile lateinit var logoDir: File
    /**
     * Maps each pack directory name to its logo names with ".png" removed. init replaces the whole
     * map and never mutates it in place.
     */
    @Volatile var logoPacks: Map<String, Set<String>> = emptyMap()
    /**
     * Pack names ordered shortest first. For example, packs "world-asia", "nordic" and "india"
     * become "india", "nordic", "world-asia".
     */
    @Volatile var packNames: List<String> = emptyList()

    /**
     * Each code maps to one or more pack names, and list order is the order of preference. Several
     * codes share a pack, for example SE, DK, NO and FI all map to "nordic". Not every key has two
     * letters, for example "AFR", "ASIA" and "EXYU".
     */
    val countries: Map<String, List<String>> = mapOf(
        "US" to listOf("united-states"), "UK" to listOf("united-kingdom"),
        "CA" to listOf("canada"), "AU" to listOf("australia"),
        "IE" to listOf("ireland"), "NZ" to listOf("new-zealand"),
        "ES" to listOf("spain"), "MX" to listOf("mexico"),
        "LA" to listOf("world-latin-america", "argentina"),
        "DE" to listOf("germany"), "AT" to listOf("austria"), "CH" to listOf("switzerland"), "FR" to listOf("france"), "BE" to listOf("belgium"), "IT" to listOf("italy"), "NL" to listOf("netherlands"), "PL" to listOf("poland"),
        "SE" to listOf("nordic"), "DK" to listOf("nordic"), "NO" to listOf("nordic"), "FI" to listOf("nordic"),
        "GR" to listOf("greece"), "TR" to listOf("turkey"), "RU" to listOf("russia"),
        "PT" to listOf("portugal"), "BR" to listOf("brazil"), "AR" to listOf("world-middle-east", "united-arab-emirates"),
        "IN" to listOf("india"), "PK" to listOf("pakistan"), "IR" to listOf("iran"),
        "AL" to listOf("albania"), "HR" to listOf("croatia"), "SR" to listOf("serbia"),
        "IL" to listOf("israel"), "PH" to listOf("philippines"), "AFR" to listOf("world-africa", "south-africa"),
        "ASIA" to listOf("world-asia"), "RO" to listOf("romania"), "BG" to listOf("bulgaria"),
        "CZ" to listOf("czech-republic"), "HU" to listOf("hungary"), "UA" to listOf("ukraine"),
        "HI" to listOf("india"),
        "TA" to listOf("india"),
        "TE" to listOf("india"),
        "ML" to listOf("india"),
        "KN" to listOf("india"),
        "PA" to listOf("india"),
        "MR" to listOf("india"),
        "BN" to listOf("india"),
        "GU" to listOf("india"),
        "PE" to listOf("world-latin-america", "argentina", "chile"),
        "CL" to listOf("chile", "world-latin-america"),
        "CR" to listOf("costa-rica", "world-latin-america"),
        "ARG" to listOf("argentina", "world-latin-america"),
        "CO" to listOf("world-latin-america", "argentina"),
        "EC" to listOf("world-latin-america", "argentina"),
        "GT" to listOf("world-latin-america", "mexico"),
        "HN" to listOf("world-latin-america", "mexico"),
        "NI" to listOf("world-latin-america", "mexico"),
        "PAN" to listOf("world-latin-america", "mexico"),
        "DO" to listOf("world-latin-america", "caribbean"),
        "UY" to listOf("world-latin-america", "argentina"),
        "VE" to listOf("world-latin-america", "argentina"),
        "SLV" to listOf("world-latin-america", "mexico"),
        "PRI" to listOf("world-latin-america", "caribbean", "united-states"),
        "BO" to listOf("world-latin-america", "argentina"),
        "CB" to listOf("caribbean", "world-latin-america"),
        "HT" to listOf("caribbean", "france"),
        "MY" to listOf("malaysia", "world-asia"),
        "SG" to listOf("singapore", "world-asia"),
        "MT" to listOf("malta"),
        "HK" to listOf("hong-kong", "world-asia"),
        "TW" to listOf("world-asia"),
        "AF" to listOf("world-asia", "iran"),
        "AZ" to listOf("azerbaijan"),
        "LT" to listOf("lithuania"),
        "LV" to listOf("world-europe"),
        "AM" to listOf("world-europe"),
        "ME" to listOf("serbia", "world-europe"),
        "KZ" to listOf("russia", "world-asia"),
        "GE" to listOf("world-europe"),
        "UZ" to listOf("world-asia"),
        "LU" to listOf("luxembourg", "france", "germany"),
        "SO" to listOf("world-africa"),
        "ET" to listOf("world-africa"),
        "ER" to listOf("world-africa"),
        "MU" to listOf("world-africa"),
        "NG" to listOf("world-africa"),
        "TZ" to listOf("world-africa"),
        "UG" to listOf("world-africa"),
        "SN" to listOf("world-africa", "france"),
        "PY" to listOf("world-latin-america", "argentina"),
        "AW" to listOf("caribbean", "world-latin-america"),
        "GH" to listOf("world-africa"),
        "KE" to listOf("world-africa"),
        "ZA" to listOf("south-africa", "world-africa"),
        "NP" to listOf("world-asia", "india"),
        "BD" to listOf("world-asia", "india"),
        "LK" to listOf("world-asia", "india"),
        "EG" to listOf("world-middle-east", "united-arab-emirates"),
        "SA" to listOf("world-middle-east", "united-arab-emirates"),
        "AE" to listOf("united-arab-emirates", "world-middle-east"),
        "LB" to listOf("lebanon", "world-middle-east"),
        "IQ" to listOf("world-middle-east"),
        "MA" to listOf("world-middle-east", "france"),
        "SY" to listOf("world-middle-east"),
        "JO" to listOf("world-middle-east"),
        "KW" to listOf("world-middle-east"),
        "QA" to listOf("world-middle-east"),
        "TUN" to listOf("world-middle-east", "france"),
        "DZ" to listOf("world-middle-east", "france"),
        "LY" to listOf("world-middle-east"),
        "SD" to listOf("world-middle-east"),
        "PS" to listOf("world-middle-east"),
        "BHR" to listOf("world-middle-east"),
        "OM" to listOf("world-middle-east"),
        "YE" to listOf("world-middle-east"),
        "JP" to listOf("world-asia"),
        "KR" to listOf("world-asia"),
        "CN" to listOf("world-asia"),
        "ID" to listOf("indonesia", "world-asia"),
        "TH" to listOf("world-asia"),
        "VN" to listOf("world-asia"),
        "IS" to listOf("nordic"),
        "CY" to listOf("greece"),
        "SK" to listOf("slovakia"),
        "SI" to listOf("slovenia"),
        "BA" to listOf("serbia"),
        "MK" to listOf("serbia"),
        "EXYU" to listOf("serbia", "croatia"),
        "KU" to listOf("world-middle-east", "turkey")
    )

    // Indexes every finished pack (marked by a ".ok" file) with the names of its PNG logos
    fun init(context: Context) {
        // Packs live under the app's private files directory in a folder named "logos".
        logoDir = File(context.filesDir, "logos")
        // listFiles returns null if the folder is missing or cannot be read, and then the map is
        // empty. A folder without ".ok" is skipped. A pack folder containing ".ok", "tv2.png" and
        // "notes.txt" yields {"tv2"}, and an unreadable one yields an empty set.
        logoPacks = logoDir.listFiles()?.filter { it.isDirectory && File(it, ".ok").exists() }?.associate { dir ->
            dir.name to (dir.list()?.filter { it.endsWith(".png") }
                ?.map { it.removeSuffix(".png") }?.toSet() ?: emptySet())
        } ?: emptyMap()
        // packNames is only filled while it is empty. A later init call with different packs
        // updates logoPacks but keeps the first order.
        if (packNames.isEmpty()) {
            // sortedBy is stable, so names of equal length keep the order in which listFiles
            // returned them.
            packNames = logoPacks.keys.sortedBy { it.length }
        }
        // A logo name that appears in several packs is counted once per pack.
        AppLogger.log("logo vault init: packs=${logoPacks.keys.joinToString(",")} logos=${logoPacks.values.sumOf { it.size }}")
    }

    // Strips accents, lowercases and keeps only ASCII letters and digits
    fun normalizeName(s: String): String {
        // NFD splits an accented letter into a base letter and a combining mark, and the regex
        // then removes the marks. The final filter drops spaces, punctuation and any non-ASCII
        // character that has no ASCII base, so "Télé 5!" becomes "tele5".
        return Normalizer.normalize(s, Normalizer.Form.NFD)
            .replace("\\p{M}+".toRegex(), "")
            .lowercase()
            .filter { it.isLetterOrDigit() && it.code < 128 }
    }

    /**
     * Keyed by string, holding a pair whose first part may be null. It starts empty, and nothing
     * in this object fills it.
     */
    val cache = HashMap<String, Pair<String?, String>>()

    /**
     * Anchored at the start of the name. It matches 2 to 5 letters or digits followed by ':', '|'
     * or '-', with optional surrounding spaces. "UK: BBC One" matches "UK: " and leaves "BBC One".
     */
    val prefixPattern = Regex("""^\s*[A-Za-z0-9]{2,5}\s*[:|\-]\s*""")
    /**
     * Case-insensitive, with three kinds of match: listed tags as whole words, any text in
     * parentheses or brackets, and any single character outside printable ASCII. The lazy ".*?"
     * makes "(a) x (b)" match two separate groups. "BBC One HD [UK]" matches "HD" and "[UK]", but
     * "HDTV" is left alone because no word boundary follows "HD".
     */
    val tagPattern = Regex("""(?i)\b(8K|UHD|4K|FHD|HD|SD|HEVC|H265|H264|LOW|RAW|BACKUP|VIP|PLUS|\(NA\)|\(EAST\)|\(WEST\)|EAST|WEST)\b|\(.*?\)|\[.*?\]|[^\x20-\x7E]""")
}
