/*
 * Holds one parsed entry; toString prints it under the label Parsed, and ParsedEvent is another
 * name for the same type.
 */
package app.ui

internal data class ParsedEntry(
    val key: String,
    val title: String,
    val timeText: String?,
    val startMs: Long?,
    val liveMarked: Boolean,
    val feedLabel: String,
) {
    override fun toString(): String =
        "Parsed(key=$key, title=$title, timeText=$timeText, startMs=$startMs, liveMarked=$liveMarked, feedLabel=$feedLabel)"
}

internal typealias ParsedEvent = ParsedEntry
