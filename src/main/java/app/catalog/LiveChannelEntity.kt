/*
 * Live channel record with a numeric streamId, where logo, epgChannelId and country may be null.
 */
package app.catalog

data class LiveChannelEntity(
    val streamId: Long,
    val name: String,
    val categoryId: String,
    val logo: String?,
    val epgChannelId: String?,
    val country: String?,
)
