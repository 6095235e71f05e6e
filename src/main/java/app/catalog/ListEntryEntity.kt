/*
 * One row of list_entries, bound in field order by EntityInsertAdapter variant 7.
 */
package app.catalog

data class ListEntryEntity(
    val itemKey: String,
    val kind: String,
    val list: String,
    val addedAt: Long,
)
