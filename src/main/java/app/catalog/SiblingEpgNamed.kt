package app.catalog

/** A sibling stream with its name and EPG channel id. */
data class SiblingEpgNamed(
    val streamId: Long,
    val name: String,
    val epgChannelId: String,
)
