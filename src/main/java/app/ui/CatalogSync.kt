/*
 * Copies the movie and series catalogs through a Database. A category name map is filled once.
 * Each content table is then read into a fresh list and written in its own transaction together
 * with that map.
 */
package app.ui

import app.db.Database
import app.db.StartMode
import java.util.ArrayList
import java.util.HashMap

class CatalogSync(private val repository: kotlin.jvm.internal.Ref.IntRef) {

    // Reads the category names, then each content table, and hands every table to an immediate transaction.
    suspend fun Database.sync() {
        val categoryNames = HashMap<String, String>(2048)
        // Keys join type and category id, such as 'vod:12', so movie and series categories with
        // equal ids stay distinct.
        query("SELECT type || ':' || categoryId, rawName FROM categories WHERE type IN ('vod','series')",
            CategoryNameReader(categoryNames, 0))

        listOf(
            Triple("movies", "streamId", "vod"),
            Triple("series", "seriesId", "series")
        ).forEach { (tableName, idColumn, contentType) ->
            val channels = ArrayList<Any>(200000)
            query("SELECT $idColumn, name, categoryId FROM $tableName",
                StreamRowReader(channels, 0))

            transaction(StartMode.IMMEDIATE,
                CatalogWriter(tableName, idColumn, channels, categoryNames, contentType, repository)
            )
        }
    }
}
