package com.cyravio.data

import app.catalog.AppDatabaseOpenDelegate
import app.catalog.StreamQueryDao
import catalog.StreamQueryDao_Impl

import invalidation.InvalidationTracker

import kotlin.reflect.KClass

import opening.OpenDelegate

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first getDao call and reused after that; the default lazy mode is synchronized,
     * so concurrent callers share one instance.
     */
    private val daoHolder: Lazy<StreamQueryDao> = lazy { StreamQueryDao_Impl(this) }

    override fun createOpenHelper(): OpenDelegate =
        AppDatabaseOpenDelegate(this)
    /**
     * No auto-migrations are declared, so this list and the spec set below are always empty.
     */
    override fun getAutoMigrations(map: MutableMap<KClass<out Any>, Any>): List<Any?> =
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
    override fun getRequiredAutoMigrationSpecs(): Set<KClass<out Any>> =
        mutableSetOf()
    /**
     * The DAO class is registered with an empty list.
     */
    override fun getDaoMapping(): MutableMap<KClass<out Any>, Any> =
        mutableMapOf(StreamQueryDao::class to emptyList<Any>())

    /**
     * Every call returns the same instance.
     */
    override fun getDao(): StreamQueryDao = daoHolder.value
}
