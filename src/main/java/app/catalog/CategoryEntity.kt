/*
 * Defines a Room row for one catalog category, stored with display name, route, flags and sort
 * order.
 */
package app.catalog

import androidx.room.Entity

/**
 * Because the key is composite, the same categoryId may appear once under each type.
 */
@Entity(tableName = "categories", primaryKeys = ["type", "categoryId"])
data class CategoryEntity(
    val type: String,
    val categoryId: String,
    val rawName: String,
    val displayName: String,
    val langTag: String?,
    val route: String,
    val isKids: Boolean,
    val isDocumentary: Boolean,
    val hidden: Boolean,
    val sortOrder: Int,
    val country: String?,
)
