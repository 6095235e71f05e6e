/*
 * A menu entry carrying an episode id, a series id and an optional ext.
 */
package app.ui

data class PlayEpisode(
    val episodeId: Long,
    val seriesId: Long,
    val ext: String?
) : MenuEntry()
