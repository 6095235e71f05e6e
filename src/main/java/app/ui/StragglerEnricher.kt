package app.ui

import com.cyravio.matcher.Matcher
import com.cyravio.parser.ContentKind
import com.cyravio.parser.PlaylistEntry
import app.catalog.BrowseIndexEntity
import app.catalog.MatchRecord
import app.catalog.SearchDocEntity
import app.catalog.StreamQueryDao
import app.catalog.TmdbDetailsEntity
import app.catalog.UnmatchedItem
import java.util.concurrent.atomic.AtomicInteger

/**
 * One straggler worker: pulls entries off the shared cursor and runs the full enrichment (match
 * + details fetch + browse index + search doc). The matcher is built without a network client.
 */
internal class StragglerEnricher(
    private val client: com.cyravio.matcher.TmdbClient,
    private val index: AtomicInteger,
    private val entries: List<Pair<UnmatchedItem, String>>,
    private val pipeline: StreamQueryDao,
    private val processedCount: AtomicInteger,
    private val failureCount: AtomicInteger,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope argument and runs enrich, so an instance can be passed wherever a suspend
     * block with a CoroutineScope receiver is expected.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = enrich()

    /**
     * Each worker builds its own matcher over the shared client.
     */
    private val matcher = Matcher(client)

    /**
     * Several workers may share the same index, entries and counters, and getAndIncrement gives
     * each claimed index to a single worker. The loop ends when the list is used up or the client
     * reports dead.
     */
    suspend fun enrich() {
        while (true) {
            val idx = index.getAndIncrement()
            if (idx >= entries.size) break
            // This is checked after claiming, so a worker that stops here leaves its claimed entry
            // unprocessed.
            if (client.dead) break
            val (item, kind) = entries[idx]
            try {
                val title = item.name
                // The raw name is used unchanged as the match fingerprint and in the browse and
                // search rows.
                val original = title
                // Any kind other than "movie" is matched as a series episode.
                val ck = if (kind == "movie") ContentKind.MOVIE else ContentKind.SERIES_EPISODE
                var outcome = matcher.match(PlaylistEntry(title, "", kind = ck))
                // client is dead → skip persisting; the loop head then stops
                if (client.dead) continue

                // rough year the entry was added, from its epoch-seconds timestamp
                val addedYear = item.addedAt?.let { (1970 + it / 31_556_952L).toInt() }
                // The veto applies only to a HIGH match whose title carried no year and whose TMDB
                // year is more than one year after the added year. For example, added 2015 and
                // TMDB 2018 gives 2018 > 2016, so it is vetoed. TMDB 2016 is kept.
                if (outcome.confidence == "HIGH" && outcome.extractedYear == null &&
                    addedYear != null && (outcome.tmdbYear ?: 0) > addedYear + 1) {
                    EnrichLog.log("era veto: '${original.take(40)}' -> ${outcome.tmdbTitle} (${outcome.tmdbYear}) vs added=$addedYear")
                    outcome = outcome.copy(confidence = "ERA_VETO")
                }
                // The match record is written for every outcome, including vetoed and
                // low-confidence ones.
                pipeline.upsertMatch(
                    listOf(
                        MatchRecord(
                            fingerprint = original, kind = kind,
                            cleanedTitle = outcome.cleanedTitle, extractedYear = outcome.extractedYear,
                            tmdbId = outcome.tmdbId, tmdbTitle = outcome.tmdbTitle,
                            tmdbYear = outcome.tmdbYear, score = outcome.score, confidence = outcome.confidence,
                        ),
                    ),
                )

                // A vetoed match no longer reads "HIGH", so it gets no details, browse row or
                // search doc.
                if (outcome.confidence == "HIGH" && outcome.tmdbId != null) {
                    val tmdbKind = if (kind == "movie") "movie" else "tv"
                    val d = client.details(tmdbKind, outcome.tmdbId!!)
                    // If details come back null, nothing more is stored and the entry is not
                    // counted as processed.
                    if (d != null) {
                        pipeline.upsertDetails(
                            listOf(
                                TmdbDetailsEntity(
                                    d.id, d.kind, d.title, d.year, d.releaseDate, d.originalLanguage, d.posterPath,
                                    d.backdropPath, d.overview, d.rating, d.runtimeMinutes,
                                    genres = d.genres.joinToString(", ").ifEmpty { null },
                                    directors = d.directors.joinToString(", ").ifEmpty { null },
                                    cast = d.cast.joinToString(", ").ifEmpty { null },
                                ),
                            ),
                        )
                        // Audio language wins. If there is no audio language but a subtitle
                        // language is set, "EN" is assumed. Otherwise the TMDB original language
                        // is mapped.
                        val itemLang = item.audioLang ?: if (item.subLang != null) "EN" else null
                        val lang = itemLang ?: LanguageCodes.byOriginalLanguage[d.originalLanguage]
                        // Browse and search rows need both a language and a poster. Without them,
                        // only the match and details rows are stored.
                        if (lang != null && d.posterPath != null) {
                            val rowId = pipeline.insertBrowse(
                                BrowseIndexEntity(
                                    kind = tmdbKind, lang = lang, tmdbId = d.id, catalogEntryId = item.id,
                                    rawName = original, tmdbTitle = d.title, posterPath = d.posterPath,
                                    backdropPath = d.backdropPath, rating = d.rating, year = d.year,
                                    overview = d.overview, releaseDate = d.releaseDate,
                                    genres = d.genres.joinToString(", ").ifEmpty { null },
                                    quality = item.quality, parentTmdbId = null,
                                ),
                            )
                            // The search doc points at the browse row through the returned row id,
                            // narrowed to Int.
                            pipeline.insertSearch(
                                SearchDocEntity(
                                    "${d.title ?: ""} $original",
                                    (d.cast + d.directors).joinToString(" "),
                                    rowId.toInt(),
                                ),
                            )
                        }
                        // This counts every HIGH match whose details were fetched, whether or not
                        // a browse row was written.
                        processedCount.incrementAndGet()
                    }
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown so the coroutine actually stops instead of being
                // counted as a failure.
                throw e
            } catch (e: Throwable) {
                // Other errors are counted and the loop moves on to the next entry. Only the first
                // five failures, across all workers sharing the counter, are logged.
                val n = failureCount.incrementAndGet()
                if (n <= 5) EnrichLog.log("straggler FAIL ${e::class.simpleName} ${e.message?.take(90)}")
            }
        }
    }
}
