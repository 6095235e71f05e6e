/*
 * Supplies Room with the setup pieces for this database: an open delegate, no auto-migrations, an
 * invalidation tracker over eighteen tables, one lazily created DAO, and a clear operation over
 * the same tables. Room calls these overrides while it builds and opens the database, and the open
 * delegate receives this instance.
 */
package com.cyravio.data

import app.catalog.AppDatabaseOpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.catalog.StreamQueryDao

import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * The DAO is created on the first getDao call and reused after that; lazy's default mode
     * synchronizes that first creation across threads.
     */
    private val daoHolder: Lazy<StreamQueryDao> = lazy { StreamQueryDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate =
        AppDatabaseOpenDelegate(this)
    /**
     * Always an empty list, so Room applies no generated migrations.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()
    // "search_docs" is backed by the "search_docs_content" table.
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            mutableMapOf("search_docs" to "search_docs_content"),
            mutableMapOf(),
            *arrayOf(
                "categories",
                "live_channels",
                "movies",
                "series",
                "episodes",
                "match_records",
                "tmdb_details",
                "manual_fixes",
                "watch_history",
                "sync_state",
                "people",
                "list_entries",
                "hero_shelf",
                "world_shelf",
                "browse_index",
                "search_docs",
                "live_featured",
                "stream_health"
            )
        )
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        mutableSetOf()
    /**
     * Maps the DAO class to an empty list, so no type converters are declared for it.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(StreamQueryDao::class to emptyList())

    override fun getDao(): StreamQueryDao = daoHolder.value

    override fun clearAllTables() {
        // Clears the same eighteen tables the tracker watches; the leading true is Room's
        // hasForeignKeys flag.
        performClear(true, "categories", "live_channels", "movies", "series", "episodes", "match_records", "tmdb_details",
            "manual_fixes", "watch_history", "sync_state", "people", "list_entries", "hero_shelf", "world_shelf",
            "browse_index", "search_docs", "live_featured", "stream_health")
    }

    /** Room's set-up of invalidation tracking on each opened connection (called by the open delegate). */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
