package com.cyravio.matcher

import java.text.Normalizer
import java.util.Locale

object TitleCleaner {

    // Token da scartare dal titolo finale
    private val JUNK_TOKENS = setOf(
        "", "", "", "", "", "",
        "", "", "", "", "", "hevc", "", "", "", "", "", "", "", "",
        "", "", "web-dl", "webrip", "web", "bluray", "", "brrip", "bdrip", "", "hdrip",
        "", "camrip", "", "screener", "remux", "", "", "", "", "", "atmos", "", "",
        "5.1", "7.1", "multi", "multisub", "multi-sub", "dual", "dual-audio", "vostfr", "", "", "subbed",
        "dubbed", "esub", "esubs", "sub", "subs", "", "latino", "castellano", "", "", "", "", "",
        "", "", "", "extended", "remastered", "unrated", "uncut", "imax", "directors", "proper", "repack",
        // Lingue
        "hindi", "english", "french", "spanish", "arabic", "german",
        "italian", "portuguese", "turkish", "urdu", "punjabi", "tamil",
        "telugu", "malayalam", "korean", "japanese", "chinese", "mandarin",
        "cantonese", "russian", "polish", "dutch", "swedish", "norwegian",
        "danish", "greek", "hebrew", "thai", "vietnamese", "bengali",
        "gujarati", "marathi", "kannada", "assamese", "nepali", "sinhala", "", "", "",
        "", "dovi", "", "", "", "", "",
        // Network / promo tags
        "vip", "premium", "exclusive", "new", "top", "hot",
        "24/7", "finale", "", "",
        ""
    )

    // Sequenze composte da rimuovere a livello stringa
    private val COMPOUND_JUNK = Regex("")

    // Pre-prefix comuni da strippare
    private val LEADING_PREFIX = Regex("")

    // Prefissi maiuscoli che non sono codici lingua
    private val NON_LANG_PREFIXES = setOf(
        "", "", "", "", "", "",
        "", "", "XXX", "", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", ""
    )

    private val LANG_SUBDUB = Regex("")

    private val YEAR_REGEX = Regex("")

    private val BRACKETS = Regex("")
    private val SEPARATORS = Regex("")
    private val MULTI_SPACE = Regex("")
    private val TRAILING_PUNCT = Regex("")
    private val SPACED_PREFIX = Regex("")

    /**
     * Pulisce un titolo di release rimuovendo i token tecnici e preservando
     * il titolo vero e le informazioni utili (year, tag di lingua).
     *
     * @param raw stringa grezza del titolo
     * @return [CleanedTitle] con titolo pulito e metadati estratti
     */
    fun clean(raw: String): CleanedTitle {

        val normalized = SPACED_PREFIX.replace(raw) { mr ->
            "${mr.groupValues[1]}-${mr.groupValues[2]} - "
        }

        var cur = normalized
        val allTagTokens = mutableListOf<String>()
        // Extract langSub AND langDub separately:
        // - langSub = language tag accompanied by a SUBS/SUB word
        // - langDub = bare language tag or tag with the dub marker
        var langSub: String? = null
        var langDub: String? = null

        while (true) {
            val m = LEADING_PREFIX.find(cur) ?: break
            val tag = m.groupValues[1].ifEmpty { m.groupValues[2] }

            val tokens = tag.split(*charArrayOf()).map { it.uppercase() }

            // Extract valid language codes
            val langTags = tokens.filter { it.matches(Regex("")) && it !in NON_LANG_PREFIXES }
            allTagTokens += langTags

            val hasSubsWord = tokens.any { it == "SUBS" || it == "SUB" || it == "" }
            val hasDubMarker = tokens.any { it == "" }

            if (hasSubsWord && langTags.size >= 2) {
                // Multi-lang with SUBS: first = sub, second = dub (e.g. ITA.ENG.SUBS)
                if (langSub == null) langSub = langTags.first()
                if (langDub == null) langDub = langTags[1]
            } else if (hasSubsWord && langTags.isNotEmpty()) {
                // Single-lang with SUBS: sub-titled (e.g. ITA SUB, ITA SUBS)
                if (langSub == null) langSub = langTags.first()
            } else if (hasDubMarker && langTags.isNotEmpty()) {
                // Language tag with the dub marker
                if (langDub == null) langDub = langTags.first()
            } else if (langTags.isNotEmpty() && langSub == null && langDub == null) {
                // Bare language tag without SUBS: dub / primary language
                langDub = langTags.first()
            }
            val previous = cur
            cur = cur.removeRange(m.range)
            if (cur == previous) break  // infinite loop protection
            if (cur.isEmpty()) break
        }

        for (m in LANG_SUBDUB.findAll(cur)) {
            allTagTokens += m.groupValues[1]
        }
        // Remove ALL LANG_SUBDUB matches from string (don't reset allTagTokens)
        cur = LANG_SUBDUB.replace(cur, " ")

        // Strip compound junk prima dei separatori
        cur = COMPOUND_JUNK.replace(cur, " ")

        cur = SEPARATORS.replace(cur, " ")

        var embeddedTitle: String? = null

        // Extract embedded title before stripping brackets from string
        // Criteri: almeno 3 lettere dopo lo strip, e non composto da token junk
        for (m in BRACKETS.findAll(cur)) {
            val inner = m.value.trim('[', ']', '(', ')', '{', '}').trim()
            val letterCount = inner.count { it.isLetter() }
            val parts = inner.split(" ", "-", ",")
            val allJunk = parts.all { it.isBlank() || JUNK_TOKENS.contains(it.lowercase()) || it.matches(Regex("")) }
            if (embeddedTitle == null && letterCount >= 3 && !allJunk) {
                embeddedTitle = inner
            }
        }

        // Cattura l'anno e le parti prima e dopo di esso
        var year: Int? = null
        var beforeYear: String? = null
        var afterYear: String? = null
        val yearMatch = Regex("").find(cur)
        if (yearMatch != null) {
            year = yearMatch.groupValues[1].toInt()
            beforeYear = cur.substring(0, yearMatch.range.first)
            afterYear = cur.substring(yearMatch.range.last + 1)
        }

        cur = BRACKETS.replace(cur, " ")

        // Se non trovato, usa l'ultima occorrenza dell'anno che non sta all'inizio
        if (year == null) {
            val allYears = YEAR_REGEX.findAll(cur).toList()
            val candidateYear = allYears.lastOrNull { it.range.first > 0 }
            if (candidateYear != null) {
                year = candidateYear.groupValues[1].toInt()
                beforeYear = cur.substring(0, candidateYear.range.first)
                afterYear = cur.substring(candidateYear.range.last + 1)
                cur = cur.removeRange(candidateYear.range)
            }
        }

        // Strip trailing "FULL" / "FULL MOVIE" PRIMA di rimuovere i token junk
        cur = cur.replace(Regex("""(?i)[\s-]*\bfull(\s+movie)?[\s-]*$"""), "")

        // Strip singole parole junk
        cur = stripJunkTokens(cur)

        // Collassa spazi, rimuove punteggiatura di coda e trima
        cur = MULTI_SPACE.replace(cur, " ")
        cur = TRAILING_PUNCT.replace(cur, "")
        cur = cur.trim()

        // Senza titolo tra parentesi, prova il testo prima dell'anno se più corto del titolo
        if (embeddedTitle == null && beforeYear != null) {
            val before = beforeYear
                .replace(MULTI_SPACE, " ")
                .replace(TRAILING_PUNCT, "")
                .trim()
            if (before.length >= 3 && before.length < cur.length) {
                embeddedTitle = before
            }
        }

        // Prova a estrarre il titolo dopo l'anno (almeno 3 caratteri, con lettere, diverso dal titolo)
        var afterYearEmbedded: String? = null
        if (afterYear != null) {
            val afterClean = afterYear.replace(BRACKETS, " ")
            val afterStripped = stripJunkTokens(afterClean)
                .replace(MULTI_SPACE, " ")
                .replace(TRAILING_PUNCT, "")
                .trim()
            if (afterStripped.length >= 3 && afterStripped.any { it.isLetter() }
                && afterStripped != cur) {
                // Il titolo principale resta invariato
                afterYearEmbedded = afterStripped
            }
        }

        return CleanedTitle(
            cur,
            year,
            embeddedTitle,
            afterYearEmbedded,
            allTagTokens.distinct(),
            langDub,
            langSub
        )
    }

    private fun stripJunkTokens(s: String): String =
        s.split(*charArrayOf())
            .filter { token ->
                val t = token.lowercase()
                token.isNotBlank() && t.trim(':', ',', '-') !in JUNK_TOKENS
            }
            .joinToString(" ")

    /**
     * Normalizza un titolo per il matching: lowercase, decomposizione NFD,
     * mappatura di caratteri speciali e collasso degli spazi.
     */
    fun normalize(title: String): String {
        val lower = title.lowercase(Locale.ROOT)
        val decomposed = Normalizer.normalize(lower, Normalizer.Form.NFD)
        val noAccents = decomposed.replace(Regex(""), "")
        val mapped = noAccents.map { ch -> CHAR_FOLDS[ch] ?: ch.toString() }.joinToString("")
        val noAmp = mapped.replace(Regex(""), " and ")
        val noPunct = noAmp.replace(Regex(""), "")
        val collapsed = noPunct.replace(Regex(""), " ")
        return MULTI_SPACE.replace(collapsed, " ").trim()
    }

    private val CHAR_FOLDS = mapOf(
        'ı' to "", 'ø' to "", 'ł' to "",
        'đ' to "", 'ð' to "", 'þ' to "", 'ß' to "ss",
        'æ' to "", 'œ' to ""
    )

    /**
     * Strip a leading label prefix from the title.
     * Returns the inner title, or null if no prefix is detected.
     */
    fun stripLeadingLabel(title: String): String? {
        val m = Regex("").find(title) ?: return null
        return m.groupValues[1].trim()
    }
}
