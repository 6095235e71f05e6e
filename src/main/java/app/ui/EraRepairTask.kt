package app.ui

import dbpool.SqlDatabase

/**
 * Removes high-confidence movie matches that were made without an extracted
 * year and whose TMDB year is more than one year after the year the movie was
 * added, together with their browse and search entries, then logs how many.
 */
internal suspend fun repairEra(database: SqlDatabase) {
    // The purge set is fixed here before any delete, because the later deletes join on it and
    // removing match_records first would empty it. addedAt is read as Unix seconds. Example: added
    // in 2015, TMDB year 2017 is purged; 2016 is kept.
    database.execute("CREATE TEMP TABLE era_purge AS\n                                   SELECT m.nameKey AS nameKey, mv.streamId AS streamId, m.tmdbId AS tmdbId\n                                   FROM match_records m\n                                   JOIN movies mv ON mv.nameKey = m.nameKey\n                                   JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'\n                                   WHERE m.kind = 'movie' AND m.confidence = 'HIGH'\n                                     AND m.extractedYear IS NULL\n                                     AND mv.addedAt IS NOT NULL AND d.year IS NOT NULL\n                                     AND d.year > CAST(strftime('%Y', mv.addedAt, 'unixepoch') AS INTEGER) + 1", SqlArgs(6))
    // The count is taken before the deletes so the log reports the number of matches removed.
    val purged = (database.execute("SELECT COUNT(*) FROM era_purge", SqlArgs(7)) as Number).toLong()
    // search_docs goes first because its rowids are found through browse_index ids, which the next
    // step deletes.
    database.execute("DELETE FROM search_docs WHERE rowid IN\n                                   (SELECT b.id FROM browse_index b\n                                    JOIN era_purge p ON b.streamId = p.streamId AND b.tmdbId = p.tmdbId\n                                    WHERE b.kind = 'movie')", SqlArgs(8))
    database.execute("DELETE FROM browse_index WHERE id IN\n                                   (SELECT b.id FROM browse_index b\n                                    JOIN era_purge p ON b.streamId = p.streamId AND b.tmdbId = p.tmdbId\n                                    WHERE b.kind = 'movie')", SqlArgs(9))
    database.execute("DELETE FROM match_records WHERE kind = 'movie' AND nameKey IN (SELECT nameKey FROM era_purge)", SqlArgs(10))
    database.execute("DROP TABLE era_purge", SqlArgs(11))
    AppLogger.log("era repair purged=$purged yearless mismatches")
}
