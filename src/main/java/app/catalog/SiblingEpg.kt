package app.catalog

/** A sibling stream's EPG channel id. */
data class SiblingEpg(
    val streamId: Long,
    val epgChannelId: String,
) {
    /** The key the sibling's programs are cached under in EpgCache. */
    val epgKey: String get() = epgChannelId
}
