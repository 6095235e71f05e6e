package app.ui

/** A stream id and the label shown for it. */
data class Feed(val streamId: Long, val label: String)
