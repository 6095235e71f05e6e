/*
 * Turns one of eleven catalog entity types into the positional parameters of an SQLite INSERT,
 * with the constructor's variant choosing which pair is used. q() returns the SQL text for the
 * variant, and g() casts the entity to that variant's type and hands each field to the statement
 * with the 1-based index of its `?` in that SQL. The two `when` blocks share only variant, so
 * their branch numbers and column orders must be kept in step by hand. Each nullable field is
 * checked on its own, and a null value goes to f with just its index. Variants 0 to 9 each have
 * their own table, and every other value falls to stream_health.
 */
package app.catalog

import k3.E_2
import z2.c_2

/** Binds catalog entities to their INSERT statements; [variant] selects the table. */
class EntityInsertAdapter(val variant: Int) : E_2() {
    /**
     * The cast in each branch throws ClassCastException if the entity is not the type that variant
     * expects. Each index must equal that column's position in the list q() returns for the same
     * variant, or values land in the wrong columns.
     */
    override fun g(statement: c_2, entity: Any) {
        when (variant) {
            0 -> {
                // Positions 1 to 5 are non-null and are passed directly, while 6 to 12 are
                // nullable. For example, a null rating with year 2021 sends 9 to f and then 2021L
                // with index 10 to g.
                val e = entity as HeroShelfEntity
                statement.s(1, e.kind)
                statement.s(2, e.lang)
                // rank is an Int widened to Long. g and a take the value first and the index
                // second, the reverse of s, which takes the index first.
                statement.g(e.rank.toLong(), 3)
                statement.g(e.streamId, 4)
                statement.s(5, e.name)
                val tmdbTitle = e.tmdbTitle
                if (tmdbTitle == null) {
                    statement.f(6)
                } else {
                    statement.s(6, tmdbTitle)
                }
                val posterPath = e.posterPath
                if (posterPath == null) {
                    statement.f(7)
                } else {
                    statement.s(7, posterPath)
                }
                val backdropPath = e.backdropPath
                if (backdropPath == null) {
                    statement.f(8)
                } else {
                    statement.s(8, backdropPath)
                }
                val rating = e.rating
                if (rating == null) {
                    statement.f(9)
                } else {
                    statement.a(rating, 9)
                }
                val year = e.year
                if (year == null) {
                    statement.f(10)
                } else {
                    statement.g(year.toLong(), 10)
                }
                val overview = e.overview
                if (overview == null) {
                    statement.f(11)
                } else {
                    statement.s(11, overview)
                }
                val releaseDate = e.releaseDate
                if (releaseDate == null) {
                    statement.f(12)
                } else {
                    statement.s(12, releaseDate)
                }
            }
            1 -> {
                // q() uses INSERT OR IGNORE for this variant, so a row that conflicts with a
                // stored one is skipped and the stored row is kept, unlike the REPLACE variants.
                val e = entity as CategoryEntity
                statement.s(1, e.type)
                statement.s(2, e.categoryId)
                statement.s(3, e.rawName)
                statement.s(4, e.displayName)
                val langTag = e.langTag
                if (langTag == null) {
                    statement.f(5)
                } else {
                    statement.s(5, langTag)
                }
                statement.s(6, e.route)
                // Booleans become integers: isKids=true and isDocumentary=false give 1 at index 7
                // and 0 at index 8.
                statement.g(if (e.isKids) 1 else 0, 7)
                statement.g(if (e.isDocumentary) 1 else 0, 8)
                statement.g(if (e.hidden) 1 else 0, 9)
                statement.g(e.sortOrder.toLong(), 10)
                val country = e.country
                if (country == null) {
                    statement.f(11)
                } else {
                    statement.s(11, country)
                }
            }
            2 -> {
                // q() uses INSERT OR ABORT here, so a constraint conflict makes the statement fail
                // instead of replacing or skipping the row.
                val e = entity as LiveFeaturedEntity
                statement.s(1, e.country)
                statement.g(e.rank.toLong(), 2)
                statement.g(e.streamId, 3)
                statement.s(4, e.network)
                statement.s(5, e.grp)
                // q() wraps this placeholder in nullif(?, 0), so an id of 0 is inserted as NULL
                // and any other id, such as 17, is stored as given.
                statement.g(e.id, 6)
            }
            3 -> {
                val e = entity as BrowseIndexEntity
                // Index 1 is also wrapped in nullif(?, 0) in q(): id 0 is written as NULL, while
                // id 42 stays 42.
                statement.g(e.id, 1)
                statement.s(2, e.kind)
                statement.s(3, e.lang)
                statement.g(e.tmdbId, 4)
                statement.g(e.streamId, 5)
                statement.s(6, e.name)
                val tmdbTitle = e.tmdbTitle
                if (tmdbTitle == null) {
                    statement.f(7)
                } else {
                    statement.s(7, tmdbTitle)
                }
                val posterPath = e.posterPath
                if (posterPath == null) {
                    statement.f(8)
                } else {
                    statement.s(8, posterPath)
                }
                val backdropPath = e.backdropPath
                if (backdropPath == null) {
                    statement.f(9)
                } else {
                    statement.s(9, backdropPath)
                }
                val rating = e.rating
                if (rating == null) {
                    statement.f(10)
                } else {
                    statement.a(rating, 10)
                }
                val year = e.year
                if (year == null) {
                    statement.f(11)
                } else {
                    statement.g(year.toLong(), 11)
                }
                val overview = e.overview
                if (overview == null) {
                    statement.f(12)
                } else {
                    statement.s(12, overview)
                }
                val releaseDate = e.releaseDate
                if (releaseDate == null) {
                    statement.f(13)
                } else {
                    statement.s(13, releaseDate)
                }
                val genres = e.genres
                if (genres == null) {
                    statement.f(14)
                } else {
                    statement.s(14, genres)
                }
                // quality is the one non-null field among the trailing nullable ones. It is an Int
                // widened to Long.
                statement.g(e.quality.toLong(), 15)
                val brand = e.brand
                if (brand == null) {
                    statement.f(16)
                } else {
                    statement.s(16, brand)
                }
            }
            4 -> {
                val e = entity as SearchDocEntity
                // rowid must be set. A null rowid throws NullPointerException at this first call,
                // before any other field of this row reaches the statement.
                statement.g(e.rowid!!.toLong(), 1)
                statement.s(2, e.title)
                val people = e.people
                if (people == null) {
                    statement.f(3)
                } else {
                    statement.s(3, people)
                }
            }
            5 -> {
                // seriesId is the only nullable field here. finished becomes 1 or 0, and
                // positionMs, durationMs and watchedAt pass straight through as Longs.
                val e = entity as WatchHistoryEntity
                statement.s(1, e.itemKey)
                statement.s(2, e.kind)
                val seriesId = e.seriesId
                if (seriesId == null) {
                    statement.f(3)
                } else {
                    statement.g(seriesId, 3)
                }
                statement.g(e.positionMs, 4)
                statement.g(e.durationMs, 5)
                statement.g(if (e.finished) 1 else 0, 6)
                statement.g(e.watchedAt, 7)
            }
            6 -> {
                // q() uses INSERT OR IGNORE again, so an episode that conflicts with a stored row
                // is left unchanged and its new field values are not written by this path.
                val e = entity as EpisodeEntity
                statement.s(1, e.episodeId)
                statement.g(e.seriesId, 2)
                // season and episode are Ints widened to Long. Like episodeId and seriesId, they
                // are never routed to f.
                statement.g(e.season.toLong(), 3)
                statement.g(e.episode.toLong(), 4)
                val title = e.title
                if (title == null) {
                    statement.f(5)
                } else {
                    statement.s(5, title)
                }
                val containerExtension = e.containerExtension
                if (containerExtension == null) {
                    statement.f(6)
                } else {
                    statement.s(6, containerExtension)
                }
                val still = e.still
                if (still == null) {
                    statement.f(7)
                } else {
                    statement.s(7, still)
                }
                val overview = e.overview
                if (overview == null) {
                    statement.f(8)
                } else {
                    statement.s(8, overview)
                }
                val airDate = e.airDate
                if (airDate == null) {
                    statement.f(9)
                } else {
                    statement.s(9, airDate)
                }
                val runtimeMin = e.runtimeMin
                if (runtimeMin == null) {
                    statement.f(10)
                } else {
                    statement.g(runtimeMin.toLong(), 10)
                }
                val rating = e.rating
                if (rating == null) {
                    statement.f(11)
                } else {
                    statement.a(rating, 11)
                }
                val tmdbName = e.tmdbName
                if (tmdbName == null) {
                    statement.f(12)
                } else {
                    statement.s(12, tmdbName)
                }
            }
            7 -> {
                // All four fields are non-null, so this branch makes no f calls. q() uses INSERT
                // OR REPLACE, so a conflicting entry is overwritten.
                val e = entity as ListEntryEntity
                statement.s(1, e.itemKey)
                statement.s(2, e.kind)
                statement.s(3, e.list)
                statement.g(e.addedAt, 4)
            }
            8 -> {
                // score goes to a with no null check, so unlike the nullable ratings in other
                // branches it is never routed to f. confidence is always passed as a string.
                val e = entity as MatchRecordEntity
                statement.s(1, e.nameKey)
                statement.s(2, e.kind)
                statement.s(3, e.cleanedTitle)
                val extractedYear = e.extractedYear
                if (extractedYear == null) {
                    statement.f(4)
                } else {
                    statement.g(extractedYear.toLong(), 4)
                }
                val tmdbId = e.tmdbId
                if (tmdbId == null) {
                    statement.f(5)
                } else {
                    statement.g(tmdbId, 5)
                }
                val tmdbTitle = e.tmdbTitle
                if (tmdbTitle == null) {
                    statement.f(6)
                } else {
                    statement.s(6, tmdbTitle)
                }
                val tmdbYear = e.tmdbYear
                if (tmdbYear == null) {
                    statement.f(7)
                } else {
                    statement.g(tmdbYear.toLong(), 7)
                }
                statement.a(e.score, 8)
                statement.s(9, e.confidence)
            }
            9 -> {
                // tmdbId goes first and, unlike browse_index's id, has no nullif in q(), so a
                // value of 0 is stored as 0.
                val e = entity as TmdbDetailsEntity
                statement.g(e.tmdbId, 1)
                statement.s(2, e.kind)
                statement.s(3, e.title)
                val year = e.year
                if (year == null) {
                    statement.f(4)
                } else {
                    statement.g(year.toLong(), 4)
                }
                val releaseDate = e.releaseDate
                if (releaseDate == null) {
                    statement.f(5)
                } else {
                    statement.s(5, releaseDate)
                }
                val originalLang = e.originalLang
                if (originalLang == null) {
                    statement.f(6)
                } else {
                    statement.s(6, originalLang)
                }
                val posterPath = e.posterPath
                if (posterPath == null) {
                    statement.f(7)
                } else {
                    statement.s(7, posterPath)
                }
                val backdropPath = e.backdropPath
                if (backdropPath == null) {
                    statement.f(8)
                } else {
                    statement.s(8, backdropPath)
                }
                val overview = e.overview
                if (overview == null) {
                    statement.f(9)
                } else {
                    statement.s(9, overview)
                }
                val rating = e.rating
                if (rating == null) {
                    statement.f(10)
                } else {
                    statement.a(rating, 10)
                }
                val runtimeMinutes = e.runtimeMinutes
                if (runtimeMinutes == null) {
                    statement.f(11)
                } else {
                    statement.g(runtimeMinutes.toLong(), 11)
                }
                val genres = e.genres
                if (genres == null) {
                    statement.f(12)
                } else {
                    statement.s(12, genres)
                }
                val directors = e.directors
                if (directors == null) {
                    statement.f(13)
                } else {
                    statement.s(13, directors)
                }
                val cast = e.cast
                if (cast == null) {
                    statement.f(14)
                } else {
                    statement.s(14, cast)
                }
            }
            else -> {
                // Any variant outside 0 to 9, including negative ones, lands here and must be
                // given a StreamHealthEntity. fails and ttfMs are Ints widened to Long, and okAt
                // and failAt are passed as they are.
                val e = entity as StreamHealthEntity
                statement.g(e.streamId, 1)
                statement.s(2, e.kind)
                statement.g(e.okAt, 3)
                statement.g(e.failAt, 4)
                statement.g(e.fails.toLong(), 5)
                statement.g(e.ttfMs.toLong(), 6)
            }
        }
    }

    /**
     * Returns the SQL for the same variant g() uses. Its else branch matches g()'s, so an unknown
     * variant still gives SQL and bindings that agree, both for stream_health. The conflict clause
     * sets what a duplicate does: IGNORE keeps the stored row for categories and episodes, ABORT
     * fails for live_featured, and REPLACE overwrites for every other table.
     */
    override fun q(): String = when (variant) {
        0 -> "INSERT OR REPLACE INTO `hero_shelf` (`kind`,`lang`,`rank`,`streamId`,`name`,`tmdbTitle`,`posterPath`,`backdropPath`,`rating`,`year`,`overview`,`releaseDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR IGNORE INTO `categories` (`type`,`categoryId`,`rawName`,`displayName`,`langTag`,`route`,`isKids`,`isDocumentary`,`hidden`,`sortOrder`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // Only this SQL and browse_index's apply nullif, and each applies it to the id column
        // alone.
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
