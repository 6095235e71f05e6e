package app.catalog

/**
 * Stored with INSERT OR ABORT, so a conflicting row fails the insert.
 */
data class LiveFeaturedEntity(
    val country: String,
    val rank: Int,
    val streamId: Long,
    val network: String,
    val grp: String = "General",
    /** 0 lets the database assign the id on insert. */
    val id: Long = 0,
)
