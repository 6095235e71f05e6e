/*
 * parse tries each pattern in list order and returns the first match that passes the range checks.
 * It splits the text around that match into a show title and an episode title, and returns null
 * when no match qualifies.
 */
package com.cyravio.parser

object EpisodeParser {

    data class Pattern(val regex: Regex, val hasSeason: Boolean)

    private val patterns = listOf(
        Pattern(Regex("(?i)\\bS(\\d{1,2})\\s*[\\s._-]?\\s*E[Pp]?\\.?\\s*(\\d{1,3})\\b"), true),
        Pattern(Regex("(?i)\\b(\\d{1,2})\\s*x\\s*(\\d{2,3})\\b"), true),
        Pattern(Regex("(?i)\\b(?:Season|Saison|Temporada)\\s*(\\d{1,2})\\s*[\\s._-]*\\s*(?:Episode|Episodio|Ep|E)\\.?\\s*(\\d{1,3})\\b"), true),
        Pattern(Regex("(?i)\\b(?:Episode|Ep|E)\\.?\\s*(\\d{1,4})\\b"), false)
    )

    fun parse(rawTitle: String): EpisodeInfo? {
        for (p in patterns) {
            val m = p.regex.find(rawTitle) ?: continue
            val season = if (p.hasSeason) m.groupValues[1].toInt() else null
            val episode = if (p.hasSeason) m.groupValues[2].toInt() else m.groupValues[1].toInt()
            val year = episode
            // Episode numbers in 1900..2099 are treated as years, and the next pattern is tried,
            // so "Show E2015" yields null.
            if (year in 1900..2099) continue
            if (year > 3000) continue  // too high for episode
            if (season != null && (season > 60 || episode > 300)) continue
            val before = rawTitle.substring(0, m.range.first).trim(' ', '-', '.', '_', ':', ',')
            val after = rawTitle.substring(m.range.last + 1).trim(' ', '-', '.', '_', ':', ',')
            // An episode-only match needs a show title in front of it
            if (before.isEmpty() && !p.hasSeason) continue
            // With a season, the title may follow the marker: "S01E02 Pilot" gives the show title
            // "Pilot" and no episode title.
            val showTitle = before.ifEmpty { after }
            val epTitle = when {
                before.isNotEmpty() && after.isNotEmpty() -> after
                else -> null
            }
            return EpisodeInfo(showTitle, season, episode, epTitle)
        }
        return null
    }
}
