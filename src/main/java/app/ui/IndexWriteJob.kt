/*
 * Writes one batch of titles over a single connection: TMDB details first, then browse_index rows
 * for titles with usable details, then search documents tied to a rowid.
 */
package app.ui

import androidx.room.PooledConnection

internal suspend fun writeBrowseIndex(
    connection: PooledConnection,
    rows: List<TitleRecord>,
    tmdbMap: HashMap<String, MovieDetails>
) {
    connection.usePrepared("INSERT OR REPLACE INTO tmdb_details\n                           (tmdbId, kind, title, year, releaseDate, originalLang, posterPath,\n                            backdropPath, overview, rating, runtimeMinutes, genres, directors, \"cast\")\n                           VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)") { statement ->
        bindTmdbDetails(statement, rows, tmdbMap)
    }

    val list = ArrayList<Pair<TitleRecord, MovieDetails>>(rows.size)
    val iterator = rows.iterator()
    for (e in iterator) {
        // Any kind other than "movie" is looked up as "tv", so kind "series" with tmdbId 42 uses
        // the key "tv|42".
        val kind = if (e.kind == "movie") "movie" else "tv"
        val tmdbDetail = tmdbMap[kind + "|" + e.tmdbId]
        if (tmdbDetail == null) continue
        // This value only filters rows. It is the subtitle, else "EN" if a description exists,
        // else the mapped TMDB original language. Rows with no language or a null TMDB title are
        // skipped.
        val subtitle = e.subtitle ?: if (e.description != null) "EN" else LanguageCodes.byOriginal[tmdbDetail.originalLang]
        if (subtitle == null || tmdbDetail.title == null) continue
        list.add(Pair(e, tmdbDetail))
    }
    connection.usePrepared("INSERT INTO browse_index\n                           (kind, lang, tmdbId, streamId, name, tmdbTitle, posterPath, backdropPath,\n                            rating, year, overview, releaseDate, genres, quality)\n                           VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)") { statement ->
        bindBrowseIndex(statement, list)
    }

    // This is read straight after the browse_index insert on the same connection, so it is the
    // rowid that insert produced last.
    val longValue = connection.usePrepared("SELECT last_insert_rowid()") { statement ->
        statement.step()
        statement.getLong(0)
    }
    connection.usePrepared("INSERT INTO search_docs(rowid, title, people) VALUES (?,?,?)") { statement ->
        bindSearchDocs(statement, longValue, list)
    }
}
