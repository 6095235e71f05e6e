package app.catalog

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Watch-history row for a movie or an episode, keyed by [itemKey]. Episode rows carry the
 * [seriesId] of their series; for other rows it is null.
 */
@Entity(tableName = "watch_history")
data class WatchHistoryEntity(
    @PrimaryKey val itemKey: String,
    val kind: String,
    val seriesId: Long? = null,
    val positionMs: Long,
    val durationMs: Long,
    val finished: Boolean = false,
    val watchedAt: Long,
)
