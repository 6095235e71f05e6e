package app.catalog

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Per-stream playback health record. */
@Entity(tableName = "stream_health")
data class StreamHealthEntity(
    @PrimaryKey val streamId: Long,
    val kind: String,
    val okAt: Long,
    val failAt: Long,
    val fails: Int,
    val ttfMs: Int,
)
