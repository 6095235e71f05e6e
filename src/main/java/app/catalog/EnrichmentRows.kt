package app.catalog

/**
 * A match record under the straggler enrichment's names: [fingerprint] is the raw name the record is keyed by
 * (MatchRecordEntity.nameKey).
 */
fun MatchRecord(
    fingerprint: String, kind: String, cleanedTitle: String, extractedYear: Int?, tmdbId: Long?, tmdbTitle: String?,
    tmdbYear: Int?, score: Double, confidence: String,
) = MatchRecordEntity(fingerprint, kind, cleanedTitle, extractedYear, tmdbId, tmdbTitle, tmdbYear, score, confidence)

/**
 * A browse row as the straggler enrichment writes it: [catalogEntryId] is the catalogue stream's id and [rawName] its
 * name. The id is given on insert (0 inserts as NULL), the brand is tagged later (BrandIndexSync fills rows whose
 * brand is NULL), and a browse row of a title has no parent title.
 */
fun BrowseIndexEntity(
    kind: String, lang: String, tmdbId: Long, catalogEntryId: Long, rawName: String, tmdbTitle: String?,
    posterPath: String?, backdropPath: String?, rating: Double?, year: Int?, overview: String?, releaseDate: String?,
    genres: String?, quality: Int, @Suppress("UNUSED_PARAMETER") parentTmdbId: Nothing?,
) = BrowseIndexEntity(
    id = 0, kind = kind, lang = lang, tmdbId = tmdbId, streamId = catalogEntryId, name = rawName, tmdbTitle = tmdbTitle,
    posterPath = posterPath, backdropPath = backdropPath, rating = rating, year = year, overview = overview,
    releaseDate = releaseDate, genres = genres, quality = quality, brand = null,
)

/** A search document of [title] and [people], linked to the browse row [rowid]. */
fun SearchDocEntity(title: String, people: String?, rowid: Int) = SearchDocEntity(rowid, title, people)
