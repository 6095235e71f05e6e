/*
 * Upserts a StreamHealthEntity for recordId with the current time as its timestamp. It keeps the
 * failAt of any existing row, or uses 0 when there is none. Because the whole body runs inside
 * runCatching, a database failure is silently dropped.
 */
package app.ui

import android.content.Context
import app.catalog.ContentQuery
import app.catalog.StreamHealthEntity
import x2.performSuspending

class SaveRecentEntry(
    val appContext: Context,
    val recordId: Long,
    val recordName: String,
    val recordType: Int
) {
    suspend fun run() {
        runCatching {
            val database = DatabaseSnapshot.getDatabase(appContext)
            val appDao = database.getDao()
            val db = appDao.db
            val idQuery = ContentQuery(recordId, 4)
            // The lookup is by recordId. A null result means no row exists yet, so failAt falls
            // back to 0L.
            val existingRecord = performSuspending(db, true, false, idQuery) as StreamHealthEntity?
            val channelRecord = StreamHealthEntity(
                recordId,
                recordName,
                System.currentTimeMillis(),
                existingRecord?.failAt ?: 0L,
                0,
                recordType
            )
            appDao.upsertChannelRecord(channelRecord)
        }
    }
}
