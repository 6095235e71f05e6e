/*
 * Holds one title's data. The first five fields are @JvmField, so Java sees them as public fields
 * rather than getters.
 */
package app.ui

class TitleRecord(
    @JvmField val nameKey: String,
    @JvmField val kind: String,
    @JvmField val cleanedTitle: String,
    @JvmField val year: Int?,
    @JvmField val startTime: Long,
    val endTime: Long,
    val rawName: String,
    val subtitle: String?,
    val description: String?,
    val rating: Int
)
