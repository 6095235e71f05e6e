package app.catalog

import androidx.room.RoomOpenDelegate
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.cyravio.data.AppDatabase_Impl
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Creates, drops, opens and checks the catalog schema. The hash passed to the superclass here and
 * the hash written into room_master_table in createAllTables() are the same literal. Editing one without the
 * other leaves them out of step.
 */
class AppDatabaseOpenDelegate(val database: AppDatabase_Impl) :
    RoomOpenDelegate(20, "31a932db3a7e8bce51662d0bf094ec6a", "3fbb3da08031ca9760c36a6ee15c3405") {

    /**
     * Every statement uses IF NOT EXISTS, so a database that already has some of these tables or
     * indices keeps them as they are instead of failing. Table, column and index names here must
     * match the expectations built in onValidateSchema(), or the check there reports a mismatch for that table.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // The key is (type, categoryId), so the same categoryId may appear once under each type.
        // Writing it twice under one type conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`type` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `rawName` TEXT NOT NULL, `displayName` TEXT NOT NULL, `langTag` TEXT, `route` TEXT NOT NULL, `isKids` INTEGER NOT NULL, `isDocumentary` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `country` TEXT, PRIMARY KEY(`type`, `categoryId`))")
        // The leftmost column is type, so this index also serves lookups on type alone. It does
        // not serve lookups on langTag alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_categories_lang` ON `categories` (`type`, `langTag`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `live_channels` (`streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `logo` TEXT, `epgChannelId` TEXT, `country` TEXT, PRIMARY KEY(`streamId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_live_channels_categoryId` ON `live_channels` (`categoryId`)")
        // movies and series are each keyed on a single integer id. A second row with the same
        // streamId or seriesId conflicts with the first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameKey` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `containerExtension` TEXT, `addedAt` INTEGER, `quality` INTEGER NOT NULL, `audioLang` TEXT, `subLang` TEXT, `country` TEXT, `lens` TEXT, `variant` TEXT, `brand` TEXT, `catword` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`streamId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_movies_categoryId` ON `movies` (`categoryId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_movies_nameKey` ON `movies` (`nameKey`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_movies_lens` ON `movies` (`lens`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `series` (`seriesId` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameKey` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `cover` TEXT, `audioLang` TEXT, `subLang` TEXT, `country` TEXT, `lens` TEXT, `variant` TEXT, `brand` TEXT, `catword` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_series_categoryId` ON `series` (`categoryId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_series_nameKey` ON `series` (`nameKey`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_series_lens` ON `series` (`lens`)")
        // The key is the text episodeId alone. seriesId, season and episode are not part of it, so
        // two rows may carry the same season and episode for one series. No foreign key ties
        // episodes to series, so removing a series row leaves its episodes in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`episodeId` TEXT NOT NULL, `seriesId` INTEGER NOT NULL, `season` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `title` TEXT, `containerExtension` TEXT, `still` TEXT, `overview` TEXT, `airDate` TEXT, `runtimeMin` INTEGER, `rating` REAL, `tmdbName` TEXT, PRIMARY KEY(`episodeId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_seriesId` ON `episodes` (`seriesId`)")
        // There is one row per (nameKey, kind). tmdbId, tmdbTitle and tmdbYear are nullable, so a
        // record can exist with no match filled in. score and confidence are always required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `match_records` (`nameKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `cleanedTitle` TEXT NOT NULL, `extractedYear` INTEGER, `tmdbId` INTEGER, `tmdbTitle` TEXT, `tmdbYear` INTEGER, `score` REAL NOT NULL, `confidence` TEXT NOT NULL, PRIMARY KEY(`nameKey`, `kind`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_match_records_tmdbId` ON `match_records` (`tmdbId`)")
        // The key is (tmdbId, kind), so one tmdbId can hold a separate row per kind. All three
        // indices below start with kind, so a query has to constrain kind for SQLite to use them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tmdb_details` (`tmdbId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `title` TEXT NOT NULL, `year` INTEGER, `releaseDate` TEXT, `originalLang` TEXT, `posterPath` TEXT, `backdropPath` TEXT, `overview` TEXT, `rating` REAL, `runtimeMinutes` INTEGER, `genres` TEXT, `directors` TEXT, `cast` TEXT, PRIMARY KEY(`tmdbId`, `kind`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_details_release` ON `tmdb_details` (`kind`, `releaseDate`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_details_year_rating` ON `tmdb_details` (`kind`, `year`, `rating`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_details_title` ON `tmdb_details` (`kind`, `title`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `manual_fixes` (`nameKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `tmdbId` INTEGER, `fixedAt` INTEGER NOT NULL, PRIMARY KEY(`nameKey`, `kind`))")
        // There is one row per (itemKey, kind). Saving progress again for the same item must
        // update or replace that row, because a plain insert conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`itemKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `seriesId` INTEGER, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `watchedAt` INTEGER NOT NULL, PRIMARY KEY(`itemKey`, `kind`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_state` (`key` TEXT NOT NULL, `lastSyncAt` INTEGER NOT NULL, `itemCount` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `people` (`kind` TEXT NOT NULL, `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `n` INTEGER NOT NULL, PRIMARY KEY(`kind`, `name`, `lang`))")
        // An item may sit on several lists, but only once per list, because list is part of the
        // key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `list_entries` (`itemKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `list` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`itemKey`, `kind`, `list`))")
        // There is one row per rank within a (kind, lang) pair. world_shelf below adds shelf to
        // the key, so each shelf keeps its own ranks.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hero_shelf` (`kind` TEXT NOT NULL, `lang` TEXT NOT NULL, `rank` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `tmdbTitle` TEXT, `posterPath` TEXT, `backdropPath` TEXT, `rating` REAL, `year` INTEGER, `overview` TEXT, `releaseDate` TEXT, PRIMARY KEY(`kind`, `lang`, `rank`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `world_shelf` (`kind` TEXT NOT NULL, `lang` TEXT NOT NULL, `shelf` TEXT NOT NULL, `rank` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `tmdbTitle` TEXT, `posterPath` TEXT, `backdropPath` TEXT, `rating` REAL, `year` INTEGER, `overview` TEXT, PRIMARY KEY(`kind`, `lang`, `shelf`, `rank`))")
        // The AUTOINCREMENT id is the only key, so the same (kind, lang, tmdbId) can be stored
        // more than once. Nothing in this schema removes such duplicates. In SQLite, AUTOINCREMENT
        // also means ids are never reused after deletes, and the table gets an entry in
        // sqlite_sequence.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `browse_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `lang` TEXT NOT NULL, `tmdbId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `tmdbTitle` TEXT, `posterPath` TEXT, `backdropPath` TEXT, `rating` REAL, `year` INTEGER, `overview` TEXT, `releaseDate` TEXT, `genres` TEXT, `quality` INTEGER NOT NULL, `brand` TEXT)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_browse_year` ON `browse_index` (`kind`, `lang`, `year`, `rating`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_browse_rating` ON `browse_index` (`kind`, `lang`, `rating`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_browse_release` ON `browse_index` (`kind`, `lang`, `releaseDate`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_browse_tmdb` ON `browse_index` (`kind`, `tmdbId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_browse_cover` ON `browse_index` (`kind`, `lang`, `tmdbId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_browse_index_brand` ON `browse_index` (`brand`)")
        // FTS4 ignores declared column types and constraints, so NOT NULL on title is not enforced
        // here. FTS4 rows also carry an implicit docid.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `search_docs` USING FTS4(`title` TEXT NOT NULL, `people` TEXT)")
        // id is declared last, and there is no key on (country, rank). The same rank may therefore
        // appear more than once for one country.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `live_featured` (`country` TEXT NOT NULL, `rank` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `network` TEXT NOT NULL, `grp` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // The key is streamId alone, and kind is a plain column. The same streamId under two kinds
        // shares one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stream_health` (`streamId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `okAt` INTEGER NOT NULL, `failAt` INTEGER NOT NULL, `fails` INTEGER NOT NULL, `ttfMs` INTEGER NOT NULL, PRIMARY KEY(`streamId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row at id 42. Running this again rewrites that row
        // rather than adding another.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31a932db3a7e8bce51662d0bf094ec6a')")
    }

    /**
     * Drops every table created in createAllTables(). Indices and triggers on a table go with it, and dropping
     * the FTS4 table search_docs also removes its shadow tables. room_master_table is not in this
     * list, so its row survives.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `categories`")
        connection.execSQL("DROP TABLE IF EXISTS `live_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `movies`")
        connection.execSQL("DROP TABLE IF EXISTS `series`")
        connection.execSQL("DROP TABLE IF EXISTS `episodes`")
        connection.execSQL("DROP TABLE IF EXISTS `match_records`")
        connection.execSQL("DROP TABLE IF EXISTS `tmdb_details`")
        connection.execSQL("DROP TABLE IF EXISTS `manual_fixes`")
        connection.execSQL("DROP TABLE IF EXISTS `watch_history`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_state`")
        connection.execSQL("DROP TABLE IF EXISTS `people`")
        connection.execSQL("DROP TABLE IF EXISTS `list_entries`")
        connection.execSQL("DROP TABLE IF EXISTS `hero_shelf`")
        connection.execSQL("DROP TABLE IF EXISTS `world_shelf`")
        connection.execSQL("DROP TABLE IF EXISTS `browse_index`")
        connection.execSQL("DROP TABLE IF EXISTS `search_docs`")
        connection.execSQL("DROP TABLE IF EXISTS `live_featured`")
        connection.execSQL("DROP TABLE IF EXISTS `stream_health`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    /** Runs on open: Room sets up its invalidation tracking (the temp modification log) on the connection. */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Only triggers whose names start with "room_fts_content_sync_" are dropped. The match is
     * case-sensitive, and every other trigger is left in place. If the schema has no triggers,
     * nothing runs.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Drop the FTS content sync triggers found in the schema.
        val triggers = buildList<String> {
            // Names are collected into a list, and use closes the cursor before any DROP runs.
            // This way no schema change happens while the sqlite_master query is still open.
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use {
                while (it.step()) {
                    add(it.getText(0))
                }
            }
        }
        for (trigger in triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                connection.execSQL("DROP TRIGGER IF EXISTS ".plus(trigger))
            }
        }
    }

    /**
     * Checks each table against its expected shape in a fixed order. The first mismatch returns
     * false with a message naming the table, the entity class, and the Expected and Found shapes,
     * and later tables are never examined. The result is true with a null message only when every
     * table matches.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val categoriesColumns = LinkedHashMap<String, TableInfo.Column>()
        // The leading 1 and 2 on type and categoryId follow their order in PRIMARY KEY(`type`,
        // `categoryId`), and every other column carries 0. The trailing flag lines up with NOT
        // NULL in the CREATE statement: langTag and country are nullable there and carry false.
        // Keep these values in step with the DDL in createAllTables().
        categoriesColumns["type"] = TableInfo.Column("type", "TEXT", true, 1, null, 1)
        categoriesColumns["categoryId"] = TableInfo.Column("categoryId", "TEXT", true, 2, null, 1)
        categoriesColumns["rawName"] = TableInfo.Column("rawName", "TEXT", true, 0, null, 1)
        categoriesColumns["displayName"] = TableInfo.Column("displayName", "TEXT", true, 0, null, 1)
        categoriesColumns["langTag"] = TableInfo.Column("langTag", "TEXT", false, 0, null, 1)
        categoriesColumns["route"] = TableInfo.Column("route", "TEXT", true, 0, null, 1)
        categoriesColumns["isKids"] = TableInfo.Column("isKids", "INTEGER", true, 0, null, 1)
        categoriesColumns["isDocumentary"] = TableInfo.Column("isDocumentary", "INTEGER", true, 0, null, 1)
        categoriesColumns["hidden"] = TableInfo.Column("hidden", "INTEGER", true, 0, null, 1)
        categoriesColumns["sortOrder"] = TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1)
        categoriesColumns["country"] = TableInfo.Column("country", "TEXT", false, 0, null, 1)
        // None of the tables in createAllTables() declares a foreign key, so every expected foreign-key set in
        // this method stays empty.
        val categoriesForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val categoriesIndices = LinkedHashSet<TableInfo.Index>()
        // The name, the column order ("type" before "langTag") and the false flag must match
        // idx_categories_lang as created in createAllTables(), where the index is not UNIQUE. Swapping the
        // column order here or there makes the comparison fail.
        categoriesIndices.add(TableInfo.Index("idx_categories_lang", false, listOf("type", "langTag"), listOf("ASC", "ASC")))
        val categoriesExpected = TableInfo("categories", categoriesColumns, categoriesForeignKeys, categoriesIndices)
        val categoriesFound = TableInfo.read(connection, "categories")
        if (categoriesExpected != categoriesFound) {
            return RoomOpenDelegate.ValidationResult(false, "categories(com.cyravio.data.CategoryEntity).\n Expected:\n$categoriesExpected\n Found:\n$categoriesFound")
        }
        val liveChannelsColumns = LinkedHashMap<String, TableInfo.Column>()
        liveChannelsColumns["streamId"] = TableInfo.Column("streamId", "INTEGER", true, 1, null, 1)
        liveChannelsColumns["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        liveChannelsColumns["categoryId"] = TableInfo.Column("categoryId", "TEXT", true, 0, null, 1)
        liveChannelsColumns["logo"] = TableInfo.Column("logo", "TEXT", false, 0, null, 1)
        liveChannelsColumns["epgChannelId"] = TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1)
        liveChannelsColumns["country"] = TableInfo.Column("country", "TEXT", false, 0, null, 1)
        val liveChannelsForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val liveChannelsIndices = LinkedHashSet<TableInfo.Index>()
        val liveChannelsCategoryColumns = listOf("categoryId")
        liveChannelsIndices.add(TableInfo.Index("index_live_channels_categoryId", false, liveChannelsCategoryColumns, listOf("ASC")))
        val liveChannelsExpected = TableInfo("live_channels", liveChannelsColumns, liveChannelsForeignKeys, liveChannelsIndices)
        val liveChannelsFound = TableInfo.read(connection, "live_channels")
        if (liveChannelsExpected != liveChannelsFound) {
            return RoomOpenDelegate.ValidationResult(false, "live_channels(com.cyravio.data.LiveChannelEntity).\n Expected:\n$liveChannelsExpected\n Found:\n$liveChannelsFound")
        }
        val moviesColumns = LinkedHashMap<String, TableInfo.Column>()
        moviesColumns["streamId"] = TableInfo.Column("streamId", "INTEGER", true, 1, null, 1)
        moviesColumns["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        moviesColumns["nameKey"] = TableInfo.Column("nameKey", "TEXT", true, 0, null, 1)
        moviesColumns["categoryId"] = TableInfo.Column("categoryId", "TEXT", true, 0, null, 1)
        moviesColumns["containerExtension"] = TableInfo.Column("containerExtension", "TEXT", false, 0, null, 1)
        moviesColumns["addedAt"] = TableInfo.Column("addedAt", "INTEGER", false, 0, null, 1)
        moviesColumns["quality"] = TableInfo.Column("quality", "INTEGER", true, 0, null, 1)
        moviesColumns["audioLang"] = TableInfo.Column("audioLang", "TEXT", false, 0, null, 1)
        moviesColumns["subLang"] = TableInfo.Column("subLang", "TEXT", false, 0, null, 1)
        moviesColumns["country"] = TableInfo.Column("country", "TEXT", false, 0, null, 1)
        moviesColumns["lens"] = TableInfo.Column("lens", "TEXT", false, 0, null, 1)
        moviesColumns["variant"] = TableInfo.Column("variant", "TEXT", false, 0, null, 1)
        moviesColumns["brand"] = TableInfo.Column("brand", "TEXT", false, 0, null, 1)
        moviesColumns["catword"] = TableInfo.Column("catword", "TEXT", false, 0, null, 1)
        moviesColumns["flags"] = TableInfo.Column("flags", "INTEGER", true, 0, null, 1)
        val moviesForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val moviesIndices = LinkedHashSet<TableInfo.Index>()
        val moviesCategoryColumns = listOf("categoryId")
        moviesIndices.add(TableInfo.Index("index_movies_categoryId", false, moviesCategoryColumns, listOf("ASC")))
        val moviesNameKeyColumns = listOf("nameKey")
        moviesIndices.add(TableInfo.Index("index_movies_nameKey", false, moviesNameKeyColumns, listOf("ASC")))
        val moviesLensColumns = listOf("lens")
        moviesIndices.add(TableInfo.Index("index_movies_lens", false, moviesLensColumns, listOf("ASC")))
        val moviesExpected = TableInfo("movies", moviesColumns, moviesForeignKeys, moviesIndices)
        val moviesFound = TableInfo.read(connection, "movies")
        if (moviesExpected != moviesFound) {
            return RoomOpenDelegate.ValidationResult(false, "movies(com.cyravio.data.MovieEntity).\n Expected:\n$moviesExpected\n Found:\n$moviesFound")
        }
        val seriesColumns = LinkedHashMap<String, TableInfo.Column>()
        seriesColumns["seriesId"] = TableInfo.Column("seriesId", "INTEGER", true, 1, null, 1)
        seriesColumns["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        seriesColumns["nameKey"] = TableInfo.Column("nameKey", "TEXT", true, 0, null, 1)
        seriesColumns["categoryId"] = TableInfo.Column("categoryId", "TEXT", true, 0, null, 1)
        seriesColumns["cover"] = TableInfo.Column("cover", "TEXT", false, 0, null, 1)
        seriesColumns["audioLang"] = TableInfo.Column("audioLang", "TEXT", false, 0, null, 1)
        seriesColumns["subLang"] = TableInfo.Column("subLang", "TEXT", false, 0, null, 1)
        seriesColumns["country"] = TableInfo.Column("country", "TEXT", false, 0, null, 1)
        seriesColumns["lens"] = TableInfo.Column("lens", "TEXT", false, 0, null, 1)
        seriesColumns["variant"] = TableInfo.Column("variant", "TEXT", false, 0, null, 1)
        seriesColumns["brand"] = TableInfo.Column("brand", "TEXT", false, 0, null, 1)
        seriesColumns["catword"] = TableInfo.Column("catword", "TEXT", false, 0, null, 1)
        seriesColumns["flags"] = TableInfo.Column("flags", "INTEGER", true, 0, null, 1)
        val seriesForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val seriesIndices = LinkedHashSet<TableInfo.Index>()
        val seriesCategoryColumns = listOf("categoryId")
        seriesIndices.add(TableInfo.Index("index_series_categoryId", false, seriesCategoryColumns, listOf("ASC")))
        val seriesNameKeyColumns = listOf("nameKey")
        seriesIndices.add(TableInfo.Index("index_series_nameKey", false, seriesNameKeyColumns, listOf("ASC")))
        val seriesLensColumns = listOf("lens")
        seriesIndices.add(TableInfo.Index("index_series_lens", false, seriesLensColumns, listOf("ASC")))
        val seriesExpected = TableInfo("series", seriesColumns, seriesForeignKeys, seriesIndices)
        val seriesFound = TableInfo.read(connection, "series")
        if (seriesExpected != seriesFound) {
            return RoomOpenDelegate.ValidationResult(false, "series(com.cyravio.data.SeriesEntity).\n Expected:\n$seriesExpected\n Found:\n$seriesFound")
        }
        val episodesColumns = LinkedHashMap<String, TableInfo.Column>()
        episodesColumns["episodeId"] = TableInfo.Column("episodeId", "TEXT", true, 1, null, 1)
        episodesColumns["seriesId"] = TableInfo.Column("seriesId", "INTEGER", true, 0, null, 1)
        episodesColumns["season"] = TableInfo.Column("season", "INTEGER", true, 0, null, 1)
        episodesColumns["episode"] = TableInfo.Column("episode", "INTEGER", true, 0, null, 1)
        episodesColumns["title"] = TableInfo.Column("title", "TEXT", false, 0, null, 1)
        episodesColumns["containerExtension"] = TableInfo.Column("containerExtension", "TEXT", false, 0, null, 1)
        episodesColumns["still"] = TableInfo.Column("still", "TEXT", false, 0, null, 1)
        episodesColumns["overview"] = TableInfo.Column("overview", "TEXT", false, 0, null, 1)
        episodesColumns["airDate"] = TableInfo.Column("airDate", "TEXT", false, 0, null, 1)
        episodesColumns["runtimeMin"] = TableInfo.Column("runtimeMin", "INTEGER", false, 0, null, 1)
        episodesColumns["rating"] = TableInfo.Column("rating", "REAL", false, 0, null, 1)
        episodesColumns["tmdbName"] = TableInfo.Column("tmdbName", "TEXT", false, 0, null, 1)
        val episodesForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val episodesIndices = LinkedHashSet<TableInfo.Index>()
        val episodesSeriesColumns = listOf("seriesId")
        episodesIndices.add(TableInfo.Index("index_episodes_seriesId", false, episodesSeriesColumns, listOf("ASC")))
        val episodesExpected = TableInfo("episodes", episodesColumns, episodesForeignKeys, episodesIndices)
        val episodesFound = TableInfo.read(connection, "episodes")
        if (episodesExpected != episodesFound) {
            return RoomOpenDelegate.ValidationResult(false, "episodes(com.cyravio.data.EpisodeEntity).\n Expected:\n$episodesExpected\n Found:\n$episodesFound")
        }
        val matchRecordsColumns = LinkedHashMap<String, TableInfo.Column>()
        // The numbers 1 and 2 on nameKey and kind mirror PRIMARY KEY(`nameKey`, `kind`). The same
        // pattern holds for every composite key below, for example 1, 2, 3, 4 on kind, lang, shelf
        // and rank for world_shelf.
        matchRecordsColumns["nameKey"] = TableInfo.Column("nameKey", "TEXT", true, 1, null, 1)
        matchRecordsColumns["kind"] = TableInfo.Column("kind", "TEXT", true, 2, null, 1)
        matchRecordsColumns["cleanedTitle"] = TableInfo.Column("cleanedTitle", "TEXT", true, 0, null, 1)
        matchRecordsColumns["extractedYear"] = TableInfo.Column("extractedYear", "INTEGER", false, 0, null, 1)
        matchRecordsColumns["tmdbId"] = TableInfo.Column("tmdbId", "INTEGER", false, 0, null, 1)
        matchRecordsColumns["tmdbTitle"] = TableInfo.Column("tmdbTitle", "TEXT", false, 0, null, 1)
        matchRecordsColumns["tmdbYear"] = TableInfo.Column("tmdbYear", "INTEGER", false, 0, null, 1)
        matchRecordsColumns["score"] = TableInfo.Column("score", "REAL", true, 0, null, 1)
        matchRecordsColumns["confidence"] = TableInfo.Column("confidence", "TEXT", true, 0, null, 1)
        val matchRecordsForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val matchRecordsIndices = LinkedHashSet<TableInfo.Index>()
        val matchRecordsTmdbColumns = listOf("tmdbId")
        matchRecordsIndices.add(TableInfo.Index("index_match_records_tmdbId", false, matchRecordsTmdbColumns, listOf("ASC")))
        val matchRecordsExpected = TableInfo("match_records", matchRecordsColumns, matchRecordsForeignKeys, matchRecordsIndices)
        val matchRecordsFound = TableInfo.read(connection, "match_records")
        if (matchRecordsExpected != matchRecordsFound) {
            return RoomOpenDelegate.ValidationResult(false, "match_records(com.cyravio.data.MatchRecordEntity).\n Expected:\n$matchRecordsExpected\n Found:\n$matchRecordsFound")
        }
        val tmdbDetailsColumns = LinkedHashMap<String, TableInfo.Column>()
        tmdbDetailsColumns["tmdbId"] = TableInfo.Column("tmdbId", "INTEGER", true, 1, null, 1)
        tmdbDetailsColumns["kind"] = TableInfo.Column("kind", "TEXT", true, 2, null, 1)
        tmdbDetailsColumns["title"] = TableInfo.Column("title", "TEXT", true, 0, null, 1)
        tmdbDetailsColumns["year"] = TableInfo.Column("year", "INTEGER", false, 0, null, 1)
        tmdbDetailsColumns["releaseDate"] = TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1)
        tmdbDetailsColumns["originalLang"] = TableInfo.Column("originalLang", "TEXT", false, 0, null, 1)
        tmdbDetailsColumns["posterPath"] = TableInfo.Column("posterPath", "TEXT", false, 0, null, 1)
        tmdbDetailsColumns["backdropPath"] = TableInfo.Column("backdropPath", "TEXT", false, 0, null, 1)
        tmdbDetailsColumns["overview"] = TableInfo.Column("overview", "TEXT", false, 0, null, 1)
        tmdbDetailsColumns["rating"] = TableInfo.Column("rating", "REAL", false, 0, null, 1)
        tmdbDetailsColumns["runtimeMinutes"] = TableInfo.Column("runtimeMinutes", "INTEGER", false, 0, null, 1)
        tmdbDetailsColumns["genres"] = TableInfo.Column("genres", "TEXT", false, 0, null, 1)
        tmdbDetailsColumns["directors"] = TableInfo.Column("directors", "TEXT", false, 0, null, 1)
        tmdbDetailsColumns["cast"] = TableInfo.Column("cast", "TEXT", false, 0, null, 1)
        val tmdbDetailsForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val tmdbDetailsIndices = LinkedHashSet<TableInfo.Index>()
        tmdbDetailsIndices.add(TableInfo.Index("idx_details_release", false, listOf("kind", "releaseDate"), listOf("ASC", "ASC")))
        tmdbDetailsIndices.add(TableInfo.Index("idx_details_year_rating", false, listOf("kind", "year", "rating"), listOf("ASC", "ASC", "ASC")))
        tmdbDetailsIndices.add(TableInfo.Index("idx_details_title", false, listOf("kind", "title"), listOf("ASC", "ASC")))
        val tmdbDetailsExpected = TableInfo("tmdb_details", tmdbDetailsColumns, tmdbDetailsForeignKeys, tmdbDetailsIndices)
        val tmdbDetailsFound = TableInfo.read(connection, "tmdb_details")
        if (tmdbDetailsExpected != tmdbDetailsFound) {
            return RoomOpenDelegate.ValidationResult(false, "tmdb_details(com.cyravio.data.TmdbDetailsEntity).\n Expected:\n$tmdbDetailsExpected\n Found:\n$tmdbDetailsFound")
        }
        val manualFixesColumns = LinkedHashMap<String, TableInfo.Column>()
        manualFixesColumns["nameKey"] = TableInfo.Column("nameKey", "TEXT", true, 1, null, 1)
        manualFixesColumns["kind"] = TableInfo.Column("kind", "TEXT", true, 2, null, 1)
        manualFixesColumns["tmdbId"] = TableInfo.Column("tmdbId", "INTEGER", false, 0, null, 1)
        manualFixesColumns["fixedAt"] = TableInfo.Column("fixedAt", "INTEGER", true, 0, null, 1)
        val manualFixesForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val manualFixesIndices = LinkedHashSet<TableInfo.Index>()
        val manualFixesExpected = TableInfo("manual_fixes", manualFixesColumns, manualFixesForeignKeys, manualFixesIndices)
        val manualFixesFound = TableInfo.read(connection, "manual_fixes")
        if (manualFixesExpected != manualFixesFound) {
            return RoomOpenDelegate.ValidationResult(false, "manual_fixes(com.cyravio.data.ManualFixEntity).\n Expected:\n$manualFixesExpected\n Found:\n$manualFixesFound")
        }
        val watchHistoryColumns = LinkedHashMap<String, TableInfo.Column>()
        watchHistoryColumns["itemKey"] = TableInfo.Column("itemKey", "TEXT", true, 1, null, 1)
        watchHistoryColumns["kind"] = TableInfo.Column("kind", "TEXT", true, 2, null, 1)
        watchHistoryColumns["seriesId"] = TableInfo.Column("seriesId", "INTEGER", false, 0, null, 1)
        watchHistoryColumns["positionMs"] = TableInfo.Column("positionMs", "INTEGER", true, 0, null, 1)
        watchHistoryColumns["durationMs"] = TableInfo.Column("durationMs", "INTEGER", true, 0, null, 1)
        watchHistoryColumns["finished"] = TableInfo.Column("finished", "INTEGER", true, 0, null, 1)
        watchHistoryColumns["watchedAt"] = TableInfo.Column("watchedAt", "INTEGER", true, 0, null, 1)
        val watchHistoryForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val watchHistoryIndices = LinkedHashSet<TableInfo.Index>()
        val watchHistoryExpected = TableInfo("watch_history", watchHistoryColumns, watchHistoryForeignKeys, watchHistoryIndices)
        val watchHistoryFound = TableInfo.read(connection, "watch_history")
        if (watchHistoryExpected != watchHistoryFound) {
            return RoomOpenDelegate.ValidationResult(false, "watch_history(com.cyravio.data.WatchHistoryEntity).\n Expected:\n$watchHistoryExpected\n Found:\n$watchHistoryFound")
        }
        val syncStateColumns = LinkedHashMap<String, TableInfo.Column>()
        syncStateColumns["key"] = TableInfo.Column("key", "TEXT", true, 1, null, 1)
        syncStateColumns["lastSyncAt"] = TableInfo.Column("lastSyncAt", "INTEGER", true, 0, null, 1)
        syncStateColumns["itemCount"] = TableInfo.Column("itemCount", "INTEGER", true, 0, null, 1)
        val syncStateForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val syncStateIndices = LinkedHashSet<TableInfo.Index>()
        val syncStateExpected = TableInfo("sync_state", syncStateColumns, syncStateForeignKeys, syncStateIndices)
        val syncStateFound = TableInfo.read(connection, "sync_state")
        if (syncStateExpected != syncStateFound) {
            return RoomOpenDelegate.ValidationResult(false, "sync_state(com.cyravio.data.SyncStateEntity).\n Expected:\n$syncStateExpected\n Found:\n$syncStateFound")
        }
        val peopleColumns = LinkedHashMap<String, TableInfo.Column>()
        peopleColumns["kind"] = TableInfo.Column("kind", "TEXT", true, 1, null, 1)
        peopleColumns["name"] = TableInfo.Column("name", "TEXT", true, 2, null, 1)
        peopleColumns["lang"] = TableInfo.Column("lang", "TEXT", true, 3, null, 1)
        peopleColumns["n"] = TableInfo.Column("n", "INTEGER", true, 0, null, 1)
        val peopleForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val peopleIndices = LinkedHashSet<TableInfo.Index>()
        val peopleExpected = TableInfo("people", peopleColumns, peopleForeignKeys, peopleIndices)
        val peopleFound = TableInfo.read(connection, "people")
        if (peopleExpected != peopleFound) {
            return RoomOpenDelegate.ValidationResult(false, "people(com.cyravio.data.PersonEntity).\n Expected:\n$peopleExpected\n Found:\n$peopleFound")
        }
        val listEntriesColumns = LinkedHashMap<String, TableInfo.Column>()
        listEntriesColumns["itemKey"] = TableInfo.Column("itemKey", "TEXT", true, 1, null, 1)
        listEntriesColumns["kind"] = TableInfo.Column("kind", "TEXT", true, 2, null, 1)
        listEntriesColumns["list"] = TableInfo.Column("list", "TEXT", true, 3, null, 1)
        listEntriesColumns["addedAt"] = TableInfo.Column("addedAt", "INTEGER", true, 0, null, 1)
        val listEntriesForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val listEntriesIndices = LinkedHashSet<TableInfo.Index>()
        val listEntriesExpected = TableInfo("list_entries", listEntriesColumns, listEntriesForeignKeys, listEntriesIndices)
        val listEntriesFound = TableInfo.read(connection, "list_entries")
        if (listEntriesExpected != listEntriesFound) {
            return RoomOpenDelegate.ValidationResult(false, "list_entries(com.cyravio.data.ListEntryEntity).\n Expected:\n$listEntriesExpected\n Found:\n$listEntriesFound")
        }
        val heroShelfColumns = LinkedHashMap<String, TableInfo.Column>()
        heroShelfColumns["kind"] = TableInfo.Column("kind", "TEXT", true, 1, null, 1)
        heroShelfColumns["lang"] = TableInfo.Column("lang", "TEXT", true, 2, null, 1)
        heroShelfColumns["rank"] = TableInfo.Column("rank", "INTEGER", true, 3, null, 1)
        heroShelfColumns["streamId"] = TableInfo.Column("streamId", "INTEGER", true, 0, null, 1)
        heroShelfColumns["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        heroShelfColumns["tmdbTitle"] = TableInfo.Column("tmdbTitle", "TEXT", false, 0, null, 1)
        heroShelfColumns["posterPath"] = TableInfo.Column("posterPath", "TEXT", false, 0, null, 1)
        heroShelfColumns["backdropPath"] = TableInfo.Column("backdropPath", "TEXT", false, 0, null, 1)
        heroShelfColumns["rating"] = TableInfo.Column("rating", "REAL", false, 0, null, 1)
        heroShelfColumns["year"] = TableInfo.Column("year", "INTEGER", false, 0, null, 1)
        heroShelfColumns["overview"] = TableInfo.Column("overview", "TEXT", false, 0, null, 1)
        heroShelfColumns["releaseDate"] = TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1)
        val heroShelfForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val heroShelfIndices = LinkedHashSet<TableInfo.Index>()
        val heroShelfExpected = TableInfo("hero_shelf", heroShelfColumns, heroShelfForeignKeys, heroShelfIndices)
        val heroShelfFound = TableInfo.read(connection, "hero_shelf")
        if (heroShelfExpected != heroShelfFound) {
            return RoomOpenDelegate.ValidationResult(false, "hero_shelf(com.cyravio.data.HeroShelfEntity).\n Expected:\n$heroShelfExpected\n Found:\n$heroShelfFound")
        }
        val worldShelfColumns = LinkedHashMap<String, TableInfo.Column>()
        worldShelfColumns["kind"] = TableInfo.Column("kind", "TEXT", true, 1, null, 1)
        worldShelfColumns["lang"] = TableInfo.Column("lang", "TEXT", true, 2, null, 1)
        worldShelfColumns["shelf"] = TableInfo.Column("shelf", "TEXT", true, 3, null, 1)
        worldShelfColumns["rank"] = TableInfo.Column("rank", "INTEGER", true, 4, null, 1)
        worldShelfColumns["streamId"] = TableInfo.Column("streamId", "INTEGER", true, 0, null, 1)
        worldShelfColumns["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        worldShelfColumns["tmdbTitle"] = TableInfo.Column("tmdbTitle", "TEXT", false, 0, null, 1)
        worldShelfColumns["posterPath"] = TableInfo.Column("posterPath", "TEXT", false, 0, null, 1)
        worldShelfColumns["backdropPath"] = TableInfo.Column("backdropPath", "TEXT", false, 0, null, 1)
        worldShelfColumns["rating"] = TableInfo.Column("rating", "REAL", false, 0, null, 1)
        worldShelfColumns["year"] = TableInfo.Column("year", "INTEGER", false, 0, null, 1)
        worldShelfColumns["overview"] = TableInfo.Column("overview", "TEXT", false, 0, null, 1)
        val worldShelfForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val worldShelfIndices = LinkedHashSet<TableInfo.Index>()
        val worldShelfExpected = TableInfo("world_shelf", worldShelfColumns, worldShelfForeignKeys, worldShelfIndices)
        val worldShelfFound = TableInfo.read(connection, "world_shelf")
        if (worldShelfExpected != worldShelfFound) {
            return RoomOpenDelegate.ValidationResult(false, "world_shelf(com.cyravio.data.WorldShelfEntity).\n Expected:\n$worldShelfExpected\n Found:\n$worldShelfFound")
        }
        val browseIndexColumns = LinkedHashMap<String, TableInfo.Column>()
        // id is the only column carrying 1, matching its declaration as INTEGER PRIMARY KEY
        // AUTOINCREMENT. The AUTOINCREMENT keyword itself is not reflected in any of these values.
        browseIndexColumns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        browseIndexColumns["kind"] = TableInfo.Column("kind", "TEXT", true, 0, null, 1)
        browseIndexColumns["lang"] = TableInfo.Column("lang", "TEXT", true, 0, null, 1)
        browseIndexColumns["tmdbId"] = TableInfo.Column("tmdbId", "INTEGER", true, 0, null, 1)
        browseIndexColumns["streamId"] = TableInfo.Column("streamId", "INTEGER", true, 0, null, 1)
        browseIndexColumns["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        browseIndexColumns["tmdbTitle"] = TableInfo.Column("tmdbTitle", "TEXT", false, 0, null, 1)
        browseIndexColumns["posterPath"] = TableInfo.Column("posterPath", "TEXT", false, 0, null, 1)
        browseIndexColumns["backdropPath"] = TableInfo.Column("backdropPath", "TEXT", false, 0, null, 1)
        browseIndexColumns["rating"] = TableInfo.Column("rating", "REAL", false, 0, null, 1)
        browseIndexColumns["year"] = TableInfo.Column("year", "INTEGER", false, 0, null, 1)
        browseIndexColumns["overview"] = TableInfo.Column("overview", "TEXT", false, 0, null, 1)
        browseIndexColumns["releaseDate"] = TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1)
        browseIndexColumns["genres"] = TableInfo.Column("genres", "TEXT", false, 0, null, 1)
        browseIndexColumns["quality"] = TableInfo.Column("quality", "INTEGER", true, 0, null, 1)
        browseIndexColumns["brand"] = TableInfo.Column("brand", "TEXT", false, 0, null, 1)
        val browseIndexForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val browseIndexIndices = LinkedHashSet<TableInfo.Index>()
        // Six indices are expected here, and each name and column list must match the six CREATE
        // INDEX statements for browse_index in createAllTables(). An index missing in the database, or an extra
        // one added only there, fails the check.
        browseIndexIndices.add(TableInfo.Index("idx_browse_year", false, listOf("kind", "lang", "year", "rating"), listOf("ASC", "ASC", "ASC", "ASC")))
        browseIndexIndices.add(TableInfo.Index("idx_browse_rating", false, listOf("kind", "lang", "rating"), listOf("ASC", "ASC", "ASC")))
        browseIndexIndices.add(TableInfo.Index("idx_browse_release", false, listOf("kind", "lang", "releaseDate"), listOf("ASC", "ASC", "ASC")))
        browseIndexIndices.add(TableInfo.Index("idx_browse_tmdb", false, listOf("kind", "tmdbId"), listOf("ASC", "ASC")))
        browseIndexIndices.add(TableInfo.Index("idx_browse_cover", false, listOf("kind", "lang", "tmdbId"), listOf("ASC", "ASC", "ASC")))
        val browseIndexBrandColumns = listOf("brand")
        browseIndexIndices.add(TableInfo.Index("index_browse_index_brand", false, browseIndexBrandColumns, listOf("ASC")))
        val browseIndexExpected = TableInfo("browse_index", browseIndexColumns, browseIndexForeignKeys, browseIndexIndices)
        val browseIndexFound = TableInfo.read(connection, "browse_index")
        if (browseIndexExpected != browseIndexFound) {
            return RoomOpenDelegate.ValidationResult(false, "browse_index(com.cyravio.data.BrowseIndexEntity).\n Expected:\n$browseIndexExpected\n Found:\n$browseIndexFound")
        }
        // search_docs is checked by column names only, title and people, with no types,
        // nullability or indices. The lookup call takes no table name. This matches FTS4 ignoring
        // declared types and constraints, so changing TEXT or NOT NULL in createAllTables() does not affect this
        // check, but renaming a column does.
        val searchDocsColumns = LinkedHashSet<String>()
        searchDocsColumns.add("title")
        searchDocsColumns.add("people")
        val searchDocsExpected = FtsTableInfo("search_docs", searchDocsColumns, "CREATE VIRTUAL TABLE IF NOT EXISTS `search_docs` USING FTS4(`title` TEXT NOT NULL, `people` TEXT)")
        val searchDocsFound = FtsTableInfo.read(connection, "search_docs")
        if (searchDocsExpected != searchDocsFound) {
            return RoomOpenDelegate.ValidationResult(false, "search_docs(com.cyravio.data.SearchDocEntity).\n Expected:\n$searchDocsExpected\n Found:\n$searchDocsFound")
        }
        val liveFeaturedColumns = LinkedHashMap<String, TableInfo.Column>()
        liveFeaturedColumns["country"] = TableInfo.Column("country", "TEXT", true, 0, null, 1)
        liveFeaturedColumns["rank"] = TableInfo.Column("rank", "INTEGER", true, 0, null, 1)
        liveFeaturedColumns["streamId"] = TableInfo.Column("streamId", "INTEGER", true, 0, null, 1)
        liveFeaturedColumns["network"] = TableInfo.Column("network", "TEXT", true, 0, null, 1)
        liveFeaturedColumns["grp"] = TableInfo.Column("grp", "TEXT", true, 0, null, 1)
        // id is added last, matching its position in the CREATE statement for live_featured, and
        // it is the only entry carrying 1.
        liveFeaturedColumns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        val liveFeaturedForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val liveFeaturedIndices = LinkedHashSet<TableInfo.Index>()
        val liveFeaturedExpected = TableInfo("live_featured", liveFeaturedColumns, liveFeaturedForeignKeys, liveFeaturedIndices)
        val liveFeaturedFound = TableInfo.read(connection, "live_featured")
        if (liveFeaturedExpected != liveFeaturedFound) {
            return RoomOpenDelegate.ValidationResult(false, "live_featured(com.cyravio.data.LiveFeaturedEntity).\n Expected:\n$liveFeaturedExpected\n Found:\n$liveFeaturedFound")
        }
        val streamHealthColumns = LinkedHashMap<String, TableInfo.Column>()
        // Only streamId carries 1, matching PRIMARY KEY(`streamId`). kind carries 0 even though it
        // is NOT NULL.
        streamHealthColumns["streamId"] = TableInfo.Column("streamId", "INTEGER", true, 1, null, 1)
        streamHealthColumns["kind"] = TableInfo.Column("kind", "TEXT", true, 0, null, 1)
        streamHealthColumns["okAt"] = TableInfo.Column("okAt", "INTEGER", true, 0, null, 1)
        streamHealthColumns["failAt"] = TableInfo.Column("failAt", "INTEGER", true, 0, null, 1)
        streamHealthColumns["fails"] = TableInfo.Column("fails", "INTEGER", true, 0, null, 1)
        streamHealthColumns["ttfMs"] = TableInfo.Column("ttfMs", "INTEGER", true, 0, null, 1)
        val streamHealthForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val streamHealthIndices = LinkedHashSet<TableInfo.Index>()
        val streamHealthExpected = TableInfo("stream_health", streamHealthColumns, streamHealthForeignKeys, streamHealthIndices)
        val streamHealthFound = TableInfo.read(connection, "stream_health")
        if (streamHealthExpected != streamHealthFound) {
            return RoomOpenDelegate.ValidationResult(false, "stream_health(com.cyravio.data.StreamHealthEntity).\n Expected:\n$streamHealthExpected\n Found:\n$streamHealthFound")
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
