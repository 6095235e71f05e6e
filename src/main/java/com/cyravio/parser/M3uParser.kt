package com.cyravio.parser

/**
 * M3U playlist parser.
 *
 * Understands both classic M3U and extended M3U (#EXTINF) with the tvg-* and
 * group-title attributes. Also reads the non-standard #EXTGRP:<group> line
 * as a category fallback for entries that do not carry a group-title attribute.
 *
 * Classification: when a URL contains an Xtream /movie/, /series/ or /live/
 * path segment, the URL path is authoritative. Otherwise the category name
 * (group-title, or #EXTGRP as fallback) is classified, "24/7 …" entries stay live,
 * and the title and container extension are used as last-resort hints.
 */
object M3uParser {

    /**
     * Tags apply to the next URL line. A second #EXTINF before that URL replaces the first, and a
     * URL with no #EXTINF gets a title taken from its last path segment.
     */
    fun parse(text: String): List<PlaylistEntry> {
        val entries = mutableListOf<PlaylistEntry>()
        var pendingInfo: String? = null
        var pendingGroup: String? = null

        text.lineSequence().forEach { raw ->
            val line = raw.trim()
            when {
                line.isEmpty() -> Unit
                line == "#EXTM3U" || line.startsWith("#EXTM3U ") -> Unit
                line.startsWith("#EXTINF", ignoreCase = true) -> pendingInfo = line
                line.startsWith("#EXTGRP:", ignoreCase = true) ->
                    pendingGroup = line.substringAfter(":", line).trim().ifEmpty { null }
                line.startsWith("#") -> Unit // other tags
                else -> {
                    entries += buildEntry(pendingInfo, pendingGroup, line)
                    // Pending tags are cleared after each URL so they never carry over to the next
                    // entry.
                    pendingInfo = null
                    pendingGroup = null
                }
            }
        }
        return entries
    }

    private val ATTR_REGEX = Regex("""([\w-]+)="([^"]*)"""")

    private val VOD_EXTENSIONS = setOf("mp4", "mkv", "avi", "mov", "wmv", "flv", "webm")

    private fun buildEntry(extInf: String?, groupFromTag: String?, url: String): PlaylistEntry {
        if (extInf == null) {
            return PlaylistEntry(
                rawTitle = url.substringAfterLast('/'),
                url = url,
                kind = classify(url, null, null),
            )
        }

        val attrs = mutableMapOf<String, String>()
        // Attribute names are lowercased, and a repeated name keeps its last value.
        ATTR_REGEX.findAll(extInf).forEach { m ->
            attrs[m.groupValues[1].lowercase()] = m.groupValues[2]
        }

        // The display title is everything after the first comma once the attributes are removed.
        val rawTitle = extInf.replace(ATTR_REGEX, "").substringAfter(",", "").trim()

        fun attr(vararg names: String): String? =
            names.firstNotNullOfOrNull { attrs[it]?.takeIf { v -> v.isNotEmpty() } }

        val groupTitle = attr("group-title") ?: groupFromTag

        return PlaylistEntry(
            rawTitle = rawTitle.ifEmpty { attrs["tvg-name"] ?: url.substringAfterLast('/') },
            url = url,
            groupTitle = groupTitle,
            tvgId = attr("tvg-id"),
            tvgName = attr("tvg-name"),
            tvgLogo = attr("tvg-logo"),
            kind = classify(url, groupTitle, rawTitle),
        )
    }

    /** Classifies a stream as LIVE / MOVIE / SERIES_EPISODE using URL, group and title. */
    internal fun classify(url: String, groupTitle: String?, title: String?): ContentKind {
        val lowerUrl = url.lowercase()

        // Authoritative: Xtream path segments.
        when {
            // Checked in this order, so a URL with both /movie/ and /live/ counts as a movie.
            lowerUrl.contains("/movie/") -> return ContentKind.MOVIE
            lowerUrl.contains("/series/") -> return ContentKind.SERIES_EPISODE
            lowerUrl.contains("/live/") -> return ContentKind.LIVE
        }

        val group = groupTitle?.lowercase().orEmpty()
        val is247 = group.contains("24/7") || title?.contains("24/7") == true

        // Category/group keywords are authoritative for grouped VOD playlists.
        // Keep 24/7 channels live even when the provider labels them "TV Shows".
        if (!is247) {
            if (Patterns.SERIES_GROUP.matcher(group).find()) return ContentKind.SERIES_EPISODE
            if (Patterns.MOVIE_GROUP.matcher(group).find()) return ContentKind.MOVIE
        }

        // A parseable SxxExx in the title is a strong series signal.
        if (title != null && EpisodeParser.parse(title) != null) return ContentKind.SERIES_EPISODE

        // Container hint: known VOD extensions imply a movie file.
        val extension = lowerUrl.substringAfterLast('.', "").takeWhile { it.isLetterOrDigit() }
        // A 24/7 entry stays live even when it points at a VOD file.
        if (extension in VOD_EXTENSIONS) return if (is247) ContentKind.LIVE else ContentKind.MOVIE

        return ContentKind.LIVE
    }

    private object Patterns {
        /**
         * Word boundaries make "show" or "shows" match but not "showcase".
         */
        val SERIES_GROUP = java.util.regex.Pattern.compile("\\bseries\\b|\\bshows?\\b")
        val MOVIE_GROUP = java.util.regex.Pattern.compile("\\bmovies?\\b|\\bvod\\b|\\bfilms?\\b|\\bcinema\\b")
    }
}
