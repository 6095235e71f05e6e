/*
 * Holds one episode for display, with required id, season and episode numbers and optional
 * metadata that may be null.
 */
package app.catalog

data class UiEpisode(
    val episodeId: Long,
    val season: Int,
    val episode: Int,
    val title: String?,
    val containerExtension: String?,
    val still: String?,
    val overview: String?,
    val airDate: String?,
    val runtimeMin: Int?,
    val rating: Double?,
    val tmdbName: String?
)
