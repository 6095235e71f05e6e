package app.series

import app.catalog.UiMovie

/** A series card in Continue Watching: its last episode ([nextEpisodes] by series id) goes to onSelectEpisode, else the series opens. */
class SeriesOpenHandler(
    val nextEpisodes: Map<Long, String>, val onSelectEpisode: (Any?, Any?) -> Unit, val onOpen: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val episode = nextEpisodes[(item as UiMovie).streamId]
        if (episode != null) onSelectEpisode(item, episode) else onOpen(item)
    }
}
