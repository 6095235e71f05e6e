package app.ui

/** A stream id and the label shown for it. */
data class Feed(val streamId: Long, val label: String)

typealias ChannelRef = Feed
typealias EventFeed = Feed

/** A feed's stream id, as ChannelRef's callers name it. */
val Feed.id: Long get() = streamId
