package app.common

/** A group of live channels: its id, its name and its kind. */
data class ChannelGroup(val id: Long, val name: String, val kind: Int)
