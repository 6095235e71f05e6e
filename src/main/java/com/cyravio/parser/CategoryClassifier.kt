/*
 * Turns a raw category name into a CategoryInfo. classify first strips a leading kids prefix, or
 * otherwise a language prefix, then strips a parenthesised two-letter tag, and uses what remains
 * as the display name. When neither step yields a tag, a keyword table is tried against the whole
 * trimmed name. The route and the kids and documentary flags are always tested on the trimmed
 * original, not on the stripped name.
 */
package com.cyravio.parser

object CategoryClassifier {

    /**
     * Matches a two-letter code with an optional region such as "EN-US" and an optional slash
     * suffix of two to four letters, followed by a dash or bar; group 1 keeps only the code and
     * region.
     */
    private val LANG_PREFIX = Regex("^\\s*([A-Za-z]{2}(?:-[A-Za-z]{2})?)(?:/[A-Za-z]{2,4})?\\s*[-|]\\s*")
    private val KIDS_PREFIX = Regex("(?i)^\\s*kids?\\s*-\\s*")

    /**
     * The first pattern that matches wins, so a name that mentions both English and German is
     * tagged EN.
     */
    private val WORD_LANGS = listOf(
        Regex("(?i)\\b(english)\\b") to "EN",
        Regex("(?i)\\b(german[y]?|deutsch\\w*)\\b") to "DE",
        Regex("(?i)\\b(french|france|français\\w*)\\b") to "FR",
        Regex("(?i)\\b(spanish|españa|español\\w*|castellano)\\b") to "ES",
        Regex("(?i)\\b(italian[o]?|italia)\\b") to "IT",
        Regex("(?i)\\b(dutch|nederland\\w*|videoland)\\b") to "NL",
        Regex("(?i)\\b(polish|polska|polski\\w*)\\b") to "PL",
        Regex("(?i)\\b(swedish|svensk\\w*|sverige)\\b") to "SV",
        Regex("(?i)\\b(danish|dansk\\w*)\\b") to "DA",
        Regex("(?i)\\b(norwegian|norsk\\w*|norge)\\b") to "NO",
        Regex("(?i)\\b(nordic|scandinavian)\\b") to "SC",
        Regex("(?i)\\b(greek|greece)\\b|[Ͱ-Ͽ]") to "GR",
        Regex("(?i)\\b(persian|iran(?:ian)?|farsi)\\b") to "IR",
        Regex("(?i)\\b(hindi|india[n]?|bollywood)\\b") to "IN",
        Regex("(?i)\\b(pakistan[i]?|urdu)\\b") to "PK",
        Regex("(?i)\\b(turkish|türk\\w*|turk\\w*)\\b") to "TR",
        Regex("(?i)\\b(albania[n]?|shqip\\w*)\\b") to "AL",
        Regex("(?i)\\b(russian|россия|русск\\w*)\\b|[Ѐ-ӿ]") to "RU",
        Regex("(?i)\\b(portuguese|portugu\\w*|brasil|brazil)\\b") to "PT",
        Regex("(?i)\\b(kurdish|kurdi)\\b") to "KU",
        Regex("(?i)\\b(arabic)\\b|[؀-ۿ]") to "AR"
    )

    private val ADULT = Regex("(?i)\\b(xxx|adults?( only)?|porn)\\b|\\b18\\+")
    private val SPORTS_EVENT =
        Regex("(?i)\\b(ufc|wwe|aew|wrestlemania|boxing|ppv|fights?|fight night)\\b")
    private val RELIGIOUS = Regex("(?i)\\b(quran|naat|islamic lectures?)\\b|القرآن")
    private val KIDS_COLLECTION = Regex("(?i)(motu patlu|chhota bheem|chacha bhatija|tom (&|and) jerry|mr\\.? bean)")
    private val KIDS_HINT = Regex("(?i)\\b(kids?|infantile|cartoon network|nickelodeon|kids animation)\\b")
    private val DOCUMENTARY = Regex("(?i)\\b(documentar\\w*|documentable|national geographic|animal planet|discovery|investigation discovery)\\b|وثائقي")

    fun classify(rawName: String): CategoryInfo {
        val trimmedName = rawName.trim()
        var name = trimmedName
        var isKids = false
        var langTag: String? = null

        // The kids prefix is checked first, and when it is present the language prefix is not
        // tried, so "Kids - EN | Cartoons" keeps "EN | Cartoons" as its name.
        val kidsPrefixMatch = KIDS_PREFIX.containsMatchIn(name)
        if (kidsPrefixMatch) {
            isKids = true
            name = KIDS_PREFIX.replaceFirst(name, "").trim()
        } else {
            LANG_PREFIX.find(name)?.let { m ->
                langTag = m.groupValues[1].uppercase()
                name = name.removeRange(m.range).trim()
            }
        }
        // A parenthesised two-letter tag such as "(EN)" overrides the prefix tag
        Regex("^\\(([A-Za-z]{2})\\)\\s*").find(name)?.let { m ->
            langTag = m.groupValues[1].uppercase()
            name = name.removeRange(m.range).trim()
        }
        // Word matching runs on the trimmed name before stripping, so keywords inside a removed
        // prefix still count.
        if (langTag == null) {
            for ((pattern, tag) in WORD_LANGS) {
                if (pattern.containsMatchIn(trimmedName)) {
                    langTag = tag
                    break
                }
            }
        }

        // The checks run in priority order. A kids collection route needs the kids prefix; a
        // collection title without that prefix only sets isKids below.
        val route = when {
            ADULT.containsMatchIn(trimmedName) -> CategoryRoute.ADULT
            SPORTS_EVENT.containsMatchIn(trimmedName) -> CategoryRoute.SPORTS_EVENT
            RELIGIOUS.containsMatchIn(trimmedName) -> CategoryRoute.RELIGIOUS
            isKids && KIDS_COLLECTION.containsMatchIn(trimmedName) -> CategoryRoute.KIDS_COLLECTION
            else -> CategoryRoute.STANDARD
        }

        // When stripping leaves nothing, as with the name "EN |", the trimmed original is shown
        // instead.
        val displayName = if (name.isEmpty()) trimmedName else name
        return CategoryInfo(
            rawName = trimmedName,
            displayName = displayName,
            langTag = langTag,
            route = route,
            isKids = isKids || KIDS_HINT.containsMatchIn(trimmedName) || KIDS_COLLECTION.containsMatchIn(trimmedName),
            isDocumentary = DOCUMENTARY.containsMatchIn(trimmedName)
        )
    }
}
