package app.catalog

import androidx.sqlite.SQLiteStatement

/** Binds catalog entities to their INSERT statements; [variant] selects the table. */
class EntityInsertAdapter(val variant: Int) : androidx.room.EntityInsertAdapter<Any>() {
    /**
     * Each index must match the position of its column in the SQL that createQuery() returns for
     * the same variant.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any) {
        // Every branch casts entity with as. An entity of the wrong class for this variant throws
        // ClassCastException before any value is bound.
        when (variant) {
            0 -> {
                val e = entity as HeroShelfEntity
                statement.bindText(1, e.kind)
                statement.bindText(2, e.lang)
                // Int fields such as rank, year and season are widened to Long before binding. No
                // value changes, because every Int fits in a Long.
                statement.bindLong(3, e.rank.toLong())
                statement.bindLong(4, e.streamId)
                statement.bindText(5, e.name)
                val tmdbTitle = e.tmdbTitle
                // In each nullable field, both branches must use the same index, here 6. Null goes
                // through bindNull, and a present value goes through bindText, bindDouble or bindLong.
                if (tmdbTitle == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, tmdbTitle)
                }
                val posterPath = e.posterPath
                if (posterPath == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, posterPath)
                }
                val backdropPath = e.backdropPath
                if (backdropPath == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, backdropPath)
                }
                val rating = e.rating
                if (rating == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, rating)
                }
                val year = e.year
                if (year == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, year.toLong())
                }
                val overview = e.overview
                if (overview == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, overview)
                }
                val releaseDate = e.releaseDate
                if (releaseDate == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, releaseDate)
                }
            }
            1 -> {
                val e = entity as CategoryEntity
                statement.bindText(1, e.type)
                statement.bindText(2, e.categoryId)
                statement.bindText(3, e.rawName)
                statement.bindText(4, e.displayName)
                val langTag = e.langTag
                if (langTag == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, langTag)
                }
                statement.bindText(6, e.route)
                // Booleans are stored as 1 or 0. For example, isKids = true binds 1 at position 7,
                // and false binds 0.
                statement.bindLong(7, if (e.isKids) 1 else 0)
                statement.bindLong(8, if (e.isDocumentary) 1 else 0)
                statement.bindLong(9, if (e.hidden) 1 else 0)
                statement.bindLong(10, e.sortOrder.toLong())
                val country = e.country
                if (country == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, country)
                }
            }
            2 -> {
                val e = entity as LiveFeaturedEntity
                statement.bindText(1, e.country)
                statement.bindLong(2, e.rank.toLong())
                statement.bindLong(3, e.streamId)
                statement.bindText(4, e.network)
                statement.bindText(5, e.grp)
                // id is bound last because it is the last column in the SQL for this variant.
                // There it passes through nullif(?, 0), so the default id of 0 is stored as NULL
                // rather than as 0.
                statement.bindLong(6, e.id)
            }
            3 -> {
                val e = entity as BrowseIndexEntity
                // id goes through nullif(?, 0) in the SQL, so an id of 0 is stored as NULL. Any
                // other id is written as given, and OR REPLACE then overwrites a row that
                // conflicts with it.
                statement.bindLong(1, e.id)
                statement.bindText(2, e.kind)
                statement.bindText(3, e.lang)
                statement.bindLong(4, e.tmdbId)
                statement.bindLong(5, e.streamId)
                statement.bindText(6, e.name)
                val tmdbTitle = e.tmdbTitle
                if (tmdbTitle == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, tmdbTitle)
                }
                val posterPath = e.posterPath
                if (posterPath == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, posterPath)
                }
                val backdropPath = e.backdropPath
                if (backdropPath == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, backdropPath)
                }
                val rating = e.rating
                if (rating == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, rating)
                }
                val year = e.year
                if (year == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, year.toLong())
                }
                val overview = e.overview
                if (overview == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, overview)
                }
                val releaseDate = e.releaseDate
                if (releaseDate == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, releaseDate)
                }
                val genres = e.genres
                if (genres == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, genres)
                }
                // quality is bound unconditionally at position 15, between the nullable genres and
                // brand.
                statement.bindLong(15, e.quality.toLong())
                val brand = e.brand
                if (brand == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, brand)
                }
            }
            4 -> {
                val e = entity as SearchDocEntity
                // rowid!! throws NullPointerException when rowid is null, so a search doc must
                // have its rowid set before insert. The value goes into the explicit rowid column,
                // and re-inserting the same rowid replaces that row.
                statement.bindLong(1, e.rowid!!.toLong())
                statement.bindText(2, e.title)
                val people = e.people
                if (people == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, people)
                }
            }
            5 -> {
                val e = entity as WatchHistoryEntity
                statement.bindText(1, e.itemKey)
                statement.bindText(2, e.kind)
                val seriesId = e.seriesId
                if (seriesId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, seriesId)
                }
                statement.bindLong(4, e.positionMs)
                statement.bindLong(5, e.durationMs)
                // finished is stored as 1 or 0 at position 6.
                statement.bindLong(6, if (e.finished) 1 else 0)
                statement.bindLong(7, e.watchedAt)
            }
            6 -> {
                val e = entity as EpisodeEntity
                statement.bindText(1, e.episodeId)
                statement.bindLong(2, e.seriesId)
                statement.bindLong(3, e.season.toLong())
                statement.bindLong(4, e.episode.toLong())
                val title = e.title
                if (title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, title)
                }
                val containerExtension = e.containerExtension
                if (containerExtension == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, containerExtension)
                }
                val still = e.still
                if (still == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, still)
                }
                val overview = e.overview
                if (overview == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, overview)
                }
                val airDate = e.airDate
                if (airDate == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, airDate)
                }
                val runtimeMin = e.runtimeMin
                if (runtimeMin == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, runtimeMin.toLong())
                }
                val rating = e.rating
                if (rating == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindDouble(11, rating)
                }
                val tmdbName = e.tmdbName
                if (tmdbName == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, tmdbName)
                }
            }
            7 -> {
                val e = entity as ListEntryEntity
                statement.bindText(1, e.itemKey)
                statement.bindText(2, e.kind)
                statement.bindText(3, e.list)
                statement.bindLong(4, e.addedAt)
            }
            8 -> {
                val e = entity as MatchRecordEntity
                statement.bindText(1, e.nameKey)
                statement.bindText(2, e.kind)
                statement.bindText(3, e.cleanedTitle)
                val extractedYear = e.extractedYear
                if (extractedYear == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, extractedYear.toLong())
                }
                val tmdbId = e.tmdbId
                if (tmdbId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, tmdbId)
                }
                val tmdbTitle = e.tmdbTitle
                if (tmdbTitle == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, tmdbTitle)
                }
                val tmdbYear = e.tmdbYear
                if (tmdbYear == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, tmdbYear.toLong())
                }
                // score and confidence are bound without a null check, so they are always written
                // for every match record.
                statement.bindDouble(8, e.score)
                statement.bindText(9, e.confidence)
            }
            9 -> {
                val e = entity as TmdbDetailsEntity
                statement.bindLong(1, e.tmdbId)
                statement.bindText(2, e.kind)
                statement.bindText(3, e.title)
                val year = e.year
                if (year == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, year.toLong())
                }
                val releaseDate = e.releaseDate
                if (releaseDate == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, releaseDate)
                }
                val originalLang = e.originalLang
                if (originalLang == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, originalLang)
                }
                val posterPath = e.posterPath
                if (posterPath == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, posterPath)
                }
                val backdropPath = e.backdropPath
                if (backdropPath == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, backdropPath)
                }
                val overview = e.overview
                if (overview == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, overview)
                }
                val rating = e.rating
                if (rating == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, rating)
                }
                val runtimeMinutes = e.runtimeMinutes
                if (runtimeMinutes == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, runtimeMinutes.toLong())
                }
                val genres = e.genres
                if (genres == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, genres)
                }
                val directors = e.directors
                if (directors == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, directors)
                }
                val cast = e.cast
                if (cast == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, cast)
                }
            }
            else -> {
                // This branch is reached for every variant other than 0 to 9, matching the else
                // branch of createQuery(). An unexpected variant therefore writes to stream_health and casts
                // the entity to StreamHealthEntity.
                val e = entity as StreamHealthEntity
                statement.bindLong(1, e.streamId)
                statement.bindText(2, e.kind)
                statement.bindLong(3, e.okAt)
                statement.bindLong(4, e.failAt)
                statement.bindLong(5, e.fails.toLong())
                statement.bindInt(6, e.ttfMs)
            }
        }
    }

    /**
     * The column lists here fix the bind positions used in bind. On a conflict, REPLACE overwrites
     * the existing row, while IGNORE (categories, episodes) keeps the stored row. ABORT
     * (live_featured) fails the statement.
     */
    override fun createQuery(): String = when (variant) {
        0 -> "INSERT OR REPLACE INTO `hero_shelf` (`kind`,`lang`,`rank`,`streamId`,`name`,`tmdbTitle`,`posterPath`,`backdropPath`,`rating`,`year`,`overview`,`releaseDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        // With OR IGNORE, a category that conflicts with a stored row is dropped. The stored
        // hidden flag and sortOrder stay as they were.
        1 -> "INSERT OR IGNORE INTO `categories` (`type`,`categoryId`,`rawName`,`displayName`,`langTag`,`route`,`isKids`,`isDocumentary`,`hidden`,`sortOrder`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // With OR ABORT, a constraint conflict fails this insert and leaves the existing row
        // untouched.
        2 -> "INSERT OR ABORT INTO `live_featured` (`country`,`rank`,`streamId`,`network`,`grp`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))"
        3 -> "INSERT OR REPLACE INTO `browse_index` (`id`,`kind`,`lang`,`tmdbId`,`streamId`,`name`,`tmdbTitle`,`posterPath`,`backdropPath`,`rating`,`year`,`overview`,`releaseDate`,`genres`,`quality`,`brand`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT OR REPLACE INTO `search_docs` (`rowid`,`title`,`people`) VALUES (?,?,?)"
        5 -> "INSERT OR REPLACE INTO `watch_history` (`itemKey`,`kind`,`seriesId`,`positionMs`,`durationMs`,`finished`,`watchedAt`) VALUES (?,?,?,?,?,?,?)"
        6 -> "INSERT OR IGNORE INTO `episodes` (`episodeId`,`seriesId`,`season`,`episode`,`title`,`containerExtension`,`still`,`overview`,`airDate`,`runtimeMin`,`rating`,`tmdbName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `list_entries` (`itemKey`,`kind`,`list`,`addedAt`) VALUES (?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `match_records` (`nameKey`,`kind`,`cleanedTitle`,`extractedYear`,`tmdbId`,`tmdbTitle`,`tmdbYear`,`score`,`confidence`) VALUES (?,?,?,?,?,?,?,?,?)"
        9 -> "INSERT OR REPLACE INTO `tmdb_details` (`tmdbId`,`kind`,`title`,`year`,`releaseDate`,`originalLang`,`posterPath`,`backdropPath`,`overview`,`rating`,`runtimeMinutes`,`genres`,`directors`,`cast`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `stream_health` (`streamId`,`kind`,`okAt`,`failAt`,`fails`,`ttfMs`) VALUES (?,?,?,?,?,?)"
    }
}
