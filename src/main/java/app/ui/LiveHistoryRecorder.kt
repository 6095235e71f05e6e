package app.ui

import app.catalog.UiChannel
import app.catalog.WatchHistoryEntity
import android.content.Context
import com.cyravio.data.AppDatabase

class LiveHistoryRecorder(
    private val appContext: Context,
    private val channel: UiChannel
) {

        suspend fun record() {
            val db: AppDatabase = DatabaseSnapshot.getDatabase(appContext)
            // Live channels store zero position and duration, and the stream id goes into the
            // itemKey field.
            db.getDao().upsert(
                WatchHistoryEntity(
                    itemKey = channel.streamId.toString(),
                    kind = "live",
                    positionMs = 0L,
                    durationMs = 0L,
                    watchedAt = System.currentTimeMillis()
                )
            )
        }
    }
