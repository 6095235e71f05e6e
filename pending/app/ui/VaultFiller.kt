/*
 * Fetches details for titles still waiting on them and returns how many records got them. Movies
 * (up to limit) and series (up to limit / 2) are alternated, grouped, then packed into batches.
 * Each batch is fetched on the IO dispatcher, and matched records are handed to CurationRebuilder
 * with the detail map. In each TitleRecord, startTime carries the tmdb id and endTime the row id,
 * and every key built later reads startTime. Three failed batches in a row end the fill early.
 */
package app.ui

import android.content.Context
import app.catalog.StreamQueryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Dresses the local vault in the background and returns how many titles were dressed. */
internal class VaultFiller(private val repository: StreamQueryDao, private val limit: Int, private val context: Context) {
    suspend fun CoroutineScope.fill(): Int {
        // Returns 0 without querying the repository when LicenseManager reports it is not ready.
        if (!LicenseManager.isReady()) return 0
        // The second argument to pendingDress is 1 here and 2 for series. Besides the ids,
        // subtitle, description and rating carry the audio language, subtitle language and
        // quality.
        val pendingMovies = repository.pendingDress(limit, 1).map { TitleRecord(nameKey = it.name, kind = "movie", cleanedTitle = it.cleanedTitle, year = it.extractedYear, startTime = it.tmdbId, endTime = it.id, rawName = it.name, subtitle = it.audioLang, description = it.subLang, rating = it.quality) }
        // Integer division: a limit of 5 asks for 2 series, and a limit of 1 asks for none.
        val pendingSeries = repository.pendingDress(limit / 2, 2).map { TitleRecord(nameKey = it.name, kind = "series", cleanedTitle = it.cleanedTitle, year = it.extractedYear, startTime = it.tmdbId, endTime = it.id, rawName = it.name, subtitle = it.audioLang, description = it.subLang, rating = it.quality) }
        // Alternates starting with a movie, so movies [a, b, c] and series [x] give [a, x, b, c].
        val movies = pendingMovies.interleave(pendingSeries)
        if (movies.isEmpty()) return 0
        AppLogger.log("vault fill: pending movies=${pendingMovies.size} series=${pendingSeries.size}")
        // Measures the whole run for the final log line; it is separate from the records'
        // startTime field.
        val startTime = System.currentTimeMillis()
        // Group by type and tmdb id bucket (id % 1024), then pack those groups into batches of
        // at most 40 groups and 400 titles.
        val groups = movies.groupBy { "${if (it.kind == "movie") "m" else "t"}-${it.startTime % 1024}" }.values.toList()
        // A group is never split, so with groups of 300 and 150 titles the second opens a new
        // batch, since 300 + 150 > 400. A single group over 400 titles stays whole in one batch.
        val batches = buildList {
            var current = mutableListOf<TitleRecord>()
            var currentGroups = 0
            groups.forEach { group ->
                if (currentGroups >= 40 || current.size + group.size > 400) {
                    add(current)
                    current = mutableListOf()
                    currentGroups = 0
                }
                current.addAll(group)
                currentGroups++
            }
            if (current.isNotEmpty()) add(current)
        }
        var calls = 0; var saved = 0; var failedStreak = 0
        for (batchItems in batches) {
            // Records sharing a kind and tmdb id produce one key, so the fetch asks for each id
            // once.
            val keys = batchItems.map { (if (it.kind == "movie") "movie" else "tv") to it.startTime }.distinct()
            // A null result counts as a failed batch; its records are not dressed in this run.
            val details = withContext(Dispatchers.IO) { BouncerDetailsFetch(keys) }
            // Three failed batches in a row stop the whole fill.
            if (details == null) { if (++failedStreak >= 3) break; continue }
            // calls counts only batches whose fetch returned details.
            failedStreak = 0; calls++
            val detailMap = HashMap<String, DressInfo>(details.size)
            for (detail in details) {
                // The "kind|id" key must match the one built from each record below, so a detail
                // whose kind is not "movie" or "tv" never matches.
                detailMap["${detail.kind}|${detail.id}"] = DressInfo(
                    detail.title,
                    detail.overview,
                    detail.posterPath,
                    detail.backdropPath,
                    detail.releaseDate,
                    detail.rating,
                    detail.genres,
                    detail.runtime,
                    detail.cast,
                    detail.director,
                    detail.trailerKey,
                    detail.logoPath,
                )
            }
            // Records without a returned detail are left out and do not add to saved.
            val applied = batchItems.filter { rec -> detailMap.containsKey("${if (rec.kind == "movie") "movie" else "tv"}|${rec.startTime}") }
            // saved counts records, not distinct ids, so two records with one tmdb id add 2.
            if (applied.isNotEmpty()) { CurationRebuilder.refreshDatabase(context, applied, detailMap); saved += applied.size }
        }
        AppLogger.log("vault fill: pending=${movies.size} calls=$calls dressed=$saved ms=${System.currentTimeMillis() - startTime}")
        return saved
    }
    /**
     * Takes one item from each list in turn until both run out, then appends the longer list's
     * remainder in order.
     */
    private fun List<TitleRecord>.interleave(other: List<TitleRecord>): List<TitleRecord> = buildList {
        var i = 0; var j = 0
        while (i < this@interleave.size || j < other.size) {
            if (i < this@interleave.size) add(this@interleave[i++])
            if (j < other.size) add(other[j++])
        }
    }
}
