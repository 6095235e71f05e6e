package app.ui

import android.content.Context
import x2.performSuspending
import app.catalog.ContentQuery
import app.catalog.StreamHealthEntity

/** Rewrites the stored record of the item: other values are kept, the count goes up by one and the time is stamped. Errors are ignored. */
internal suspend fun SaveResumePositionAction(context: Context, itemId: Long, category: String) {
    runCatching {
        val db = DatabaseSnapshot.getDatabase(context).getDao()
        // With no stored record every kept value falls back to zero, so the first save writes a
        // count of 1.
        val existing = performSuspending(db.db, true, false, ContentQuery(itemId, 4)) as StreamHealthEntity?
        db.upsertChannelRecord(StreamHealthEntity(itemId, category, existing?.okAt ?: 0L, System.currentTimeMillis(), 1 + (existing?.fails ?: 0), existing?.ttfMs ?: 0))
    }
}
