/*
 * Extends the resume fields with an episode key, a finished flag and a last-watched value; data
 * class equality compares every field.
 */
package app.catalog

data class UiResumeSeries(
    val streamId: Long,
    val name: String,
    val tmdbTitle: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val rating: Double?,
    val year: Int?,
    val overview: String?,
    val positionMs: Long,
    val durationMs: Long,
    val episodeKey: String,
    val finished: Boolean,
    val lastWatched: Long,
)
