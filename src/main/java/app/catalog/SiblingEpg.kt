package app.catalog

/** A sibling stream's EPG channel id. */
data class SiblingEpg(
    val streamId: Long,
    val epgChannelId: String,
)
