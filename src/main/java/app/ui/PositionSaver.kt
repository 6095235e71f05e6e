package app.ui

import android.content.Context
import app.catalog.WatchHistoryEntity
import androidx.compose.runtime.MutableState

class PositionSaver(
    val context: Context,
    val title: String,
    val episodeId: Long?,
    val finished: Boolean,
    val positionMs: Long,
    val durationMs: Long,
    val valueState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        val database = DatabaseSnapshot.getDatabase(context).dao
        val key = valueState.value ?: return
        // A finished entry stores position 0, so it does not resume mid-way. The timestamp is the
        // time of writing; with no key nothing is written.
        database.upsertSettingRecord(
            WatchHistoryEntity(
                key,
                title,
                episodeId,
                if (finished) 0L else positionMs,
                durationMs,
                finished,
                System.currentTimeMillis(),
            )
        )
        // Times are truncated to whole seconds, so 90,500 ms logs as 90s.
        Logger2.log("wh write $title key=${valueState.value} pos=${positionMs / 1000}s dur=${durationMs / 1000}s fin=$finished")
    }
}
