package app.ui

import app.catalog.UiMovie

/** Maps an item to a UI event for each item kind and forwards it to the sink. */
class ItemEmitter(
    private val kind: Int,
    private val sink: (Any) -> Unit,
) {
    operator fun invoke(a: Any?, b: Any?) {
        // Kind 0 emits a movie entry, kind 1 an episode play, and any other kind a series entry.
        when (kind) {
            0 -> {
                // Here a must be a UiMovie and b a Boolean; any other types throw
                // ClassCastException.
                val m = a as UiMovie; val cw = b as Boolean
                sink(
                    MediaEntry(
                        itemKey = m.streamId.toString(),
                        kind = "movie",
                        title = m.tmdbTitle ?: m.name,
                        fromCW = cw,
                        m.streamId,
                    )
                )
            }
            1 -> {
                // For kind 1, a is the episode id and b the series id, both Long.
                val s = a as Long; val e = b as Long
                sink(PlayEpisode(episodeId = s, seriesId = e, ext = null))
            }
            else -> {
                val m = a as UiMovie; val cw = b as Boolean
                sink(
                    MediaEntry(
                        itemKey = m.streamId.toString(),
                        kind = "series",
                        title = m.tmdbTitle ?: m.name,
                        fromCW = cw,
                        m.streamId,
                    )
                )
            }
        }
    }
}
