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
            val db: AppDatabase = GlobalPlayerDatabase.getInstance(appContext)
            // Live channels store zero position and duration, and the stream id goes into the
            // movieId field.
            db.settingDao().upsert(
                WatchHistoryEntity(
                    movieId = channel.streamId.toString(),
                    kind = "live",
                    positionMs = 0L,
                    durationMs = 0L,
                    updatedAt = System.currentTimeMillis()
                )
            )
        }
    }
