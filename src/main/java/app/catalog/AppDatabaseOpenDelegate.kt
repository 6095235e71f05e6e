/*
 * Defines the SQLite layout of the catalog database for Room and checks it against a live
 * connection. a() issues CREATE TABLE and CREATE INDEX statements for eighteen tables, one of them
 * an FTS4 virtual table, then stores a hash in room_master_table. c() drops the same eighteen
 * tables. v() removes triggers whose names start with room_fts_content_sync_, and t() hands the
 * connection to the database object. w() builds an expected description of every table, compares
 * it with what the connection reports, and stops at the first table that differs. The schema is
 * written twice, as SQL in a() and as descriptions in w(), so a change to one has to be made to
 * the other.
 */
package app.catalog

import androidx.room.util.FtsTableInfo
import com.cyravio.data.AppDatabase_Impl
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import androidx.room.util.TableInfo
import androidx.room.RoomOpenDelegate

/**
 * Keeps the database object only so t() can pass it the connection. The first string given to the
 * superclass is the same text that a() writes into room_master_table under id 42.
 */
class AppDatabaseOpenDelegate(val database: AppDatabase_Impl) :
    a1.g_2("31a932db3a7e8bce51662d0bf094ec6a", 20, "3fbb3da08031ca9760c36a6ee15c3405") {

    /**
     * Builds the schema on one connection, one statement per call. Every statement uses IF NOT
     * EXISTS, so a database that already holds some of these objects skips them instead of
     * failing. An existing table keeps whatever layout it already has, and that layout is what w()
     * later compares. Each CREATE INDEX comes after the CREATE TABLE it names, because SQLite
     * rejects an index on a table that does not exist yet.
     */
    override fun a(connection: z2.a_2) {
        // The composite key (type, categoryId) lets the same categoryId appear once per type. For
        // example, categoryId '7' under two different type values gives two rows, while inserting
        // the same pair twice violates the key.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `categories` (`type` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `rawName` TEXT NOT NULL, `displayName` TEXT NOT NULL, `langTag` TEXT, `route` TEXT NOT NULL, `isKids` INTEGER NOT NULL, `isDocumentary` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `country` TEXT, PRIMARY KEY(`type`, `categoryId`))")
        // Because the index leads with type, SQLite can use it for filters on type alone or on
        // type plus langTag, but not for langTag alone.
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `idx_categories_lang` ON `categories` (`type`, `langTag`)")
        // streamId alone is the key. categoryId is a plain TEXT column with no foreign key, so
        // nothing in the database stops it from naming a category row that is absent.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `live_channels` (`streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `logo` TEXT, `epgChannelId` TEXT, `country` TEXT, PRIMARY KEY(`streamId`))")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_live_channels_categoryId` ON `live_channels` (`categoryId`)")
        // nameKey, lens and categoryId each get a single-column index below. flags and quality are
        // NOT NULL integers, while the descriptors from audioLang to catword may be null.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `movies` (`streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameKey` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `containerExtension` TEXT, `addedAt` INTEGER, `quality` INTEGER NOT NULL, `audioLang` TEXT, `subLang` TEXT, `country` TEXT, `lens` TEXT, `variant` TEXT, `brand` TEXT, `catword` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`streamId`))")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_movies_categoryId` ON `movies` (`categoryId`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_movies_nameKey` ON `movies` (`nameKey`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_movies_lens` ON `movies` (`lens`)")
        // Matches movies column for column, except that cover takes the place of
        // containerExtension, addedAt and quality, and seriesId is the key.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `series` (`seriesId` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameKey` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `cover` TEXT, `audioLang` TEXT, `subLang` TEXT, `country` TEXT, `lens` TEXT, `variant` TEXT, `brand` TEXT, `catword` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_series_categoryId` ON `series` (`categoryId`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_series_nameKey` ON `series` (`nameKey`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_series_lens` ON `series` (`lens`)")
        // episodeId is TEXT and is the only key column. seriesId links an episode to a series by
        // value only: it is indexed for lookups by series but has no foreign key, so the database
        // itself does not remove episodes when a series row is deleted.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `episodes` (`episodeId` TEXT NOT NULL, `seriesId` INTEGER NOT NULL, `season` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `title` TEXT, `containerExtension` TEXT, `still` TEXT, `overview` TEXT, `airDate` TEXT, `runtimeMin` INTEGER, `rating` REAL, `tmdbName` TEXT, PRIMARY KEY(`episodeId`))")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_episodes_seriesId` ON `episodes` (`seriesId`)")
        // With the key (nameKey, kind), two rows may share a nameKey only if their kind differs.
        // tmdbId may be NULL, and the index below supports lookups from a tmdbId back to its
        // records.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `match_records` (`nameKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `cleanedTitle` TEXT NOT NULL, `extractedYear` INTEGER, `tmdbId` INTEGER, `tmdbTitle` TEXT, `tmdbYear` INTEGER, `score` REAL NOT NULL, `confidence` TEXT NOT NULL, PRIMARY KEY(`nameKey`, `kind`))")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_match_records_tmdbId` ON `match_records` (`tmdbId`)")
        // The key is (tmdbId, kind), so the same tmdbId can be stored once per kind.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `tmdb_details` (`tmdbId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `title` TEXT NOT NULL, `year` INTEGER, `releaseDate` TEXT, `originalLang` TEXT, `posterPath` TEXT, `backdropPath` TEXT, `overview` TEXT, `rating` REAL, `runtimeMinutes` INTEGER, `genres` TEXT, `directors` TEXT, `cast` TEXT, PRIMARY KEY(`tmdbId`, `kind`))")
        // All three indices lead with kind, so each one helps only queries that fix kind.
        // idx_details_year_rating can also serve ordering by year and then rating within one kind.
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `idx_details_release` ON `tmdb_details` (`kind`, `releaseDate`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `idx_details_year_rating` ON `tmdb_details` (`kind`, `year`, `rating`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `idx_details_title` ON `tmdb_details` (`kind`, `title`)")
        // Has the same key shape as match_records, so there is at most one fix per (nameKey,
        // kind). tmdbId is nullable.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `manual_fixes` (`nameKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `tmdbId` INTEGER, `fixedAt` INTEGER NOT NULL, PRIMARY KEY(`nameKey`, `kind`))")
        // The key (itemKey, kind) allows one row per item and kind. Recording progress again for
        // the same pair therefore needs an update or a replace, because a plain INSERT would hit
        // the key.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `watch_history` (`itemKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `seriesId` INTEGER, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `watchedAt` INTEGER NOT NULL, PRIMARY KEY(`itemKey`, `kind`))")
        // Holds one row per key value, with both data columns required.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `sync_state` (`key` TEXT NOT NULL, `lastSyncAt` INTEGER NOT NULL, `itemCount` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        // All three text columns form the key, so n is the only value stored per (kind, name,
        // lang).
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `people` (`kind` TEXT NOT NULL, `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `n` INTEGER NOT NULL, PRIMARY KEY(`kind`, `name`, `lang`))")
        // Because list is part of the key, one item can sit in several lists but appear only once
        // in each.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `list_entries` (`itemKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `list` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`itemKey`, `kind`, `list`))")
        // The key allows one row per rank within a kind and lang. streamId is not part of the key,
        // so the same stream may fill two ranks.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `hero_shelf` (`kind` TEXT NOT NULL, `lang` TEXT NOT NULL, `rank` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `tmdbTitle` TEXT, `posterPath` TEXT, `backdropPath` TEXT, `rating` REAL, `year` INTEGER, `overview` TEXT, `releaseDate` TEXT, PRIMARY KEY(`kind`, `lang`, `rank`))")
        // Adds shelf to the key, so ranks are counted per shelf. Unlike hero_shelf, it has no
        // releaseDate column.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `world_shelf` (`kind` TEXT NOT NULL, `lang` TEXT NOT NULL, `shelf` TEXT NOT NULL, `rank` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `tmdbTitle` TEXT, `posterPath` TEXT, `backdropPath` TEXT, `rating` REAL, `year` INTEGER, `overview` TEXT, PRIMARY KEY(`kind`, `lang`, `shelf`, `rank`))")
        // browse_index and live_featured are the only tables keyed by an AUTOINCREMENT id, which
        // SQLite never reuses after deletes. No unique constraint covers the other columns, so
        // identical content can be inserted twice as two rows.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `browse_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `lang` TEXT NOT NULL, `tmdbId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `tmdbTitle` TEXT, `posterPath` TEXT, `backdropPath` TEXT, `rating` REAL, `year` INTEGER, `overview` TEXT, `releaseDate` TEXT, `genres` TEXT, `quality` INTEGER NOT NULL, `brand` TEXT)")
        // Five of the six indices lead with kind, and four of those follow it with lang. None of
        // them is unique, so they speed up lookups without blocking duplicates.
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `idx_browse_year` ON `browse_index` (`kind`, `lang`, `year`, `rating`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `idx_browse_rating` ON `browse_index` (`kind`, `lang`, `rating`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `idx_browse_release` ON `browse_index` (`kind`, `lang`, `releaseDate`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `idx_browse_tmdb` ON `browse_index` (`kind`, `tmdbId`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `idx_browse_cover` ON `browse_index` (`kind`, `lang`, `tmdbId`)")
        k3.G_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_browse_index_brand` ON `browse_index` (`brand`)")
        // No CREATE INDEX follows this statement, because an FTS4 table keeps its own full-text
        // index over title and people.
        k3.G_2.n(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `search_docs` USING FTS4(`title` TEXT NOT NULL, `people` TEXT)")
        // id is declared last here, yet it is the sole key. country and rank are ordinary columns,
        // so two rows may share a country and rank.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `live_featured` (`country` TEXT NOT NULL, `rank` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `network` TEXT NOT NULL, `grp` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // streamId alone is the key and kind is ordinary data, so each stream has one row whatever
        // its kind.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS `stream_health` (`streamId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `okAt` INTEGER NOT NULL, `failAt` INTEGER NOT NULL, `fails` INTEGER NOT NULL, `ttfMs` INTEGER NOT NULL, PRIMARY KEY(`streamId`))")
        // Created after the catalog tables. c() never drops it.
        k3.G_2.n(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE lets a second run of a() overwrite row 42 instead of failing on the duplicate
        // key, so afterwards row 42 holds this hash whether or not it existed before.
        k3.G_2.n(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31a932db3a7e8bce51662d0bf094ec6a')")
    }

    /**
     * Drops each of the eighteen tables created in a(). Their indices go with them, because SQLite
     * removes a table's indices when the table is dropped. IF EXISTS lets this run on a partly
     * built database. No table declares a foreign key, so the order of the drops does not matter.
     * room_master_table is left in place.
     */
    override fun c(connection: z2.a_2) {
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `categories`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `live_channels`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `movies`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `series`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `episodes`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `match_records`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `tmdb_details`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `manual_fixes`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `watch_history`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `sync_state`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `people`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `list_entries`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `hero_shelf`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `world_shelf`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `browse_index`")
        // DROP TABLE works on the FTS4 virtual table as well, and it also removes the shadow
        // tables that FTS4 keeps behind it.
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `search_docs`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `live_featured`")
        k3.G_2.n(connection, "DROP TABLE IF EXISTS `stream_health`")
    }

    override fun s(connection: z2.a_2) {
    }

    /** Runs on open: Room sets up its invalidation tracking (the temp modification log) on the connection. */
    override fun t(connection: z2.a_2) {
        database.initInvalidationTracker(connection)
    }

    override fun u(connection: z2.a_2) {
    }

    /**
     * Collects every trigger name first and drops triggers only afterwards, so no DROP changes the
     * schema while the SELECT over sqlite_master is still open. use closes that statement when the
     * block ends, even if reading throws.
     */
    override fun v(connection: z2.a_2) {
        // Drop the FTS content sync triggers found in the schema.
        val triggers = buildList<String> {
            // Selects triggers of every table in the main schema; the filtering by name happens in
            // Kotlin below.
            connection.X("SELECT name FROM sqlite_master WHERE type = 'trigger'").use {
                while (it.J()) {
                    add(it.o(0))
                }
            }
        }
        for (trigger in triggers) {
            // Only names that begin with room_fts_content_sync_ are dropped: a trigger named
            // room_fts_content_sync_a goes, while one named my_trigger stays. startsWith is
            // case-sensitive here.
            if (trigger.startsWith("room_fts_content_sync_")) {
                // IF EXISTS keeps this from failing if a trigger is already gone by the time its
                // turn comes.
                k3.G_2.n(connection, "DROP TRIGGER IF EXISTS ".plus(trigger))
            }
        }
    }

    /**
     * Checks the tables in a fixed order, categories first and stream_health last, and returns
     * false with a message at the first table whose expected description differs from the one
     * found. The remaining tables are not checked. For example, if movies differs, the result
     * carries the movies message and series through stream_health go unchecked.
     */
    override fun w(connection: z2.a_2): RoomOpenDelegate.ValidationResult {
        // Each map entry mirrors one column of the categories statement in a(). Throughout w(),
        // the first argument of x2.n_2 follows the column's place in the PRIMARY KEY clause (0
        // when the column is outside the key), the type string is the declared type, and the last
        // argument follows NOT NULL.
        val categoriesColumns = LinkedHashMap<String, x2.n_2>()
        // Worked example: type comes first in PRIMARY KEY(type, categoryId), so it gets 1.
        // categoryId comes second and gets 2, and rawName, which is outside the key, gets 0.
        categoriesColumns["type"] = x2.n_2(1, 1, "type", "TEXT", null, true)
        categoriesColumns["categoryId"] = x2.n_2(2, 1, "categoryId", "TEXT", null, true)
        categoriesColumns["rawName"] = x2.n_2(0, 1, "rawName", "TEXT", null, true)
        categoriesColumns["displayName"] = x2.n_2(0, 1, "displayName", "TEXT", null, true)
        // langTag has no NOT NULL in a(), so its last argument is false; country below follows the
        // same rule.
        categoriesColumns["langTag"] = x2.n_2(0, 1, "langTag", "TEXT", null, false)
        categoriesColumns["route"] = x2.n_2(0, 1, "route", "TEXT", null, true)
        categoriesColumns["isKids"] = x2.n_2(0, 1, "isKids", "INTEGER", null, true)
        categoriesColumns["isDocumentary"] = x2.n_2(0, 1, "isDocumentary", "INTEGER", null, true)
        categoriesColumns["hidden"] = x2.n_2(0, 1, "hidden", "INTEGER", null, true)
        categoriesColumns["sortOrder"] = x2.n_2(0, 1, "sortOrder", "INTEGER", null, true)
        categoriesColumns["country"] = x2.n_2(0, 1, "country", "TEXT", null, false)
        // No table in a() declares a FOREIGN KEY, so every foreign-key set in w() stays empty.
        val categoriesForeignKeys = LinkedHashSet<Any>()
        val categoriesIndices = LinkedHashSet<TableInfo.Index>()
        // unique is false to match the plain CREATE INDEX in a(). There is one ASC per column,
        // because the SQL gives no direction and SQLite defaults to ascending.
        categoriesIndices.add(TableInfo.Index("idx_categories_lang", false, listOf("type", "langTag"), listOf("ASC", "ASC")))
        // The expected description is built from the maps and sets above, and the found
        // description is read from the connection under the same table name.
        val categoriesExpected = x2.q("categories", categoriesColumns, categoriesForeignKeys, categoriesIndices)
        val categoriesFound = x2.m_2.k(connection, "categories")
        // != calls equals in Kotlin, so the outcome depends on how the two returned objects define
        // equality.
        if (categoriesExpected != categoriesFound) {
            // The message names the table and an entity class, then prints both descriptions so
            // the difference can be read directly. Returning here skips every table below.
            return RoomOpenDelegate.ValidationResult(false, "categories(com.cyravio.data.CategoryEntity).\n Expected:\n$categoriesExpected\n Found:\n$categoriesFound")
        }
        // Single-column key: streamId gets 1 and every other column gets 0. The one index, on
        // categoryId, matches a().
        val liveChannelsColumns = LinkedHashMap<String, x2.n_2>()
        liveChannelsColumns["streamId"] = x2.n_2(1, 1, "streamId", "INTEGER", null, true)
        liveChannelsColumns["name"] = x2.n_2(0, 1, "name", "TEXT", null, true)
        liveChannelsColumns["categoryId"] = x2.n_2(0, 1, "categoryId", "TEXT", null, true)
        liveChannelsColumns["logo"] = x2.n_2(0, 1, "logo", "TEXT", null, false)
        liveChannelsColumns["epgChannelId"] = x2.n_2(0, 1, "epgChannelId", "TEXT", null, false)
        liveChannelsColumns["country"] = x2.n_2(0, 1, "country", "TEXT", null, false)
        val liveChannelsForeignKeys = LinkedHashSet<Any>()
        val liveChannelsIndices = LinkedHashSet<TableInfo.Index>()
        val liveChannelsCategoryColumns = listOf("categoryId")
        liveChannelsIndices.add(TableInfo.Index("index_live_channels_categoryId", false, liveChannelsCategoryColumns, listOf("ASC")))
        val liveChannelsExpected = x2.q("live_channels", liveChannelsColumns, liveChannelsForeignKeys, liveChannelsIndices)
        val liveChannelsFound = x2.m_2.k(connection, "live_channels")
        if (liveChannelsExpected != liveChannelsFound) {
            return RoomOpenDelegate.ValidationResult(false, "live_channels(com.cyravio.data.LiveChannelEntity).\n Expected:\n$liveChannelsExpected\n Found:\n$liveChannelsFound")
        }
        // Fifteen entries, one per column of the movies statement. The three single-column indices
        // are added in the same order in which a() creates them.
        val moviesColumns = LinkedHashMap<String, x2.n_2>()
        moviesColumns["streamId"] = x2.n_2(1, 1, "streamId", "INTEGER", null, true)
        moviesColumns["name"] = x2.n_2(0, 1, "name", "TEXT", null, true)
        moviesColumns["nameKey"] = x2.n_2(0, 1, "nameKey", "TEXT", null, true)
        moviesColumns["categoryId"] = x2.n_2(0, 1, "categoryId", "TEXT", null, true)
        moviesColumns["containerExtension"] = x2.n_2(0, 1, "containerExtension", "TEXT", null, false)
        moviesColumns["addedAt"] = x2.n_2(0, 1, "addedAt", "INTEGER", null, false)
        moviesColumns["quality"] = x2.n_2(0, 1, "quality", "INTEGER", null, true)
        moviesColumns["audioLang"] = x2.n_2(0, 1, "audioLang", "TEXT", null, false)
        moviesColumns["subLang"] = x2.n_2(0, 1, "subLang", "TEXT", null, false)
        moviesColumns["country"] = x2.n_2(0, 1, "country", "TEXT", null, false)
        moviesColumns["lens"] = x2.n_2(0, 1, "lens", "TEXT", null, false)
        moviesColumns["variant"] = x2.n_2(0, 1, "variant", "TEXT", null, false)
        moviesColumns["brand"] = x2.n_2(0, 1, "brand", "TEXT", null, false)
        moviesColumns["catword"] = x2.n_2(0, 1, "catword", "TEXT", null, false)
        moviesColumns["flags"] = x2.n_2(0, 1, "flags", "INTEGER", null, true)
        val moviesForeignKeys = LinkedHashSet<Any>()
        val moviesIndices = LinkedHashSet<TableInfo.Index>()
        val moviesCategoryColumns = listOf("categoryId")
        moviesIndices.add(TableInfo.Index("index_movies_categoryId", false, moviesCategoryColumns, listOf("ASC")))
        val moviesNameKeyColumns = listOf("nameKey")
        moviesIndices.add(TableInfo.Index("index_movies_nameKey", false, moviesNameKeyColumns, listOf("ASC")))
        val moviesLensColumns = listOf("lens")
        moviesIndices.add(TableInfo.Index("index_movies_lens", false, moviesLensColumns, listOf("ASC")))
        val moviesExpected = x2.q("movies", moviesColumns, moviesForeignKeys, moviesIndices)
        val moviesFound = x2.m_2.k(connection, "movies")
        if (moviesExpected != moviesFound) {
            return RoomOpenDelegate.ValidationResult(false, "movies(com.cyravio.data.MovieEntity).\n Expected:\n$moviesExpected\n Found:\n$moviesFound")
        }
        // Thirteen entries. seriesId is the key column at position 1, and the index set repeats
        // the movies pattern with series names.
        val seriesColumns = LinkedHashMap<String, x2.n_2>()
        seriesColumns["seriesId"] = x2.n_2(1, 1, "seriesId", "INTEGER", null, true)
        seriesColumns["name"] = x2.n_2(0, 1, "name", "TEXT", null, true)
        seriesColumns["nameKey"] = x2.n_2(0, 1, "nameKey", "TEXT", null, true)
        seriesColumns["categoryId"] = x2.n_2(0, 1, "categoryId", "TEXT", null, true)
        seriesColumns["cover"] = x2.n_2(0, 1, "cover", "TEXT", null, false)
        seriesColumns["audioLang"] = x2.n_2(0, 1, "audioLang", "TEXT", null, false)
        seriesColumns["subLang"] = x2.n_2(0, 1, "subLang", "TEXT", null, false)
        seriesColumns["country"] = x2.n_2(0, 1, "country", "TEXT", null, false)
        seriesColumns["lens"] = x2.n_2(0, 1, "lens", "TEXT", null, false)
        seriesColumns["variant"] = x2.n_2(0, 1, "variant", "TEXT", null, false)
        seriesColumns["brand"] = x2.n_2(0, 1, "brand", "TEXT", null, false)
        seriesColumns["catword"] = x2.n_2(0, 1, "catword", "TEXT", null, false)
        seriesColumns["flags"] = x2.n_2(0, 1, "flags", "INTEGER", null, true)
        val seriesForeignKeys = LinkedHashSet<Any>()
        val seriesIndices = LinkedHashSet<TableInfo.Index>()
        val seriesCategoryColumns = listOf("categoryId")
        seriesIndices.add(TableInfo.Index("index_series_categoryId", false, seriesCategoryColumns, listOf("ASC")))
        val seriesNameKeyColumns = listOf("nameKey")
        seriesIndices.add(TableInfo.Index("index_series_nameKey", false, seriesNameKeyColumns, listOf("ASC")))
        val seriesLensColumns = listOf("lens")
        seriesIndices.add(TableInfo.Index("index_series_lens", false, seriesLensColumns, listOf("ASC")))
        val seriesExpected = x2.q("series", seriesColumns, seriesForeignKeys, seriesIndices)
        val seriesFound = x2.m_2.k(connection, "series")
        if (seriesExpected != seriesFound) {
            return RoomOpenDelegate.ValidationResult(false, "series(com.cyravio.data.SeriesEntity).\n Expected:\n$seriesExpected\n Found:\n$seriesFound")
        }
        // episodeId is the TEXT key at position 1. seriesId is indexed but gets 0, because
        // indexing a column does not put it in the key.
        val episodesColumns = LinkedHashMap<String, x2.n_2>()
        episodesColumns["episodeId"] = x2.n_2(1, 1, "episodeId", "TEXT", null, true)
        episodesColumns["seriesId"] = x2.n_2(0, 1, "seriesId", "INTEGER", null, true)
        episodesColumns["season"] = x2.n_2(0, 1, "season", "INTEGER", null, true)
        episodesColumns["episode"] = x2.n_2(0, 1, "episode", "INTEGER", null, true)
        episodesColumns["title"] = x2.n_2(0, 1, "title", "TEXT", null, false)
        episodesColumns["containerExtension"] = x2.n_2(0, 1, "containerExtension", "TEXT", null, false)
        episodesColumns["still"] = x2.n_2(0, 1, "still", "TEXT", null, false)
        episodesColumns["overview"] = x2.n_2(0, 1, "overview", "TEXT", null, false)
        episodesColumns["airDate"] = x2.n_2(0, 1, "airDate", "TEXT", null, false)
        episodesColumns["runtimeMin"] = x2.n_2(0, 1, "runtimeMin", "INTEGER", null, false)
        episodesColumns["rating"] = x2.n_2(0, 1, "rating", "REAL", null, false)
        episodesColumns["tmdbName"] = x2.n_2(0, 1, "tmdbName", "TEXT", null, false)
        val episodesForeignKeys = LinkedHashSet<Any>()
        val episodesIndices = LinkedHashSet<TableInfo.Index>()
        val episodesSeriesColumns = listOf("seriesId")
        episodesIndices.add(TableInfo.Index("index_episodes_seriesId", false, episodesSeriesColumns, listOf("ASC")))
        val episodesExpected = x2.q("episodes", episodesColumns, episodesForeignKeys, episodesIndices)
        val episodesFound = x2.m_2.k(connection, "episodes")
        if (episodesExpected != episodesFound) {
            return RoomOpenDelegate.ValidationResult(false, "episodes(com.cyravio.data.EpisodeEntity).\n Expected:\n$episodesExpected\n Found:\n$episodesFound")
        }
        // Two key columns in order: nameKey 1, kind 2. Of the non-key columns, cleanedTitle, score
        // and confidence are marked NOT NULL.
        val matchRecordsColumns = LinkedHashMap<String, x2.n_2>()
        matchRecordsColumns["nameKey"] = x2.n_2(1, 1, "nameKey", "TEXT", null, true)
        matchRecordsColumns["kind"] = x2.n_2(2, 1, "kind", "TEXT", null, true)
        matchRecordsColumns["cleanedTitle"] = x2.n_2(0, 1, "cleanedTitle", "TEXT", null, true)
        matchRecordsColumns["extractedYear"] = x2.n_2(0, 1, "extractedYear", "INTEGER", null, false)
        matchRecordsColumns["tmdbId"] = x2.n_2(0, 1, "tmdbId", "INTEGER", null, false)
        matchRecordsColumns["tmdbTitle"] = x2.n_2(0, 1, "tmdbTitle", "TEXT", null, false)
        matchRecordsColumns["tmdbYear"] = x2.n_2(0, 1, "tmdbYear", "INTEGER", null, false)
        matchRecordsColumns["score"] = x2.n_2(0, 1, "score", "REAL", null, true)
        matchRecordsColumns["confidence"] = x2.n_2(0, 1, "confidence", "TEXT", null, true)
        val matchRecordsForeignKeys = LinkedHashSet<Any>()
        val matchRecordsIndices = LinkedHashSet<TableInfo.Index>()
        val matchRecordsTmdbColumns = listOf("tmdbId")
        matchRecordsIndices.add(TableInfo.Index("index_match_records_tmdbId", false, matchRecordsTmdbColumns, listOf("ASC")))
        val matchRecordsExpected = x2.q("match_records", matchRecordsColumns, matchRecordsForeignKeys, matchRecordsIndices)
        val matchRecordsFound = x2.m_2.k(connection, "match_records")
        if (matchRecordsExpected != matchRecordsFound) {
            return RoomOpenDelegate.ValidationResult(false, "match_records(com.cyravio.data.MatchRecordEntity).\n Expected:\n$matchRecordsExpected\n Found:\n$matchRecordsFound")
        }
        // Key tmdbId 1, kind 2; title is the only other NOT NULL column. Each index lists its
        // columns in the same order as a(), because an index on (kind, title) differs from one on
        // (title, kind).
        val tmdbDetailsColumns = LinkedHashMap<String, x2.n_2>()
        tmdbDetailsColumns["tmdbId"] = x2.n_2(1, 1, "tmdbId", "INTEGER", null, true)
        tmdbDetailsColumns["kind"] = x2.n_2(2, 1, "kind", "TEXT", null, true)
        tmdbDetailsColumns["title"] = x2.n_2(0, 1, "title", "TEXT", null, true)
        tmdbDetailsColumns["year"] = x2.n_2(0, 1, "year", "INTEGER", null, false)
        tmdbDetailsColumns["releaseDate"] = x2.n_2(0, 1, "releaseDate", "TEXT", null, false)
        tmdbDetailsColumns["originalLang"] = x2.n_2(0, 1, "originalLang", "TEXT", null, false)
        tmdbDetailsColumns["posterPath"] = x2.n_2(0, 1, "posterPath", "TEXT", null, false)
        tmdbDetailsColumns["backdropPath"] = x2.n_2(0, 1, "backdropPath", "TEXT", null, false)
        tmdbDetailsColumns["overview"] = x2.n_2(0, 1, "overview", "TEXT", null, false)
        tmdbDetailsColumns["rating"] = x2.n_2(0, 1, "rating", "REAL", null, false)
        tmdbDetailsColumns["runtimeMinutes"] = x2.n_2(0, 1, "runtimeMinutes", "INTEGER", null, false)
        tmdbDetailsColumns["genres"] = x2.n_2(0, 1, "genres", "TEXT", null, false)
        tmdbDetailsColumns["directors"] = x2.n_2(0, 1, "directors", "TEXT", null, false)
        tmdbDetailsColumns["cast"] = x2.n_2(0, 1, "cast", "TEXT", null, false)
        val tmdbDetailsForeignKeys = LinkedHashSet<Any>()
        val tmdbDetailsIndices = LinkedHashSet<TableInfo.Index>()
        tmdbDetailsIndices.add(TableInfo.Index("idx_details_release", false, listOf("kind", "releaseDate"), listOf("ASC", "ASC")))
        tmdbDetailsIndices.add(TableInfo.Index("idx_details_year_rating", false, listOf("kind", "year", "rating"), listOf("ASC", "ASC", "ASC")))
        tmdbDetailsIndices.add(TableInfo.Index("idx_details_title", false, listOf("kind", "title"), listOf("ASC", "ASC")))
        val tmdbDetailsExpected = x2.q("tmdb_details", tmdbDetailsColumns, tmdbDetailsForeignKeys, tmdbDetailsIndices)
        val tmdbDetailsFound = x2.m_2.k(connection, "tmdb_details")
        if (tmdbDetailsExpected != tmdbDetailsFound) {
            return RoomOpenDelegate.ValidationResult(false, "tmdb_details(com.cyravio.data.TmdbDetailsEntity).\n Expected:\n$tmdbDetailsExpected\n Found:\n$tmdbDetailsFound")
        }
        // a() creates no index on manual_fixes, so its index set is left empty to match.
        val manualFixesColumns = LinkedHashMap<String, x2.n_2>()
        manualFixesColumns["nameKey"] = x2.n_2(1, 1, "nameKey", "TEXT", null, true)
        manualFixesColumns["kind"] = x2.n_2(2, 1, "kind", "TEXT", null, true)
        manualFixesColumns["tmdbId"] = x2.n_2(0, 1, "tmdbId", "INTEGER", null, false)
        manualFixesColumns["fixedAt"] = x2.n_2(0, 1, "fixedAt", "INTEGER", null, true)
        val manualFixesForeignKeys = LinkedHashSet<Any>()
        val manualFixesIndices = LinkedHashSet<TableInfo.Index>()
        val manualFixesExpected = x2.q("manual_fixes", manualFixesColumns, manualFixesForeignKeys, manualFixesIndices)
        val manualFixesFound = x2.m_2.k(connection, "manual_fixes")
        if (manualFixesExpected != manualFixesFound) {
            return RoomOpenDelegate.ValidationResult(false, "manual_fixes(com.cyravio.data.ManualFixEntity).\n Expected:\n$manualFixesExpected\n Found:\n$manualFixesFound")
        }
        // Key itemKey 1, kind 2. seriesId is the only nullable column.
        val watchHistoryColumns = LinkedHashMap<String, x2.n_2>()
        watchHistoryColumns["itemKey"] = x2.n_2(1, 1, "itemKey", "TEXT", null, true)
        watchHistoryColumns["kind"] = x2.n_2(2, 1, "kind", "TEXT", null, true)
        watchHistoryColumns["seriesId"] = x2.n_2(0, 1, "seriesId", "INTEGER", null, false)
        watchHistoryColumns["positionMs"] = x2.n_2(0, 1, "positionMs", "INTEGER", null, true)
        watchHistoryColumns["durationMs"] = x2.n_2(0, 1, "durationMs", "INTEGER", null, true)
        watchHistoryColumns["finished"] = x2.n_2(0, 1, "finished", "INTEGER", null, true)
        watchHistoryColumns["watchedAt"] = x2.n_2(0, 1, "watchedAt", "INTEGER", null, true)
        val watchHistoryForeignKeys = LinkedHashSet<Any>()
        val watchHistoryIndices = LinkedHashSet<TableInfo.Index>()
        val watchHistoryExpected = x2.q("watch_history", watchHistoryColumns, watchHistoryForeignKeys, watchHistoryIndices)
        val watchHistoryFound = x2.m_2.k(connection, "watch_history")
        if (watchHistoryExpected != watchHistoryFound) {
            return RoomOpenDelegate.ValidationResult(false, "watch_history(com.cyravio.data.WatchHistoryEntity).\n Expected:\n$watchHistoryExpected\n Found:\n$watchHistoryFound")
        }
        // The single key column, key, is at position 1, and all three columns are NOT NULL.
        val syncStateColumns = LinkedHashMap<String, x2.n_2>()
        syncStateColumns["key"] = x2.n_2(1, 1, "key", "TEXT", null, true)
        syncStateColumns["lastSyncAt"] = x2.n_2(0, 1, "lastSyncAt", "INTEGER", null, true)
        syncStateColumns["itemCount"] = x2.n_2(0, 1, "itemCount", "INTEGER", null, true)
        val syncStateForeignKeys = LinkedHashSet<Any>()
        val syncStateIndices = LinkedHashSet<TableInfo.Index>()
        val syncStateExpected = x2.q("sync_state", syncStateColumns, syncStateForeignKeys, syncStateIndices)
        val syncStateFound = x2.m_2.k(connection, "sync_state")
        if (syncStateExpected != syncStateFound) {
            return RoomOpenDelegate.ValidationResult(false, "sync_state(com.cyravio.data.SyncStateEntity).\n Expected:\n$syncStateExpected\n Found:\n$syncStateFound")
        }
        // A three-part key following PRIMARY KEY(kind, name, lang): kind 1, name 2, lang 3. n is
        // the only non-key column.
        val peopleColumns = LinkedHashMap<String, x2.n_2>()
        peopleColumns["kind"] = x2.n_2(1, 1, "kind", "TEXT", null, true)
        peopleColumns["name"] = x2.n_2(2, 1, "name", "TEXT", null, true)
        peopleColumns["lang"] = x2.n_2(3, 1, "lang", "TEXT", null, true)
        peopleColumns["n"] = x2.n_2(0, 1, "n", "INTEGER", null, true)
        val peopleForeignKeys = LinkedHashSet<Any>()
        val peopleIndices = LinkedHashSet<TableInfo.Index>()
        val peopleExpected = x2.q("people", peopleColumns, peopleForeignKeys, peopleIndices)
        val peopleFound = x2.m_2.k(connection, "people")
        if (peopleExpected != peopleFound) {
            return RoomOpenDelegate.ValidationResult(false, "people(com.cyravio.data.PersonEntity).\n Expected:\n$peopleExpected\n Found:\n$peopleFound")
        }
        // Same three-part pattern: itemKey 1, kind 2, list 3, with addedAt outside the key.
        val listEntriesColumns = LinkedHashMap<String, x2.n_2>()
        listEntriesColumns["itemKey"] = x2.n_2(1, 1, "itemKey", "TEXT", null, true)
        listEntriesColumns["kind"] = x2.n_2(2, 1, "kind", "TEXT", null, true)
        listEntriesColumns["list"] = x2.n_2(3, 1, "list", "TEXT", null, true)
        listEntriesColumns["addedAt"] = x2.n_2(0, 1, "addedAt", "INTEGER", null, true)
        val listEntriesForeignKeys = LinkedHashSet<Any>()
        val listEntriesIndices = LinkedHashSet<TableInfo.Index>()
        val listEntriesExpected = x2.q("list_entries", listEntriesColumns, listEntriesForeignKeys, listEntriesIndices)
        val listEntriesFound = x2.m_2.k(connection, "list_entries")
        if (listEntriesExpected != listEntriesFound) {
            return RoomOpenDelegate.ValidationResult(false, "list_entries(com.cyravio.data.ListEntryEntity).\n Expected:\n$listEntriesExpected\n Found:\n$listEntriesFound")
        }
        // Positions 1 to 3 go to kind, lang and rank. streamId and name are outside the key but
        // NOT NULL, and the rest are nullable.
        val heroShelfColumns = LinkedHashMap<String, x2.n_2>()
        heroShelfColumns["kind"] = x2.n_2(1, 1, "kind", "TEXT", null, true)
        heroShelfColumns["lang"] = x2.n_2(2, 1, "lang", "TEXT", null, true)
        heroShelfColumns["rank"] = x2.n_2(3, 1, "rank", "INTEGER", null, true)
        heroShelfColumns["streamId"] = x2.n_2(0, 1, "streamId", "INTEGER", null, true)
        heroShelfColumns["name"] = x2.n_2(0, 1, "name", "TEXT", null, true)
        heroShelfColumns["tmdbTitle"] = x2.n_2(0, 1, "tmdbTitle", "TEXT", null, false)
        heroShelfColumns["posterPath"] = x2.n_2(0, 1, "posterPath", "TEXT", null, false)
        heroShelfColumns["backdropPath"] = x2.n_2(0, 1, "backdropPath", "TEXT", null, false)
        heroShelfColumns["rating"] = x2.n_2(0, 1, "rating", "REAL", null, false)
        heroShelfColumns["year"] = x2.n_2(0, 1, "year", "INTEGER", null, false)
        heroShelfColumns["overview"] = x2.n_2(0, 1, "overview", "TEXT", null, false)
        heroShelfColumns["releaseDate"] = x2.n_2(0, 1, "releaseDate", "TEXT", null, false)
        val heroShelfForeignKeys = LinkedHashSet<Any>()
        val heroShelfIndices = LinkedHashSet<TableInfo.Index>()
        val heroShelfExpected = x2.q("hero_shelf", heroShelfColumns, heroShelfForeignKeys, heroShelfIndices)
        val heroShelfFound = x2.m_2.k(connection, "hero_shelf")
        if (heroShelfExpected != heroShelfFound) {
            return RoomOpenDelegate.ValidationResult(false, "hero_shelf(com.cyravio.data.HeroShelfEntity).\n Expected:\n$heroShelfExpected\n Found:\n$heroShelfFound")
        }
        // The longest key in the schema has four columns: kind 1, lang 2, shelf 3, rank 4. Unlike
        // hero_shelf, there is no releaseDate entry, which matches its CREATE statement.
        val worldShelfColumns = LinkedHashMap<String, x2.n_2>()
        worldShelfColumns["kind"] = x2.n_2(1, 1, "kind", "TEXT", null, true)
        worldShelfColumns["lang"] = x2.n_2(2, 1, "lang", "TEXT", null, true)
        worldShelfColumns["shelf"] = x2.n_2(3, 1, "shelf", "TEXT", null, true)
        worldShelfColumns["rank"] = x2.n_2(4, 1, "rank", "INTEGER", null, true)
        worldShelfColumns["streamId"] = x2.n_2(0, 1, "streamId", "INTEGER", null, true)
        worldShelfColumns["name"] = x2.n_2(0, 1, "name", "TEXT", null, true)
        worldShelfColumns["tmdbTitle"] = x2.n_2(0, 1, "tmdbTitle", "TEXT", null, false)
        worldShelfColumns["posterPath"] = x2.n_2(0, 1, "posterPath", "TEXT", null, false)
        worldShelfColumns["backdropPath"] = x2.n_2(0, 1, "backdropPath", "TEXT", null, false)
        worldShelfColumns["rating"] = x2.n_2(0, 1, "rating", "REAL", null, false)
        worldShelfColumns["year"] = x2.n_2(0, 1, "year", "INTEGER", null, false)
        worldShelfColumns["overview"] = x2.n_2(0, 1, "overview", "TEXT", null, false)
        val worldShelfForeignKeys = LinkedHashSet<Any>()
        val worldShelfIndices = LinkedHashSet<TableInfo.Index>()
        val worldShelfExpected = x2.q("world_shelf", worldShelfColumns, worldShelfForeignKeys, worldShelfIndices)
        val worldShelfFound = x2.m_2.k(connection, "world_shelf")
        if (worldShelfExpected != worldShelfFound) {
            return RoomOpenDelegate.ValidationResult(false, "world_shelf(com.cyravio.data.WorldShelfEntity).\n Expected:\n$worldShelfExpected\n Found:\n$worldShelfFound")
        }
        // id is the sole key column at position 1. kind, lang, tmdbId, streamId, name and quality
        // are NOT NULL, and the rest are nullable.
        val browseIndexColumns = LinkedHashMap<String, x2.n_2>()
        browseIndexColumns["id"] = x2.n_2(1, 1, "id", "INTEGER", null, true)
        browseIndexColumns["kind"] = x2.n_2(0, 1, "kind", "TEXT", null, true)
        browseIndexColumns["lang"] = x2.n_2(0, 1, "lang", "TEXT", null, true)
        browseIndexColumns["tmdbId"] = x2.n_2(0, 1, "tmdbId", "INTEGER", null, true)
        browseIndexColumns["streamId"] = x2.n_2(0, 1, "streamId", "INTEGER", null, true)
        browseIndexColumns["name"] = x2.n_2(0, 1, "name", "TEXT", null, true)
        browseIndexColumns["tmdbTitle"] = x2.n_2(0, 1, "tmdbTitle", "TEXT", null, false)
        browseIndexColumns["posterPath"] = x2.n_2(0, 1, "posterPath", "TEXT", null, false)
        browseIndexColumns["backdropPath"] = x2.n_2(0, 1, "backdropPath", "TEXT", null, false)
        browseIndexColumns["rating"] = x2.n_2(0, 1, "rating", "REAL", null, false)
        browseIndexColumns["year"] = x2.n_2(0, 1, "year", "INTEGER", null, false)
        browseIndexColumns["overview"] = x2.n_2(0, 1, "overview", "TEXT", null, false)
        browseIndexColumns["releaseDate"] = x2.n_2(0, 1, "releaseDate", "TEXT", null, false)
        browseIndexColumns["genres"] = x2.n_2(0, 1, "genres", "TEXT", null, false)
        browseIndexColumns["quality"] = x2.n_2(0, 1, "quality", "INTEGER", null, true)
        browseIndexColumns["brand"] = x2.n_2(0, 1, "brand", "TEXT", null, false)
        val browseIndexForeignKeys = LinkedHashSet<Any>()
        val browseIndexIndices = LinkedHashSet<TableInfo.Index>()
        // Six entries, one for each CREATE INDEX on browse_index in a(), each with its columns in
        // the SQL's order.
        browseIndexIndices.add(TableInfo.Index("idx_browse_year", false, listOf("kind", "lang", "year", "rating"), listOf("ASC", "ASC", "ASC", "ASC")))
        browseIndexIndices.add(TableInfo.Index("idx_browse_rating", false, listOf("kind", "lang", "rating"), listOf("ASC", "ASC", "ASC")))
        browseIndexIndices.add(TableInfo.Index("idx_browse_release", false, listOf("kind", "lang", "releaseDate"), listOf("ASC", "ASC", "ASC")))
        browseIndexIndices.add(TableInfo.Index("idx_browse_tmdb", false, listOf("kind", "tmdbId"), listOf("ASC", "ASC")))
        browseIndexIndices.add(TableInfo.Index("idx_browse_cover", false, listOf("kind", "lang", "tmdbId"), listOf("ASC", "ASC", "ASC")))
        val browseIndexBrandColumns = listOf("brand")
        browseIndexIndices.add(TableInfo.Index("index_browse_index_brand", false, browseIndexBrandColumns, listOf("ASC")))
        val browseIndexExpected = x2.q("browse_index", browseIndexColumns, browseIndexForeignKeys, browseIndexIndices)
        val browseIndexFound = x2.m_2.k(connection, "browse_index")
        if (browseIndexExpected != browseIndexFound) {
            return RoomOpenDelegate.ValidationResult(false, "browse_index(com.cyravio.data.BrowseIndexEntity).\n Expected:\n$browseIndexExpected\n Found:\n$browseIndexFound")
        }
        // search_docs is checked by column names only, title and people, with no types,
        // nullability or indices. Both sides also compare the FTS options. This matches FTS4 ignoring
        // declared types and constraints, so changing TEXT or NOT NULL in a() does not affect this
        // check, but renaming a column does.
        val searchDocsColumns = LinkedHashSet<String>()
        searchDocsColumns.add("title")
        searchDocsColumns.add("people")
        // The third argument repeats the search_docs statement from a() word for word.
        // FtsTableInfo takes the expected FTS options from this string, so both copies must carry
        // the same options.
        val searchDocsExpected = FtsTableInfo("search_docs", searchDocsColumns, "CREATE VIRTUAL TABLE IF NOT EXISTS `search_docs` USING FTS4(`title` TEXT NOT NULL, `people` TEXT)")
        val searchDocsFound = FtsTableInfo.read(connection, "search_docs")
        if (searchDocsExpected != searchDocsFound) {
            return RoomOpenDelegate.ValidationResult(false, "search_docs(com.cyravio.data.SearchDocEntity).\n Expected:\n$searchDocsExpected\n Found:\n$searchDocsFound")
        }
        // id is added last, matching its place at the end of the CREATE statement, and it is the
        // only column at key position 1. The other five columns are outside the key and NOT NULL.
        val liveFeaturedColumns = LinkedHashMap<String, x2.n_2>()
        liveFeaturedColumns["country"] = x2.n_2(0, 1, "country", "TEXT", null, true)
        liveFeaturedColumns["rank"] = x2.n_2(0, 1, "rank", "INTEGER", null, true)
        liveFeaturedColumns["streamId"] = x2.n_2(0, 1, "streamId", "INTEGER", null, true)
        liveFeaturedColumns["network"] = x2.n_2(0, 1, "network", "TEXT", null, true)
        liveFeaturedColumns["grp"] = x2.n_2(0, 1, "grp", "TEXT", null, true)
        liveFeaturedColumns["id"] = x2.n_2(1, 1, "id", "INTEGER", null, true)
        val liveFeaturedForeignKeys = LinkedHashSet<Any>()
        val liveFeaturedIndices = LinkedHashSet<TableInfo.Index>()
        val liveFeaturedExpected = x2.q("live_featured", liveFeaturedColumns, liveFeaturedForeignKeys, liveFeaturedIndices)
        val liveFeaturedFound = x2.m_2.k(connection, "live_featured")
        if (liveFeaturedExpected != liveFeaturedFound) {
            return RoomOpenDelegate.ValidationResult(false, "live_featured(com.cyravio.data.LiveFeaturedEntity).\n Expected:\n$liveFeaturedExpected\n Found:\n$liveFeaturedFound")
        }
        // streamId is the sole key column even though kind is present, and all six columns are NOT
        // NULL.
        val streamHealthColumns = LinkedHashMap<String, x2.n_2>()
        streamHealthColumns["streamId"] = x2.n_2(1, 1, "streamId", "INTEGER", null, true)
        streamHealthColumns["kind"] = x2.n_2(0, 1, "kind", "TEXT", null, true)
        streamHealthColumns["okAt"] = x2.n_2(0, 1, "okAt", "INTEGER", null, true)
        streamHealthColumns["failAt"] = x2.n_2(0, 1, "failAt", "INTEGER", null, true)
        streamHealthColumns["fails"] = x2.n_2(0, 1, "fails", "INTEGER", null, true)
        streamHealthColumns["ttfMs"] = x2.n_2(0, 1, "ttfMs", "INTEGER", null, true)
        val streamHealthForeignKeys = LinkedHashSet<Any>()
        val streamHealthIndices = LinkedHashSet<TableInfo.Index>()
        val streamHealthExpected = x2.q("stream_health", streamHealthColumns, streamHealthForeignKeys, streamHealthIndices)
        val streamHealthFound = x2.m_2.k(connection, "stream_health")
        if (streamHealthExpected != streamHealthFound) {
            return RoomOpenDelegate.ValidationResult(false, "stream_health(com.cyravio.data.StreamHealthEntity).\n Expected:\n$streamHealthExpected\n Found:\n$streamHealthFound")
        }
        // Reached only after all eighteen tables have matched; the null message accompanies
        // success.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
