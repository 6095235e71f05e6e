package app.ui

import android.content.Context
import android.content.Intent
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Maps language/region codes and manages language-related utilities.
 */
internal object LanguageUtil {

    /** Maps various region/lang codes to normalized uppercase language codes. */
    @JvmField val aliasMap = mapOf(
        // English variants
        "US" to "EN", "USA" to "EN", "UK" to "EN", "GB" to "EN", "CA" to "EN", "AU" to "EN", "IE" to "EN", "NZ" to "EN",
        // Spanish variants
        "MX" to "ES", "LA" to "ES", "CR" to "ES",
        // German/French/etc.
        "AT" to "DE", "CH" to "DE",
        "BE" to "FR", "QC" to "FR",
        "SE" to "SV",
        "DK" to "DA",
        "BR" to "PT",
        "CY" to "GR",
        "JP" to "JA",
        "CN" to "ZH",
        "KR" to "KO",
        "PR" to "IR", "FA" to "IR",
        "HE" to "IL",
        "BD" to "BN",
        "UR" to "PK",
        "SOM" to "SO",
        // EX-YU variants
        "EXYU" to "EX", "HR" to "EX", "SR" to "EX", "BA" to "EX", "MK" to "EX", "SI" to "EX", "BS" to "EX"
    )

    /**
     * Entries are uppercase and Set lookups are case-sensitive, so a tag must be uppercased before
     * checking membership.
     */
    val ignoredTags: Set<String> = setOf(
        "NF", "AMZ", "ANM", "DOC", "UFC", "BOX", "ART", "PSG", "PSV", "PSO", "TED", "RE",
        "RDX", "ISO", "IIR", "HIT", "EQC", "BTS", "BI", "AC", "MV", "VP", "MT", "DWA", "UP", "UNV", "AJ", "AS",
        "SH", "AZ", "VI", "4K", "8K", "XXX", "AFR", "ASIA", "FB", "KID", "MSH", "SKY", "TOD", "VIU", "WIT",
        "SAM", "SAS", "SHE", "CD", "CSI", "DOG", "VU"
    )

    /** Regex patterns to detect language categories in category names. */
    val regionPatterns = listOf(
        Regex("(?i)\\bHINDI\\b") to "HI",
        Regex("(?i)\\bTAMIL\\b") to "TA",
        Regex("(?i)\\bTELUGU\\b") to "TE",
        Regex("(?i)\\bMALAYALAM\\b") to "ML",
        Regex("(?i)\\bKANNADA\\b") to "KN",
        Regex("(?i)\\bPUNJABI\\b") to "PA",
        Regex("(?i)\\bMARATHI\\b") to "MR",
        Regex("(?i)\\b(BENGALI|BANGLA)\\b") to "BN",
        Regex("(?i)\\bGUJARATI\\b") to "GU",
        Regex("(?i)\\b(INDIA|INDIAN|BOLLYWOOD)\\b") to "HI"
    )

    /**
     * Plain words matching regionPatterns, with BENGALI and BANGLA as separate entries. These
     * strings carry no word boundaries and no case flag.
     */
    val languageKeywords = listOf(
        "HINDI" to "HI",
        "TAMIL" to "TA",
        "TELUGU" to "TE",
        "MALAYALAM" to "ML",
        "KANNADA" to "KN",
        "PUNJABI" to "PA",
        "MARATHI" to "MR",
        "BENGALI" to "BN",
        "BANGLA" to "BN",
        "GUJARATI" to "GU",
        "INDIA" to "HI",
        "BOLLYWOOD" to "HI"
    )

    /**
     * Holds only the codes regionPatterns can return. HI appears once, although two patterns map
     * to it.
     */
    val languageNames = regionPatterns
        .map { it.second }
        .toSet()

    /**
     * Normalizes a language code or alias to a standard uppercase code.
     * Returns null if the input is null or blank.
     */
    fun normalizeLanguage(value: String?): String? {
        // Whitespace-only input is treated like null.
        val trimmed = value?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        // Locale.ROOT keeps the result the same on every device; locales such as Turkish would
        // otherwise uppercase 'i' differently.
        val uppercase = trimmed.uppercase(Locale.ROOT)
        // Unknown codes pass through uppercased, so " us " gives "EN" and "fr" gives "FR".
        return aliasMap[uppercase] ?: uppercase
    }

    /**
     * Matches a category name against regional patterns.
     * Returns the language code if found, null otherwise.
     */
    fun matchLanguageCategory(name: String): String? {
        // The first match wins, so the broad INDIA/BOLLYWOOD pattern applies only when no specific
        // language matches. \b requires whole words, so "HINDIFLIX" does not match.
        return regionPatterns.firstOrNull { it.first.containsMatchIn(name) }?.second
    }

    /**
     * commit() writes synchronously, so the flag is on disk before a later restartApp ends the
     * process and drops any pending apply().
     */
    @JvmStatic fun setLensRebuildFlag(context: Context) {
        context.getSharedPreferences("ui", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("lens.rebuild", true)
            .commit()
    }

    /**
     * apply() returns before the removal reaches disk.
     */
    fun clearLensRebuildFlag(context: Context) {
        context.getSharedPreferences("ui", Context.MODE_PRIVATE)
            .edit()
            .remove("lens.rebuild")
            .apply()
    }

    /** Relaunches the app's launch activity and ends the current process. */
    @JvmStatic fun restartApp(context: Context) {
        // A TV (leanback) launch intent is preferred; the regular launcher intent is the fallback.
        val intent = context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
        // NEW_TASK with CLEAR_TASK drops the existing task, so the activity starts fresh.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (intent != null) {
            context.startActivity(intent)
        }
        // The process exits even when no launch intent exists, in which case the app just closes.
        exitProcess(0)
    }
}
