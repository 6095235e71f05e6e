/*
 * Resolves playlist entries to TMDB movie or TV results and keeps each outcome in a cache. match
 * derives a show title for episodes, cleans it with TitleCleaner and builds a key from kind,
 * normalized title and year; only on a cache miss does it call searchAndScore, which queries tmdb
 * for several title variants and keeps the best-scoring result. The cache is loaded from cachePath
 * once, at construction, and is written back only when saveCache is called.
 */
package com.cyravio.matcher

import com.cyravio.parser.ContentKind
import com.cyravio.parser.EpisodeParser
import com.cyravio.parser.PlaylistEntry
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.path.createDirectories
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class Matcher(private val tmdb: TmdbClient, private val cachePath: Path? = null) {

    private val json = Json { configureJson(this) }
    /**
     * Must stay declared below json, because loadCache reads json while the object is being
     * constructed.
     */
    private val cache: ConcurrentHashMap<String, MatchOutcome> = loadCache()

    /**
     * A null path, a missing file, or content that fails to read or decode all give an empty
     * cache, so a bad cache file never stops construction.
     */
    private fun loadCache(): ConcurrentHashMap<String, MatchOutcome> {
        val cachePath = cachePath ?: return ConcurrentHashMap()
        if (!Files.exists(cachePath)) return ConcurrentHashMap()
        return try {
            ConcurrentHashMap(json.decodeFromString<Map<String, MatchOutcome>>(cachePath.toFile().readText()))
        } catch (e: Exception) {
            ConcurrentHashMap()
        }
    }

    @Synchronized
    @Throws(IOException::class)
    fun saveCache() {
        cachePath ?: return
        cachePath.parent?.createDirectories()
        cachePath.toFile().writeText(json.encodeToString(cache.toMap()))
    }

    /**
     * Takes the better similarity against title and originalTitle, adds a year bonus and up to
     * 0.02 for popularity, and caps the sum at 1.0; e.g. 0.80 + 0.08 (same year) + 0.01
     * (popularity 50) = 0.89.
     */
    private fun scoreResult(query: String, year: Int?, candidate: TmdbResult): Double {
        fun n(s: String) = TitleCleaner.normalize(s)
        val ns = maxOf(sim(query, n(candidate.title)), sim(query, n(candidate.originalTitle)))
        if (year != null && candidate.year != null) {
            val diff = kotlin.math.abs(year - candidate.year)
            // An exact year gains 0.08 and one year off gains 0.03, while any larger gap costs
            // 0.10.
            val yb = when (diff) { 0 -> 0.08; 1 -> 0.03; else -> -0.10 }
            return minOf(ns + yb + 0.02 * minOf(candidate.popularity, 100.0) / 100.0, 1.0)
        }
        return minOf(ns + 0.02 * minOf(candidate.popularity, 100.0) / 100.0, 1.0)
    }

    /**
     * Returns the higher of a direct comparison and a comparison of the split-and-sorted forms,
     * with the latter docked 0.02.
     */
    private fun sim(a: String, b: String): Double {
        val ja = Similarity.jaroWinkler(a, b)
        val aWords = a.split(*charArrayOf()).sorted().joinToString(" ")
        val bWords = b.split(*charArrayOf()).sorted().joinToString(" ")
        val jaw = Similarity.jaroWinkler(aWords, bWords) - 0.02
        return maxOf(ja, jaw)
    }

    /**
     * Keeps the raw and cleaned titles, year and kind, but sets none of the TMDB fields.
     */
    private fun unmatched(entry: PlaylistEntry, ct: CleanedTitle) = MatchOutcome(
        rawTitle = entry.rawTitle,
        cleanedTitle = ct.title,
        extractedYear = ct.year,
        kind = if (entry.kind == ContentKind.SERIES_EPISODE) "series" else "movie"
    )

    @Throws(UnsupportedEncodingException::class, InterruptedException::class)
    private fun searchAndScore(entry: PlaylistEntry, ct: CleanedTitle, isEp: Boolean): MatchOutcome {
        if (ct.title.isBlank()) return unmatched(entry, ct)

        val noSymCandidate = ct.title.replace(Regex(""), "").let { s ->
            if (s == ct.title || s.length < 3) null else s
        }
        val acrCandidate = ct.title.replace(Regex(""), "").let { s ->
            if (s == ct.title || s.length < 3) null else s
        }
        // Variants that come back null drop out, so the search below only tries titles that exist.
        val candidates = listOf(
            ct.title, ct.altTitle, ct.postYearTitle,
            TitleCleaner.stripLeadingLabel(ct.title),
            noSymCandidate, acrCandidate,
        ).filterNotNull()

        var best: TmdbResult? = null
        var bestScore = 0.0
        var isExact = false
        for (q in candidates) {
            // Searches with the year first and retries without it only when that search returns
            // nothing and a year was known.
            var results = if (isEp) tmdb.searchTv(q, ct.year) else tmdb.searchMovie(q, ct.year)
            if (results.isEmpty() && ct.year != null)
                results = if (isEp) tmdb.searchTv(q) else tmdb.searchMovie(q)
            val nq = TitleCleaner.normalize(q)
            // Only the first ten results are scored, and isExact always describes the current best
            // result.
            for (r in results.take(10)) {
                val s = scoreResult(nq, ct.year, r)
                if (s > bestScore) {
                    bestScore = s; best = r
                    val nt = TitleCleaner.normalize(r.title)
                    val no = TitleCleaner.normalize(r.originalTitle)
                    isExact = nq == nt || nq == no
                }
            }
            // A score of 0.85 is good enough to skip the remaining variants and their requests.
            if (bestScore >= 0.85) break
        }

        val b = best ?: return unmatched(entry, ct)
        // e.g. 0.89 gives HIGH only if the normalized query equals a normalized TMDB title;
        // otherwise it gives MEDIUM.
        val conf = when {
            bestScore >= 0.85 && isExact -> MatchConfidence.HIGH
            bestScore >= 0.65 -> MatchConfidence.MEDIUM
            else -> MatchConfidence.UNMATCHED
        }
        // Truncates to three decimals, so 0.8937 becomes 893 and then 0.893.
        val roundedScore = (bestScore * 1000).toInt() / 1000.0
        return MatchOutcome(
            rawTitle = entry.rawTitle,
            cleanedTitle = ct.title,
            extractedYear = ct.year,
            kind = if (isEp) "series" else "movie",
            tmdbId = if (conf != MatchConfidence.UNMATCHED) b.id else null,
            tmdbTitle = b.title,
            tmdbYear = b.year,
            score = roundedScore,
            confidence = conf.name
        )
    }

    @Throws(UnsupportedEncodingException::class, InterruptedException::class)
    fun match(entry: PlaylistEntry): MatchOutcome {
        val showTitle = when {
            entry.kind == ContentKind.SERIES_EPISODE ->
                EpisodeParser.parse(entry.rawTitle)?.showTitle ?: entry.rawTitle
            else -> entry.rawTitle
        }
        val ct = TitleCleaner.clean(showTitle)
        // If the title normalizes to nothing, the key falls back to the lowercased cleaned title.
        val cacheKey = "${if (entry.kind == ContentKind.SERIES_EPISODE) "" else "movie"}|" +
                "${TitleCleaner.normalize(ct.title).ifEmpty { ct.title.lowercase() }}|${ct.year ?: ""}"

        // Entries that share a key share a result, so a cache hit swaps in this entry's own
        // rawTitle.
        cache[cacheKey]?.let { return it.copy(rawTitle = entry.rawTitle) }
        val result = searchAndScore(entry, ct, entry.kind == ContentKind.SERIES_EPISODE)
        // Unmatched outcomes are cached as well, so repeated titles never query TMDB again.
        cache[cacheKey] = result
        return result
    }

    companion object {
        /** The settings of this client's Json reader. */
        fun configureJson(builder: JsonBuilder) {
            // ignoreUnknownKeys lets a cache file that has extra fields still decode.
            builder.prettyPrint = false; builder.ignoreUnknownKeys = true
        }
    }
}
