package app.ui

/**
 * feeds are the event's channels, a stream id and a label each.
 */
data class LiveEvent(val title: String, val timeText: String?, val startMs: Long?, val isLive: Boolean, val type: String, val priority: Int, val feeds: List<Feed>)

typealias Event = LiveEvent
typealias LiveEventItem = LiveEvent

/** The banner reads the live flag as `live`. */
val LiveEvent.live: Boolean get() = isLive

/** The line under an event's title: when it starts ("MM-dd HH:mm" or the provider's time text). */
val LiveEvent.subtitle: String? get() = timeText

/** A fixture of the live events lists: the live event under the name the events list sync uses. */
typealias FixtureEntry = LiveEvent
