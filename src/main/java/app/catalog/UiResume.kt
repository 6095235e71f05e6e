/*
 * Immutable value holding one stream's display fields plus a playback position and duration,
 * compared field by field.
 */
package app.catalog

data class UiResume(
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
)
